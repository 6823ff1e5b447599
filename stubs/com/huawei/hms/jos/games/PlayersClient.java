/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

/** The player is the account signed in; with none, the task fails with 7400 (not signed in). */
public class PlayersClient {
	public static final int NOT_SIGNED_IN = 7400;
	/** Set by a test only: the failure getGamePlayer answers instead. */
	public static Exception s_failure = null;

	public Task<Player> getGamePlayer() {
		if (s_failure != null) {
			return Task.forException(s_failure);
		}
		if (AccountAuthManager.s_account == null) {
			return Task.forException(new ApiException(new Status(NOT_SIGNED_IN)));
		}
		return Task.forResult(new Player(AccountAuthManager.s_account));
	}
}
