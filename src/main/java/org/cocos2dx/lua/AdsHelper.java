/*
 * Wraps ad requests for the activity. initAds stores the unit IDs, and each show, preload or hide
 * call starts an AdNetwork request with an AdsListener tagged by ad type. The listener handles
 * only failure: it ends any interstitial it carries and passes type, code and reason to the Lua
 * bridge as a failed result. Interstitials are cached per scene ID, so repeated calls for a scene
 * reuse one object.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.galdaro.tradplus.TradPlusInterstitialPD;
import com.tradplus.ads.AdNetwork;

import java.util.HashMap;

public class AdsHelper {
	private static final String TAG = "AdsHelper";

	public enum AdsStage {
		eIdle,
		eShow
	}

	//广告类型
	public static final int ADS_TYPE_VIDEO = 1;
	public static final int ADS_TYPE_INTERSTITIAL = 2;
	public static final int ADS_TYPE_BANNER = 3;
	//广告结果
	public static final int ADS_RESULT_FAILED = 0;

	private AppActivity m_pActivity;
	private String m_strAppID = "";
	private String m_strRewardVideoID = "";
	private String m_strInterstitialID = "";
	private String m_strBannerID = "";
	/**
	 * Filled only by getInterstitial and never emptied, so each scene's instance lives as long as
	 * the helper.
	 */
	private HashMap<String, TradPlusInterstitialPD> m_mapInterstitial = new HashMap<String, TradPlusInterstitialPD>();//每个场景一个插屏

	public AdsHelper(AppActivity activity) {
		m_pActivity = activity;
	}

	public void initAds(String strAppID, String strRewardVideoID, String strInterstitialID, String strBannerID) {
		Log.i(TAG, "initAds " + strAppID);
		m_strAppID = strAppID;
		m_strRewardVideoID = strRewardVideoID;
		m_strInterstitialID = strInterstitialID;
		m_strBannerID = strBannerID;
	}

	public void preloadVideoAds(String strSceneID) {
		AdNetwork.load(m_strRewardVideoID, new AdsListener(ADS_TYPE_VIDEO, null));
	}

	public void playVideoAds(String strSceneID) {
		AdNetwork.load(m_strRewardVideoID, new AdsListener(ADS_TYPE_VIDEO, null));
	}

	/**
	 * The scene's interstitial is shown first. The load then gets a listener holding that
	 * instance, so a failure can end it.
	 */
	public void playInterstitialAds(String strSceneID) {
		TradPlusInterstitialPD pInterstitial = getInterstitial(strSceneID);
		pInterstitial.show();
		AdNetwork.load(m_strInterstitialID, new AdsListener(ADS_TYPE_INTERSTITIAL, pInterstitial));
	}

	public void showBannerAds() {
		AdNetwork.load(m_strBannerID, new AdsListener(ADS_TYPE_BANNER, null));
	}

	public void hideBannerAds() {
		AdNetwork.hide(m_strBannerID, new AdsListener(ADS_TYPE_BANNER, null));
	}

	/**
	 * Creates the instance on the first request for a scene ID and returns the cached one
	 * afterwards; a null scene ID also works as a HashMap key.
	 */
	public TradPlusInterstitialPD getInterstitial(String strSceneID) {
		TradPlusInterstitialPD pInterstitial = m_mapInterstitial.get(strSceneID);
		if (pInterstitial == null) {
			pInterstitial = new TradPlusInterstitialPD(ADS_TYPE_INTERSTITIAL, m_pActivity, strSceneID, true);
			m_mapInterstitial.put(strSceneID, pInterstitial);
		}
		return pInterstitial;
	}

	/**
	 * Carries the ad type for the report and, for interstitials only, the instance to end on
	 * failure; the other ad types pass null.
	 */
	private static class AdsListener implements AdNetwork.Listener {
		private final int m_nAdsType;
		private final TradPlusInterstitialPD m_pInterstitial;

		AdsListener(int nAdsType, TradPlusInterstitialPD pInterstitial) {
			m_nAdsType = nAdsType;
			m_pInterstitial = pInterstitial;
		}

		@Override
		public void onAdFailed(String strCode, String strReason) {
			Log.i(TAG, "onAdFailed " + m_nAdsType + " " + strCode + " " + strReason);
			if (m_pInterstitial != null) {
				m_pInterstitial.onPause();//广告结束
			}
			// The result is always ADS_RESULT_FAILED (0), which is why Lua sees nResult "0" for
			// every ad event.
			NativeLuaBridge.CallAdsEventListener(m_nAdsType, ADS_RESULT_FAILED, strCode, strReason);
		}
	}
}
