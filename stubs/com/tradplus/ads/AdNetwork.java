/*
 * Stand-in for the TradPlus ad network (ad services are not rebuilt here): it never fills,
 * and says so through the listener it is given.
 */
package com.tradplus.ads;

public class AdNetwork {
	public static final String NO_FILL = "1001";
	public static final String NOTHING_SHOWN = "1002";

	public interface Listener {
		void onAdFailed(String code, String reason);
	}

	public static void load(String adUnitId, Listener listener) {
		listener.onAdFailed(NO_FILL, "no fill for " + adUnitId);
	}

	public static void hide(String adUnitId, Listener listener) {
		listener.onAdFailed(NOTHING_SHOWN, "nothing shown for " + adUnitId);
	}
}
