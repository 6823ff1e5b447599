/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
	private String mProductId;
	private String mDeveloperPayload;

	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String productId) {
		mProductId = productId;
	}

	public void setPriceType(int priceType) {
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public void setDeveloperPayload(String developerPayload) {
		mDeveloperPayload = developerPayload;
	}
}
