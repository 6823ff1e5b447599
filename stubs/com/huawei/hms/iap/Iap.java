/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
	public static IapClient getIapClient(Activity activity) {
		return new IapClient(activity);
	}
}
