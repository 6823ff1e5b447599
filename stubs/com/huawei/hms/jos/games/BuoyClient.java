/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos.games;

/** The float window (buoy): only whether it is shown. */
public class BuoyClient {
	public static boolean s_shown = false;

	public void showFloatWindow() {
		s_shown = true;
	}

	public void hideFloatWindow() {
		s_shown = false;
	}
}
