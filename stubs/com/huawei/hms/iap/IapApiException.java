/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
	public IapApiException(Status status) {
		super(status);
	}
}
