/*
 * Keeps ad-state flags for one scene ID and ad type. show() moves the stage to eShow and clears
 * the callback flag, and onPause() moves it back to eIdle and clears the need-play flag.
 */
package com.galdaro.tradplus;

import org.cocos2dx.lua.AdsHelper;
import org.cocos2dx.lua.AppActivity;

public class TradPlusInterstitialPD {
	
	private String m_strSceneID = "";
    private int nAdsType = 0;
	private AppActivity m_pMainActivity;
	private AdsHelper.AdsStage m_eAdsStage = AdsHelper.AdsStage.eIdle;
    private boolean m_bAdsNeedPlay = false;
    private boolean m_bIsAlreadyCallBack = false;

	public AdsHelper.AdsStage getStage(){
		return m_eAdsStage;
	}

	/**
	 * Only stores the scene ID, ad type and activity.
	 */
	public TradPlusInterstitialPD(int nAdsType, final AppActivity activity, String strSceneId, boolean isShow) {
        m_strSceneID = strSceneId;
        this.nAdsType = nAdsType;
        m_pMainActivity = activity;

	}

    /**
     * Changes state only. The already-called-back flag is cleared so the next result can be
     * reported.
     */
    public void show() {
        m_bIsAlreadyCallBack = false;
        m_eAdsStage = AdsHelper.AdsStage.eShow;
    }

    public void onPause() {
        m_eAdsStage = AdsHelper.AdsStage.eIdle;
         m_bAdsNeedPlay = false;
    }

}
