/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
	private static Application s_application;

	public static void setApplication(Application application) {
		s_application = application;
	}
}
