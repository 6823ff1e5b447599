/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
	void onSuccess(TResult result);
}
