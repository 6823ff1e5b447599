/*
 * Checks that bridge calls reach the named activity methods and return strings, and that unknown
 * names or malformed JSON answer "-1". Module events must reach the bound listener, and nothing is
 * delivered while no listener is bound.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.junit.Test;

/** The bridge's dispatch, its events to Lua, and the module manager. */
public class BridgeTest extends LuaTestBase {
	@Test
	public void callNativeFunctionReachesTheNamedMethod() {
		assertEquals("com.talvadex.chapter_2", call("GetAppPakName", "{}"));
		assertEquals("1.0", call("GetAppVersion", "{}"));
	}

	@Test
	public void unknownNameOrBadJsonAnswersMinusOne() {
		assertEquals("-1", call("noSuchFunction", "{}"));
		assertEquals("-1", call("GetAppPakName", "{not json"));
	}

	@Test
	public void moduleCallbacksReachTheBoundListenerOnTheGlThread() {
		// Each module callback maps to its own event number: HWCodeRet and HWLoginRet to 22,
		// logOutRet to 21 and hideLoading to 34, with payload fields passed through unchanged.
		call("HWCodeRet", "{\"unionid\":\"u1\"}");
		call("logOutRet", "{\"Tip\":\"bye\"}");
		call("hideLoading", "{}");
		assertEquals("u1", event(22).get("unionid").getAsString());
		assertEquals("bye", event(21).get("Tip").getAsString());
		assertEquals(1, count(34));
		call("HWLoginRet", "{\"unionid\":\"u2\"}");
		assertEquals("u2", event(22).get("unionid").getAsString());
	}

	@Test
	public void eventsWaitForABoundListener() {
		// Binding -1 leaves no listener, so the event reaches neither -1 nor the default LISTENER.
		NativeLuaBridge.BindNativeEventListener(-1);
		call("hideLoading", "{}");
		assertEquals(0, luaCalls(-1).size() + luaCalls(LISTENER).size());
	}

	@Test
	public void callNativeLuaFuncSendsTheFunctionName() {
		NativeLuaBridge.BindCallNativeLuaFunc(8);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("k", "v");
		// The function name travels in nFuncID, with the map under mapParam, to the function bound
		// as 8.
		new NativeLuaBridge.GeneralMouleEventListener().CallNativeLuaFunc("onPay", map);
		JsonObject sent = JsonParser.parseString(luaCalls(8).get(0)).getAsJsonObject();
		assertEquals("onPay", sent.get("nFuncID").getAsString());
		assertEquals("v", sent.getAsJsonObject("mapParam").get("k").getAsString());
	}

	@Test
	public void buildWithoutModulesAnswersMinusOne() {
		// With no modules in this build, module calls and module-backed calls answer "-1" and emit
		// no events.
		assertEquals("-1", call("callModuleFunc", "{\"strModuleName\":\"wechat\",\"strFuncName\":\"login\"}"));
		assertEquals("-1", call("getIsWeChatInstall", "{}"));
		assertEquals("-1", call("eventStatistics", "{}"));
		assertTrue(luaCalls(LISTENER).isEmpty());
	}
}
