/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
	/** The account signed in before, kept in memory; null until a sign-in result with status 0 is read. */
	public static AuthAccount s_account = null;

	public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
		return new AccountAuthService();
	}
}
