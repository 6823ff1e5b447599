/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.account.result;

import org.json.JSONObject;

public class AuthAccount {
	private final JSONObject mJson;

	public AuthAccount(JSONObject json) {
		mJson = json;
	}

	public String getAuthorizationCode() {
		return mJson.optString("authorizationCode", null);
	}

	public String getAccessToken() {
		return mJson.optString("accessToken", null);
	}

	public String getUnionId() {
		return mJson.optString("unionId", null);
	}

	public String getOpenId() {
		return mJson.optString("openId", null);
	}

	public String getDisplayName() {
		return mJson.optString("displayName", null);
	}

	public String getAvatarUri() {
		return mJson.optString("avatarUri", null);
	}
}
