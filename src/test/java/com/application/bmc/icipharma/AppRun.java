package com.application.bmc.icipharma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Shared test helpers: the stand-in server in-process, the app's screens as they start one another
 * under Robolectric, and a screen's texts and picture.
 */
public final class AppRun {

    /**
     * Static helpers only; never instantiated.
     */
    private AppRun() {
    }

    /** Starts the stand-in server on a free loopback port and points AppHelper's setting at it. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.withDataFile(Paths.get(StandInServer.DEFAULT_DATA_FILE));
        // Port 0 lets the OS pick a free port; the property must be set before loadServerUrl reads
        // it.
        System.setProperty(AppHelper.SERVER_URL_PROPERTY, server.start(0));
        AppHelper.loadServerUrl();
        return server;
    }

    public static SharedPreferences prefs() {
        // The same preferences file the app reads, so values written here are seen by the screens
        // under test.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
    }

    /** Runs the main looper (real time passes) until the condition holds; fails after 60 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is real wall-clock time, because the server replies on other threads that
        // Robolectric's clock does not drive.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to progress between passes of the looper.
            Thread.sleep(20);
        }
        // One more pass runs callbacks posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, waiting for it. */
    public static Intent nextStartedActivity() throws InterruptedException {
        final Intent[] started = new Intent[1];
        // A one-element array, because a lambda cannot assign a local; getNextStartedActivity
        // removes the intent it returns, so the intent is kept here.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component; the cast is unchecked, and a
        // wrong T fails only where the caller uses the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The manifest's launcher activity, then the activity it starts: the screen a start reaches. */
    public static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher's own instance is not returned, since it only starts the next screen.
        launch(launcher);
        return launch(nextStartedActivity());
    }

    /** Marks every network of the device connected or disconnected, as NetworkChecker sees them. */
    public static void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is set, since the code under test may check any of them.
        for (NetworkInfo network : connectivity.getAllNetworkInfo())
            shadowOf(network).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** Sets a GPS fix on the platform's LocationManager, which the Play services stand-in hands on. */
    public static void setLocationFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled first; the fix carries the current time, so it reads as recent.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // Idled so listeners receive the fix before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's title and the texts (and empty fields' hints) of its visible views. */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder("Screen: " + activity.getClass().getSimpleName()
                + "\nTitle: " + activity.getTitle() + "\n");
        describe(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void describe(View view, StringBuilder text) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView adds nothing; an empty EditText adds its hint in brackets.
            if (textView.getText().length() > 0)
                text.append("  ").append(textView.getText()).append('\n');
            else if (view instanceof EditText && textView.getHint() != null)
                text.append("  [").append(textView.getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Draws the activity's window into a PNG file (needs GraphicsMode NATIVE). */
    public static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized at least 1 by 1, because createBitmap throws on a zero width or height, as a
        // window not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
