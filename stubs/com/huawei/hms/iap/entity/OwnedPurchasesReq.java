/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
	private int mPriceType;
	private String mContinuationToken;

	public void setPriceType(int priceType) {
		mPriceType = priceType;
	}

	public void setContinuationToken(String continuationToken) {
		mContinuationToken = continuationToken;
	}
}
