package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the launcher does, binds Lua's event listener, and reads what reaches Lua. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaTestBase {
	static final int LISTENER = 7;
	AppActivity m_activity;

	@Before
	public void startActivity() {
		m_activity = Robolectric.buildActivity(AppActivity.class, startIntent()).setup().get();
		NativeLuaBridge.BindNativeEventListener(LISTENER);
	}

	Intent startIntent() {
		return new Intent(Intent.ACTION_MAIN);
	}

	/** Lua's call: runs the entry, then what it posted to the main (GL) thread. */
	static String call(String strFuncName, String strJson) {
		String strRet = NativeLuaBridge.CallNativeFunction(strFuncName, strJson);
		idle();
		return strRet;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The JSON strings Lua function nFuncId has received, in order. */
	static List<String> luaCalls(int nFuncId) {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			if (item.msg.startsWith(nFuncId + " ")) {
				calls.add(item.msg.substring(String.valueOf(nFuncId).length() + 1));
			}
		}
		return calls;
	}

	/** The mapParams of the events nEventID Lua's listener received, in order. */
	static List<JsonObject> events(int nEventID) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (String strJson : luaCalls(LISTENER)) {
			JsonObject event = JsonParser.parseString(strJson).getAsJsonObject();
			if (event.get("nEventID").getAsInt() == nEventID) {
				found.add(event.has("mapParam") ? event.getAsJsonObject("mapParam") : new JsonObject());
			}
		}
		return found;
	}

	/** The mapParam of the last event nEventID, or null when none came. */
	static JsonObject event(int nEventID) {
		List<JsonObject> found = events(nEventID);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	static int count(int nEventID) {
		return events(nEventID).size();
	}
}
