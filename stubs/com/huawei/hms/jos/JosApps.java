/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
	public static JosAppsClient getJosAppsClient(Activity activity) {
		return new JosAppsClient();
	}

	public static AppUpdateClient getAppUpdateClient(Activity activity) {
		return new AppUpdateClient();
	}
}
