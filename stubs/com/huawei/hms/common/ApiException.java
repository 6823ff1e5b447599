/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
	private final Status mStatus;

	public ApiException(Status status) {
		super("status code " + status.getStatusCode());
		mStatus = status;
	}

	public Status getStatus() {
		return mStatus;
	}

	public int getStatusCode() {
		return mStatus.getStatusCode();
	}
}
