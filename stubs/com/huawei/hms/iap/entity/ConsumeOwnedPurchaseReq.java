/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
	private String mPurchaseToken;

	public String getPurchaseToken() {
		return mPurchaseToken;
	}

	public void setPurchaseToken(String purchaseToken) {
		mPurchaseToken = purchaseToken;
	}
}
