/*
 * Static helpers around platform calls: a StaticLayout builder over the start of a text, the
 * app-ops system service, and the fine-location rationale check and request.
 * explainAndRequestLocation's OK button sends the same permission that shouldShowLocationRationale
 * checks, and the result reaches the activity's onRequestPermissionsResult with request code 20.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.app.ActivityCompat;

public final class CompatUtils {

    /**
     * Lays out target from index 0 up to end (exclusive), wrapped at pageWidth pixels; end must
     * not exceed target.length(), and StaticLayout.Builder needs API 23.
     */
    public static StaticLayout.Builder  ob(CharSequence target, int end, TextPaint modelpaint, int pageWidth ) {
        return StaticLayout.Builder.obtain(target, 0, end, modelpaint, pageWidth);
    }


    /**
     * Typed as Object, so a caller must cast to AppOpsManager to use it.
     */
    public static Object getAppOpsService(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static boolean shouldShowLocationRationale(Activity actx) {
        return actx.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Says why the location is needed, then asks for fine location (request code 20) on OK.
     */
    public static void explainAndRequestLocation(final Activity actx, String why) {
        // The dialog has no negative button; closing it with back or an outside touch skips the
        // request.
        new AlertDialog.Builder(actx).setTitle("Permission Should be Granted").setMessage(why)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(actx, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 20);
                    }
                }).show();
    }

}
