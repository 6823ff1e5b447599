/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
	public static void setmContext(Context context) {
	}
}
