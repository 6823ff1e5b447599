/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

import java.util.List;

/** No product is configured in the stand-in: neither setting changes its answer. */
public class ProductInfoReq {
	public void setPriceType(int priceType) {
	}

	public void setProductIds(List<String> productIds) {
	}
}
