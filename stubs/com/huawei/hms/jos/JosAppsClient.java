/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

/** init always succeeds; the params of the last init are kept, so the anti-addiction exit can be played. */
public class JosAppsClient {
	public static AppParams s_appParams;

	public Task<Void> init(AppParams appParams) {
		s_appParams = appParams;
		return Task.forResult(null);
	}
}
