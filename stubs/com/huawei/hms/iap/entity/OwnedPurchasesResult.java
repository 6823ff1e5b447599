/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult {
	private final List<String> mInAppPurchaseDataList = new ArrayList<String>();
	private final List<String> mInAppSignature = new ArrayList<String>();

	public List<String> getInAppPurchaseDataList() {
		return mInAppPurchaseDataList;
	}

	public List<String> getInAppSignature() {
		return mInAppSignature;
	}
}
