/*
 * Static helpers that act on one stored Activity: setMainActivity stores it, and the other methods
 * read it for orientation changes, permission checks and requests, and opening this app's settings
 * screen. setMainActivity must be called first; only setRequestedOrientation checks for a missing
 * activity.
 */
package com.galdaro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityUtils {
    /**
     * Null until setMainActivity runs; shared by every helper below.
     */
    public static Activity mainActiviy;

    public static String TAG = ActivityUtils.class.getSimpleName();

    public static void setMainActivity(Activity activity) {
        mainActiviy = activity;
    }

    public static void setRequestedOrientation(final int screen_orientation) {
        if (null == mainActiviy) {
            Log.e(TAG, "please setMainActivity before");
            return;
        }

        // Posted to the UI thread so callers on other threads can change orientation.
        mainActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mainActiviy.setRequestedOrientation(screen_orientation);

            }
        });
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the stored activity.
     */
    public static int checkSelfPermission(String permission) {

        return ActivityCompat.checkSelfPermission(mainActiviy, permission);
    }

    /**
     * Takes a JSON array string, e.g. ["android.permission.CAMERA"] becomes a one-element array;
     * an empty array requests nothing, and malformed JSON is only printed.
     */
    public static void requestPermissions(final String jsonPermission) {

        mainActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    JSONArray jsonArray = new JSONArray(jsonPermission);

                    if (jsonArray.length() == 0) {
                        return;
                    }
                    String[] permissions = new String[jsonArray.length()];

                    for (int i = 0; i < permissions.length; i++) {
                        permissions[i] = jsonArray.get(i).toString();
                    }

                    // Request code 1 identifies this request when the result reaches the activity.
                    ActivityCompat.requestPermissions(mainActiviy, permissions, 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void goIntentSetting() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI naming this app, so settings opens its own details page.
        Uri uri = Uri.fromParts("package", mainActiviy.getPackageName(), null);
        intent.setData(uri);

        try {
            mainActiviy.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
