/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
	private Status mStatus;

	/** Reads {"statusCode": N, "account": {...}}; with status 0 the account is the one signed in from now on. */
	public AccountAuthResult fromJson(String json) throws JSONException {
		JSONObject result = new JSONObject(json);
		mStatus = new Status(result.getInt("statusCode"));
		JSONObject account = result.optJSONObject("account");
		if (mStatus.getStatusCode() == 0 && account != null) {
			AccountAuthManager.s_account = new AuthAccount(account);
		}
		return this;
	}

	public Status getStatus() {
		return mStatus;
	}
}
