/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

/** No product is configured in the stand-in: the list is empty. */
public class ProductInfoResult {
	public List<ProductInfo> getProductInfoList() {
		return new ArrayList<ProductInfo>();
	}
}
