// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the local database of messages kept for the measurement service.
package app.analytics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends AnalyticsComponent {
    private final SQLiteOpenHelper openHelper;

    public DatabaseHelper(AnalyticsHost host) {
        super(host);
        openHelper = new SQLiteOpenHelper(host.context, "google_app_measurement_local.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE messages (type INTEGER NOT NULL, entry BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public boolean isSessionEnabled() {
        return false;
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }
}
