/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

public class Player {
	private final AuthAccount mAccount;

	public Player(AuthAccount account) {
		mAccount = account;
	}

	public String getAccessToken() {
		return mAccount.getAccessToken();
	}

	public String getDisplayName() {
		return mAccount.getDisplayName();
	}

	public String getUnionId() {
		return mAccount.getUnionId();
	}

	public String getOpenId() {
		return mAccount.getOpenId();
	}

	public String getIconImageUri() {
		return mAccount.getAvatarUri();
	}
}
