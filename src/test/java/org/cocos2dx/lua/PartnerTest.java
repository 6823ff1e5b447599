/*
 * Exercises the partner entries: Bugly crash-report calls, the DyId and mdsdk device ids, and the
 * OAID read from the Xianwan box provider. The DyId and mdsdk stubs derive their ids from the
 * Android ID, so the tests recompute the expected ids the same way. Answers reach Lua either as
 * the entry's return value or through a bound Lua function.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.Settings;

import com.galdaro.SDKCenter;
import com.galdaro.extension.DyIdApiHelper;
import com.galdaro.extension.XWOAIDHelper;
import com.galdaro.extension.mdsdkHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.xianwan.box.BoxProvider;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Bugly crash reports and the partner device ids (DyId, mdsdk, Xianwan box, OAID). */
public class PartnerTest extends LuaTestBase {
	@Test
	public void buglyCallsReachCrashReport() {
		call("initBuglyCashReport", "{}");
		call("buglySetUserId", "{\"strID\":\"player-7\"}");
		assertEquals("player-7", CrashReport.getUserId());
		// The tag arrives as a string and is stored as the int 12.
		call("postbuglySetTag", "{\"tag\":\"12\"}");
		assertEquals(12, CrashReport.getUserSceneTagId(m_activity));
		call("postbuglyAddUserValue", "{\"key\":\"server\",\"val\":\"s3\"}");
		assertEquals("s3", CrashReport.getUserData(m_activity, "server"));
		call("postbuglyRemoveUserValue", "{\"key\":\"server\"}");
		assertNull(CrashReport.getUserData(m_activity, "server"));
		// The log and exception calls below are only checked for not throwing, including the
		// direct postLuaException once its posted work has run.
		call("postbuglyLog", "{\"level\":\"4\",\"tag\":\"lua\",\"log\":\"boom\"}");
		call("postLuaExceptionEx", "{\"strError\":\"attempt to index nil\",\"strStack\":\"main.lua:1\"}");
		NativeLuaBridge.postLuaException("attempt to call nil", "main.lua:2");
		idle();
	}

	@Test
	public void dyIdReachesTheBoundLuaFunction() {
		// A fixed Android ID makes the stub's id predictable: the UUID of "dyid:" followed by that
		// ID.
		Settings.Secure.putString(m_activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		DyIdApiHelper.setLuaListener(11);
		DyIdApiHelper.getDyId();
		idle();
		assertEquals(UUID.nameUUIDFromBytes("dyid:a1b2".getBytes()).toString(), luaCalls(11).get(0));
		DyIdApiHelper.setLuaListener(12);
		// Binding a new function releases the old one, and that release is the bridge's second log
		// entry.
		assertEquals("release 11", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(1).msg);
	}

	@Test
	public void mdsdkQidIsReadyAfterInit() throws Exception {
		String expected = UUID.nameUUIDFromBytes(("qid:" + m_activity.getAndroidId()).getBytes()).toString();
		// The id may not be ready at once. This polls up to 100 times, 10 ms apart, for about one
		// second before the final assert.
		for (int i = 0; i < 100 && !expected.equals(mdsdkHelper.getAndroidQid()); i++) {//AppActivity启动时已init
			Thread.sleep(10);
		}
		assertEquals(expected, mdsdkHelper.getAndroidQid());
	}

	@Test
	public void oaidIsReadFromTheXianwanBox() {
		// Clears the cached OAID so that the first read really goes to the provider.
		SDKCenter.mOAId = "";
		assertEquals("", XWOAIDHelper.getXWOAID());//没有安装闲玩盒子
		// Registering BoxProvider under its authority stands in for the installed box. The row
		// inserted next is what getOAID reads back and caches in SDKCenter.mOAId.
		Robolectric.setupContentProvider(BoxProvider.class, "com.xianwan.box.provider");
		ContentValues row = new ContentValues();
		row.put("xwoaid", "xw-oaid-1");
		m_activity.getContentResolver().insert(Uri.parse("content://com.xianwan.box.provider/storage"), row);
		assertEquals("xw-oaid-1", call("getOAID", "{}"));
		assertEquals("xw-oaid-1", SDKCenter.mOAId);
	}
}
