package org.cocos2dx.lua;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity in Robolectric and, as the Lua side would, binds an event listener
 * and calls a few entries through NativeLuaBridge.CallNativeFunction, printing their answers and what reaches Lua.
 * Run: mvn -q test -Dtest=Launcher
 */
public class Launcher extends LuaTestBase {
	@Test
	public void launch() {
		System.out.println("AppActivity started: " + m_activity.getLocalClassName());
		String[][] calls = {
				{"GetAppPakName", "{}"}, {"GetAppVersion", "{}"}, {"GetChannel", "{}"}, {"getUUID", "{}"},
				{"getOsVer", "{}"}, {"callModuleFunc", "{\"strModuleName\":\"wechat\",\"strFuncName\":\"login\"}"},
				{"hwLogin", "{}"}, {"playInterstitialAds", "{\"strSceneID\":\"lobby\"}"}, {"HWCodeRet", "{\"unionid\":\"u1\"}"}};
		for (String[] c : calls) {
			System.out.println("Lua -> " + c[0] + " " + c[1] + " = \"" + call(c[0], c[1]) + "\"");
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			System.out.println("Java -> Lua function " + item.msg);
		}
	}
}
