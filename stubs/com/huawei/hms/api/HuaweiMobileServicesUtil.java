/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
	public static void setApplication(Application application) {
	}
}
