/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
	public final AccountAuthParams m_authParams;
	public final AntiAddictionCallback m_antiAddictionCallback;

	public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
		m_authParams = authParams;
		m_antiAddictionCallback = antiAddictionCallback;
	}
}
