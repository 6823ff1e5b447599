/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
	private final String mPurchaseToken;

	public InAppPurchaseData(String json) throws JSONException {
		mPurchaseToken = new JSONObject(json).getString("purchaseToken");
	}

	public String getPurchaseToken() {
		return mPurchaseToken;
	}
}
