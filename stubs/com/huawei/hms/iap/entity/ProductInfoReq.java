/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoReq {
	private int mPriceType;
	private List<String> mProductIds;

	public void setPriceType(int priceType) {
		mPriceType = priceType;
	}

	public void setProductIds(List<String> productIds) {
		mProductIds = productIds;
	}
}
