/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

/** The stand-in lists every owned purchase in one page: neither setting changes its answer. */
public class OwnedPurchasesReq {
	public void setPriceType(int priceType) {
	}

	public void setContinuationToken(String continuationToken) {
	}
}
