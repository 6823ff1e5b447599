/*
 * Drives the Huawei channel entries the way Lua would and checks what comes back to Lua's
 * listener. Each test calls an entry by name, answers any activity the app started for a result
 * through Robolectric's shadow, then runs the main looper so the posted answers arrive. Results
 * are read by event id: 22 for a finished login, 21 for a failed login or a logout, 23 for a pay
 * result and 12 for a custom action. Sign-in and player lookups depend on static fields of the HMS
 * stubs, so those fields are reset before every test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Huawei sign-in, pay, float window, update check, analytics and the other channel entries. */
public class HuaweiTest extends LuaTestBase {
	/**
	 * Account JSON placed inside a sign-in result. The login test checks how its fields are
	 * renamed for Lua: unionId becomes unionid, displayName becomes nickname, accessToken becomes
	 * code and avatarUri becomes headimgurl.
	 */
	private static final String ACCOUNT = "{\"unionId\":\"union-9\",\"openId\":\"open-9\",\"displayName\":\"Neo\","
			+ "\"avatarUri\":\"https://img/9.png\",\"accessToken\":\"token-9\"}";

	@Before
	public void signedOut() {
		// JUnit runs the base class's @Before first, so this reset happens after the activity has
		// started. Each test then begins signed out, with no player failure queued.
		AccountAuthManager.s_account = null;
		PlayersClient.s_failure = null;
	}

	/** The intent the activity last started for result, checked against its request code. */
	private Intent started(int requestCode) {
		// Takes the next started activity off Robolectric's queue. A second call only sees a later
		// start, and if nothing was started the next line throws on null.
		ShadowActivity.IntentForResult started = shadowOf(m_activity).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	/** The cashier the last pay entry started, checked against the product and order Lua gave. */
	private Intent cashier(String goodID, String szOrder) {
		// The stub cashier carries Lua's goodID as productId and szOrder as developerPayload.
		Intent cashier = started(AppActivity.REQUEST_CODE_PAY);
		assertEquals(goodID, cashier.getStringExtra("productId"));
		assertEquals(szOrder, cashier.getStringExtra("developerPayload"));
		return cashier;
	}

	private void answer(Intent request, Intent result) {
		// Feeds the result back to the activity's onActivityResult. idle() then runs what the
		// result handler posted, and only after that does the event reach Lua.
		shadowOf(m_activity).receiveResult(request, Activity.RESULT_OK, result);
		idle();
	}

	private void signIn(String strJson) {
		call("hwLogin", "{}");
		// The sign-in result carries its JSON under this extra. A statusCode of 0 means success,
		// and any account rides along with it.
		answer(started(HuaWeiSDKController.REQUEST_CODE_SIGN_IN), new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", strJson));
	}

	@Test
	public void firstLoginSignsInThenLaterLoginsAreSilent() {
		signIn("{\"statusCode\":0,\"account\":" + ACCOUNT + "}");
		JsonObject ret = event(22);
		assertEquals("union-9", ret.get("unionid").getAsString());
		assertEquals("Neo", ret.get("nickname").getAsString());
		assertEquals("token-9", ret.get("code").getAsString());
		assertEquals("https://img/9.png", ret.get("headimgurl").getAsString());
		// Once the player is signed in, every login entry answers straight away without starting
		// sign-in again. That gives 6 events 22: one from the sign-in plus one from each of these
		// five calls.
		for (String strEntry : new String[]{"hwLogin", "qqLogin", "wxLogin", "awsdkLogin", "doSdkLogin"}) {
			call(strEntry, "{}");
		}
		assertNull(shadowOf(m_activity).getNextStartedActivityForResult());
		assertEquals(6, count(22));
	}

	@Test
	public void failedSignInAndLogoutsSendEvent21() {
		// A statusCode of 2012 means the user pressed back. It gets its own tip, while any other
		// failing code is reported as "rtnCode:" followed by the code.
		signIn("{\"statusCode\":2012}");
		assertEquals("用户点击返回键，取消登录。", event(21).get("Tip").getAsString());
		signIn("{\"statusCode\":2001}");
		assertEquals("rtnCode:2001", event(21).get("Tip").getAsString());
		call("qqLogOut", "{}");
		assertEquals("用户切换账号", event(21).get("Tip").getAsString());
		call("awsdkLogout", "{}");
		call("doSdkQuit", "{}");
		// Fires the anti-addiction exit callback that the JosAppsClient stub captured when the app
		// initialised. It is handled like the logouts above.
		JosAppsClient.s_appParams.m_antiAddictionCallback.onExit();
		idle();
		// 6 = two failed sign-ins, qqLogOut, awsdkLogout, doSdkQuit and the anti-addiction exit,
		// each sending event 21.
		assertEquals(6, count(21));
		assertEquals(0, count(22));
	}

	@Test
	public void signInWithoutAccountAnswersNothing() {
		signIn("{\"statusCode\":0}");//没有帐号: 取玩家信息失败, 退出后重新初始化
		assertEquals(0, count(22));
		// An account-less success still ends the login, but with an empty tip and no event 22.
		assertEquals("", event(21).get("Tip").getAsString());
		call("doSdkSwitchAccount", "{}");
		// started() asserts that switching account opens the sign-in activity again.
		started(HuaWeiSDKController.REQUEST_CODE_SIGN_IN);
	}

	@Test
	public void playerFailureEndsTheLoginWithEvent21() {
		// An ApiException from the player lookup is reported with its status code, here
		// rtnCode:7002.
		PlayersClient.s_failure = new ApiException(new Status(7002));
		signIn("{\"statusCode\":0,\"account\":" + ACCOUNT + "}");
		assertEquals("rtnCode:7002", event(21).get("Tip").getAsString());
		// A failure that is not an ApiException also ends the login with event 21. So the count is
		// one per failure, and no event 22 is sent.
		PlayersClient.s_failure = new IllegalStateException("no player");
		call("hwLogin", "{}");
		assertEquals(2, count(21));
		assertEquals(0, count(22));
	}

	@Test
	public void cashierWithoutPurchaseAnswersAFailureCode() {
		call("buyProduct", "{\"goodID\":\"gem60\",\"szOrder\":\"order-1\"}");
		// An empty result intent has no purchase data, so the stub parses it as a failed order.
		// Lua gets returnCode -1 and an empty inAppPurchaseData.
		answer(cashier("gem60", "order-1"), new Intent());
		assertEquals("-1", event(23).get("returnCode").getAsString());
		assertEquals("", event(23).get("inAppPurchaseData").getAsString());
		// Nothing is owned, so checkNoDelivery reports nothing and the count stays at 1.
		call("checkNoDelivery", "{}");
		assertEquals(1, count(23));
	}

	@Test
	public void purchaseIsReportedUntilConfirmed() {
		String purchase = "{\"productId\":\"gem60\",\"purchaseToken\":\"tok-1\"}";
		call("doSdkPay", "{\"goodID\":\"gem60\",\"szOrder\":\"order-2\"}");
		answer(cashier("gem60", "order-2"), new Intent().putExtra("inAppPurchaseData", purchase).putExtra("inAppDataSignature", "sig-1"));
		JsonObject ret = event(23);
		assertEquals("0", ret.get("returnCode").getAsString());
		assertEquals(purchase, ret.get("inAppPurchaseData").getAsString());
		assertEquals("sig-1", ret.get("inAppDataSignature").getAsString());
		// The purchase is still unconsumed, so it is reported again: count 2.
		call("checkNoDelivery", "{}");
		assertEquals(2, count(23));
		// A purchaseToken that nothing owns consumes nothing, so the next check reports the
		// purchase a third time.
		call("confirmBuy", "{\"inAppPurchaseData\":\"{\\\"purchaseToken\\\":\\\"unknown\\\"}\"}");
		call("checkNoDelivery", "{}");
		assertEquals(3, count(23));
		// Gson quotes and escapes the purchase JSON so that it fits in as a string value.
		// Confirming with the real token consumes it, and the count stays at 3.
		call("confirmBuy", "{\"inAppPurchaseData\":" + new Gson().toJson(purchase) + "}");
		call("checkNoDelivery", "{}");
		assertEquals(3, count(23));
	}

	@Test
	public void buyGoodsReadsItsUrlParams() {
		// url_params is a query string from which goodID and szOrder are read.
		call("buyGoods", "{\"url_params\":\"goodID=gem300&szOrder=order-3\"}");
		cashier("gem300", "order-3");
	}

	@Test
	public void floatWindowShowsAfterInitAndHides() {
		assertTrue(BuoyClient.s_shown);//初始化成功后显示
		call("awsdkHideFloatBall", "{}");
		assertFalse(BuoyClient.s_shown);
		call("showFloatWindow", "{}");
		assertTrue(BuoyClient.s_shown);
		call("awsdkHideFloatBall", "{}");
		// Hiding and then showing again leaves the float window shown. loginInit does not hide it
		// either.
		call("awsdkShowFloatBall", "{}");
		assertTrue(BuoyClient.s_shown);
		call("loginInit", "{}");
		assertTrue(BuoyClient.s_shown);
	}

	@Test
	public void eachUploadRecordsOneEventWithTheMapValues() {
		List<Pair<String, Bundle>> events = HiAnalytics.getInstance(m_activity).m_events;
		// Cleared so that only the uploads below are counted.
		events.clear();
		String[] names = {"Register", "Login", "ViewProduct", "SubmitScore", "UpgradeLevel", "ConsumeVirtualCoin",
				"WinVirtualCoin", "StartBattle", "EndBattle", "UserID"};
		for (String name : names) {
			// The entry name is built as "uploadHW" + name + "EventMaitPoint". The JSON map
			// becomes the event's Bundle, one event per call and in call order.
			call("uploadHW" + name + "EventMaitPoint", "{\"roleId\":\"r1\",\"level\":\"12\"}");
		}
		assertEquals(names.length, events.size());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], events.get(i).first);
			assertEquals("r1", events.get(i).second.getString("roleId"));
			assertEquals("12", events.get(i).second.getString("level"));
		}
	}

	@Test
	public void sdkCustomSendsEvent12() {
		// doSdkCustom passes its map through unchanged as event 12.
		call("doSdkCustom", "{\"action\":\"share\"}");
		assertEquals("share", event(12).get("action").getAsString());
	}
}
