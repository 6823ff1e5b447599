/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
	void onFailure(Exception e);
}
