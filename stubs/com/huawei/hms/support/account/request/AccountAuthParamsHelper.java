/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
	public AccountAuthParamsHelper(AccountAuthParams params) {
	}

	public AccountAuthParamsHelper setEmail() {
		return this;
	}

	public AccountAuthParamsHelper setAuthorizationCode() {
		return this;
	}

	public AccountAuthParams createParams() {
		return new AccountAuthParams();
	}
}
