/* Stand-in for the DyId SDK (not served by any registry): only the members this project calls. */
package com.duoyou.dyid.sdk.openapi;

public interface OnDyIdCallback {
	void onDyIdCallback(int code, String msg);
}
