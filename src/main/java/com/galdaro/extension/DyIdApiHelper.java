/*
 * Requests an id from DyIdApi and, on code 200, passes the returned message to a registered Lua
 * function on the GL thread. A value of -1 in luaListener means no function is registered. Any
 * other code is only logged.
 */
package com.galdaro.extension;

import android.util.Log;

import com.duoyou.dyid.sdk.openapi.DyIdApi;
import com.duoyou.dyid.sdk.openapi.OnDyIdCallback;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class DyIdApiHelper {

    public static int luaListener = -1;

    public static void getDyId() {
        String TAG = "DyIdApiHelper";
        DyIdApi.getApi().getDyId(new OnDyIdCallback() {
            @Override
            public void onDyIdCallback(int code, String msg) {
                if (code == 200) {
                    Log.i(TAG, msg);
                    DyIdApiHelper.onLuaEvent(msg);
                }else{
                    Log.e(TAG, "" + code);
                }
            }
        });
    }

    /**
     * The previous Lua function handle is released before being replaced. Passing -1 unregisters
     * the current function without registering a new one.
     */
    public static void setLuaListener(int listener) {
        if (luaListener != -1) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaListener);
        }
        luaListener = listener;
    }

    public static void onLuaEvent(String msg) {
        final String ids = msg;
        // Messages are dropped when no listener is registered.
        if (luaListener == -1) {
            return;
        }

        AppActivity.getInstance().runOnGLThread(new Runnable() {

            @Override
            public void run() {
                // Checked again because the listener can change before the GL thread runs this
                // task.
                if (luaListener != -1) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaListener, ids);
                }
            }
        });
    }
}
