/*
 * Stand-in for the DyId SDK (not served by any registry): the DyId service is not reached here;
 * getDyId answers 200 with an id derived from the device's Android ID.
 */
package com.duoyou.dyid.sdk.openapi;

import android.provider.Settings;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DyIdApi {
	private static final DyIdApi s_api = new DyIdApi();

	public static DyIdApi getApi() {
		return s_api;
	}

	public void getDyId(OnDyIdCallback callback) {
		String androidId = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		callback.onDyIdCallback(200, UUID.nameUUIDFromBytes(("dyid:" + androidId).getBytes()).toString());
	}
}
