/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {
	public static final int SIGN_IN_REQUIRED = 2002;

	/** Works only for an account signed in before. */
	public Task<AuthAccount> silentSignIn() {
		if (AccountAuthManager.s_account == null) {
			return Task.forException(new ApiException(new Status(SIGN_IN_REQUIRED)));
		}
		return Task.forResult(AccountAuthManager.s_account);
	}

	/** Its result intent carries "HUAWEIID_SIGNIN_RESULT": {"statusCode": N, "account": {...}}. */
	public Intent getSignInIntent() {
		return new Intent("com.huawei.hms.account.SIGN_IN");
	}
}
