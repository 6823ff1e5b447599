/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos.games;

import android.app.Activity;

public class Games {
	public static PlayersClient getPlayersClient(Activity activity) {
		return new PlayersClient();
	}

	public static BuoyClient getBuoyClient(Activity activity) {
		return new BuoyClient();
	}
}
