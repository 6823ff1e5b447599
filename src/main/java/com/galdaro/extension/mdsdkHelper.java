/*
 * init starts a background thread that fetches a qid from AdManager into a static field.
 * getAndroidQid returns "" until that thread has finished.
 */
package com.galdaro.extension;

import android.util.Log;

import com.mdad.sdk.mduisdk.AdManager;

import org.cocos2dx.lua.AppActivity;

public class mdsdkHelper {
    public static String androidQid = "";
    public static void init() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetched off the calling thread, so the result appears in the static field at
                // some later time.
                androidQid = AdManager.getInstance(AppActivity.getContext()).getAndroidQid(AppActivity.getContext());
                Log.i("mdsdkHelper", androidQid);
            }
        }).start();
    }

    public static String getAndroidQid() {
        return androidQid;
    }
}
