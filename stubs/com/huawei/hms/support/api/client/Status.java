/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class Status {
	private final int mStatusCode;
	private final Intent mResolution;

	public Status(int statusCode) {
		this(statusCode, null);
	}

	public Status(int statusCode, Intent resolution) {
		mStatusCode = statusCode;
		mResolution = resolution;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public boolean hasResolution() {
		return mResolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(mResolution, requestCode);
	}
}
