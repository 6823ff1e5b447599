/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
	private final int mReturnCode;
	private final String mInAppPurchaseData;
	private final String mInAppDataSignature;

	public PurchaseResultInfo(int returnCode, String inAppPurchaseData, String inAppDataSignature) {
		mReturnCode = returnCode;
		mInAppPurchaseData = inAppPurchaseData;
		mInAppDataSignature = inAppDataSignature;
	}

	public int getReturnCode() {
		return mReturnCode;
	}

	public String getInAppPurchaseData() {
		return mInAppPurchaseData;
	}

	public String getInAppDataSignature() {
		return mInAppDataSignature;
	}
}
