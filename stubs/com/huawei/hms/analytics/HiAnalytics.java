/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
	private static HiAnalyticsInstance s_instance;

	public static synchronized HiAnalyticsInstance getInstance(Context context) {
		if (s_instance == null) {
			s_instance = new HiAnalyticsInstance();
		}
		return s_instance;
	}
}
