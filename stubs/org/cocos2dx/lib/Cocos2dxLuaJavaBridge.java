/*
 * Stand-in for the cocos2d-x engine's Cocos2dxLuaJavaBridge: there is no Lua VM here,
 * so each call is logged under the tag "Cocos2dxLuaJavaBridge" as "<function id> <value>".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, luaFunctionId + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "release " + luaFunctionId);
		return 0;
	}
}
