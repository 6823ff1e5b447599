/*
 * Drives ad calls through the Lua bridge and checks the event-9 payload each failed request sends
 * back. nType follows AdsHelper's type constants, and nResult is always "0".
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Ads through AdsHelper; the ad network never fills and each result reaches Lua as event 9. */
public class AdsTest extends LuaTestBase {
	private void assertAdsEvent(String nType, String strCode, String strReason) {
		JsonObject ret = event(9);
		assertEquals(nType, ret.get("nType").getAsString());
		assertEquals("0", ret.get("nResult").getAsString());
		assertEquals(strCode, ret.get("strCode").getAsString());
		assertEquals(strReason, ret.get("strReason").getAsString());
	}

	@Test
	public void interstitialFailsAndIsLeftIdle() {
		assertEquals("true", call("initAds", "{\"strAppID\":\"app-1\",\"strRewrdVideoID\":\"video-1\","
				+ "\"strInterstitalID\":\"inter-1\",\"strBannerID\":\"banner-1\"}"));
		assertEquals("true", call("playInterstitialAds", "{\"strSceneID\":\"lobby\"}"));
		assertAdsEvent("2", "1001", "no fill for inter-1");
		// getInterstitial returns the instance the play call cached for "lobby", so this checks
		// the one that failed.
		assertEquals(AdsHelper.AdsStage.eIdle, m_activity.m_adsHelper.getInterstitial("lobby").getStage());
	}

	@Test
	public void videoAndBannerReportTheirType() {
		call("initAds", "{\"strRewrdVideoID\":\"video-1\",\"strBannerID\":\"banner-1\"}");
		call("preloadVideoAds", "{\"strSceneID\":\"shop\"}");
		assertAdsEvent("1", "1001", "no fill for video-1");
		call("playVideoAds", "{\"strSceneID\":\"shop\"}");
		// The second video request adds one more event, making two.
		assertEquals(2, count(9));
		call("showBannerAds", "{}");
		assertAdsEvent("3", "1001", "no fill for banner-1");
		call("hideBannerAds", "{}");
		// Hiding reports through the same failure path, with its own code 1002.
		assertAdsEvent("3", "1002", "nothing shown for banner-1");
	}
}
