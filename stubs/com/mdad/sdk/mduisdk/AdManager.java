/*
 * Stand-in for the mdsdk AdManager (not served by any registry): getAndroidQid answers an id
 * derived from the device's Android ID.
 */
package com.mdad.sdk.mduisdk;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class AdManager {
	private static AdManager s_instance;

	public static synchronized AdManager getInstance(Context context) {
		if (s_instance == null) {
			s_instance = new AdManager();
		}
		return s_instance;
	}

	public String getAndroidQid(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return UUID.nameUUIDFromBytes(("qid:" + androidId).getBytes()).toString();
	}
}
