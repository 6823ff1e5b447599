/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** The update check always answers "no update": an intent with status NO_UPGRADE_INFO and no upgrade info. */
public class AppUpdateClient {
	public static final int NO_UPGRADE_INFO = 3;

	public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
		callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO));
	}

	public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
	}
}
