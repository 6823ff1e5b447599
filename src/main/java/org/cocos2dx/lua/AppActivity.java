/*
 * The game's single activity and the native side of the Lua bridge. It gathers device facts, shows
 * toasts, vibrates, watches for shakes, checks permissions, and picks and saves images. It
 * forwards sign-in, payment, analytics and ad calls to HuaWeiSDKController, the IAP client and
 * AdsHelper. onCreate must run first, since it publishes the static instance and builds the
 * helpers the other methods use. Results from the picker and payment screens come back through
 * onActivityResult, which copies images into the files directory or packs purchase data, then
 * notifies Lua through NativeLuaBridge.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdaro.SDKCenter;
import com.galdaro.extension.XWOAIDHelper;
import com.galdaro.extension.mdsdkHelper;
import com.galdaro.utils.ActivityUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.extension.deviceEX;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.tools.buglySdkHelper;

public class AppActivity extends Cocos2dxActivity implements ShakeHelper.ShakeEventListener {
	private static final String TAG = "AppActivity";

	/**
	 * These request codes tell the results arriving in onActivityResult apart and must stay
	 * distinct; the sign-in code is checked before all of them.
	 */
	static final int REQUEST_CODE_PAY = 6000;//华为收银台
	private static final int PHOTO_ICON = 2001;//选择头像
	private static final int PHOTO_FEEDBACK = 2002;//选择反馈图片
	private static final int PHOTO_SELECT = 2003;//打开相册
	private static final int REQUEST_PERMISSION = 3001;

	//选择的图片复制到应用的files目录
	public static final String ICON_FILE = "icon.png";
	public static final String FEEDBACK_FILE = "feedback.png";
	public static final String PHOTO_FILE = "photo.png";

	//清单中申请的危险权限
	private static final String[] s_dangerousPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE};

	/**
	 * Set in onCreate and never cleared here, so getInstance returns null before the first
	 * onCreate and the latest activity afterwards.
	 */
	private static AppActivity s_instance = null;
	private ShakeHelper m_shakeHelper = null;
	/**
	 * Package-private so AdsTest can inspect cached interstitials; it is built in onCreate, so ad
	 * calls need onCreate to have run.
	 */
	AdsHelper m_adsHelper = null;
	private String m_strJumpParams = "";

	public static AppActivity getInstance() {
		return s_instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_instance = this;
		// Stores the link that launched the activity, if the intent carries one.
		readJumpParams(getIntent());

		NativeLuaBridge.onCreate(this);
		deviceEX.init(this);
		buglySdkHelper.init(this);
		ActivityUtils.setMainActivity(this);
		mdsdkHelper.init();
		m_adsHelper = new AdsHelper(this);

		HuaWeiSDKController hw = HuaWeiSDKController.getInstance();
		hw.setHWApplication(getApplication());
		hw.setHiAnalyticsInstance(HiAnalytics.getInstance(this));
		hw.init(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the launch one.
		setIntent(intent);
		readJumpParams(intent);
	}

	private void readJumpParams(Intent intent) {//拉起应用的链接参数
		Uri uri = intent == null ? null : intent.getData();
		if (uri != null) {
			m_strJumpParams = uri.toString();
		}
	}

	public String getJumpParams() {
		return m_strJumpParams;
	}

	public void clearJumpParams() {
		m_strJumpParams = "";
	}

	/****************************** 设备信息 ******************************/
	public String getSysVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Asks the application context for the Wi-Fi service and returns "" when there is no
	 * connection info.
	 */
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	public String getAndroidId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getMobileModel() {
		return Build.MODEL;
	}

	/**
	 * Reads the telephony device ID only when READ_PHONE_STATE is granted, and logs any failure. A
	 * null or empty ID falls back to the Android ID, so without the permission the result equals
	 * getAndroidId().
	 */
	public String getDeviceId_2() {
		String strDeviceId = null;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				strDeviceId = tm.getDeviceId();
			} catch (Exception e) {
				Log.w(TAG, "getDeviceId failed: " + e.getMessage());
			}
		}
		if (TextUtils.isEmpty(strDeviceId)) {
			strDeviceId = getAndroidId();
		}
		return strDeviceId;
	}

	/**
	 * A random UUID is made on the first call and stored in the private "device" preferences.
	 * Later calls and restarts return the same 36-character string until app data is cleared.
	 */
	public String getUUID() {
		SharedPreferences sp = getSharedPreferences("device", Context.MODE_PRIVATE);
		String strUUID = sp.getString("uuid", "");
		if (strUUID.isEmpty()) {
			strUUID = UUID.randomUUID().toString();
			sp.edit().putString("uuid", strUUID).apply();
		}
		return strUUID;
	}

	public static String getPakName() {
		return getContext().getPackageName();
	}

	/**
	 * A lookup failure for the package yields "" instead of an exception.
	 */
	public static String GetAppVersion() {
		try {
			return getContext().getPackageManager().getPackageInfo(getPakName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Compares the SIM operator code against three fixed lists. For example, "46002" gives 1,
	 * "46009" gives 2 and "46011" gives 3, while any other code, an empty string or null gives 0.
	 */
	public static int GetOperatorsID() {//运营商: 1移动 2联通 3电信 0未知
		TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = tm.getSimOperator();
		if (simOperator == null) {
			return 0;
		} else if (simOperator.equals("46000") || simOperator.equals("46002")) {
			return 1;
		} else if (simOperator.equals("46001") || simOperator.equals("46006") || simOperator.equals("46009")) {
			return 2;
		} else if (simOperator.equals("46003") || simOperator.equals("46005") || simOperator.equals("46011")) {
			return 3;
		}
		return 0;
	}

	public String GetChannel() {
		return getMetaData("CHANNEL");
	}

	public String GetSDKChannel() {
		return getMetaData("SDK_CHANNEL");
	}

	/**
	 * Reads a string from the manifest meta-data of the application; a missing bundle, a missing
	 * key or a failed lookup all yield "".
	 */
	private String getMetaData(String strKey) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? "" : info.metaData.getString(strKey, "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The ID is cached in the shared SDKCenter field, so the helper is asked again only while that
	 * field is empty.
	 */
	public String getOAID() {
		if (TextUtils.isEmpty(SDKCenter.mOAId)) {
			SDKCenter.mOAId = XWOAIDHelper.getXWOAID();
		}
		return SDKCenter.mOAId;
	}

	/****************************** 提示, 震动, 摇一摇 ******************************/
	public void ToShowToast(final String strMsg) {
		// Posting to the UI thread lets this be called from any thread, since toasts must be shown
		// on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AppActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Only the exact string "true" vibrates, for 1000 ms; any other value, including null, cancels
	 * vibration.
	 */
	public void StartShake(String strEnable) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if ("true".equals(strEnable)) {
			vibrator.vibrate(1000);
		} else {
			vibrator.cancel();
		}
	}

	/**
	 * Any earlier helper is stopped first, so at most one shake listener is active; nGap is handed
	 * to ShakeHelper unchanged.
	 */
	public void startListenShake(int nGap) {
		stopListenShake();
		m_shakeHelper = new ShakeHelper(this, nGap, this);
		m_shakeHelper.Start();
	}

	public void stopListenShake() {
		if (m_shakeHelper != null) {
			// Nulling the reference also keeps onResume from restarting a listener that Lua
			// stopped.
			m_shakeHelper.Stop();
			m_shakeHelper = null;
		}
	}

	@Override
	protected void onPause() {//暂停时停止摇一摇监听, 恢复时继续
		super.onPause();
		if (m_shakeHelper != null) {
			// The helper is kept, so onResume can restart the same listener with its original gap.
			m_shakeHelper.Stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (m_shakeHelper != null) {
			m_shakeHelper.Start();
		}
	}

	@Override
	public void CBShakePhone() {
		NativeLuaBridge.CallShakePhoneEventListener();
	}

	/****************************** 权限 ******************************/
	public String CheckWriteStoragePermission() {
		return checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
	}

	public String CheckAllPermission() {
		return checkPermissions(s_dangerousPermissions);
	}

	/**
	 * Requests only the missing permissions. The user's answer arrives later through the
	 * permission callback and does not change this return value. Example: with both storage
	 * permissions granted, CheckAllPermission requests only READ_PHONE_STATE and answers "false".
	 */
	private String checkPermissions(String[] permissions) {//全部已授权返回"true", 否则申请缺少的权限并返回"false"
		ArrayList<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			return "true";
		}
		ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
		return "false";
	}

	/****************************** 图片 ******************************/
	public void ToSelectIcon() {
		pickImage(PHOTO_ICON);
	}

	public void ToSelectIconFeedBack() {
		pickImage(PHOTO_FEEDBACK);
	}

	public void ToSelectPhoto() {
		pickImage(PHOTO_SELECT);
	}

	/**
	 * The request code tells onActivityResult which file name the picked image is copied to and
	 * which Lua callback follows.
	 */
	private void pickImage(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, NativeLuaBridge.IMAGE_UNSPECIFIED);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Each pick overwrites the same file name. Any failure to open or copy is logged and returned
	 * as null, and a null suppresses the Lua callback.
	 */
	private String copyImage(Uri uri, String strName) {//复制到应用的files目录, 返回路径
		File file = new File(getFilesDir(), strName);
		try {
			copyStream(getContentResolver().openInputStream(uri), new FileOutputStream(file));
			return file.getAbsolutePath();
		} catch (Exception e) {
			Log.e(TAG, "copyImage failed: " + uri, e);
			return null;
		}
	}

	/**
	 * Closes both streams whether copying finishes or fails, so callers pass ownership of both
	 * streams to this method.
	 */
	private static void copyStream(InputStream in, OutputStream out) throws Exception {
		try {
			byte[] buffer = new byte[8192];
			int n;
			// With a non-empty buffer, read returns -1 at the end of the stream and never 0, so
			// the loop stops exactly at the end.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * Inserts a MediaStore entry named after the file, with a MIME type guessed from its
	 * extension, then copies the bytes into it; a failed insert or copy is only logged.
	 */
	public void saveImageToGallery(String strImg) {//保存图片到相册
		File file = new File(strImg);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
		try {
			Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			copyStream(new FileInputStream(file), getContentResolver().openOutputStream(uri));
		} catch (Exception e) {
			Log.e(TAG, "saveImageToGallery failed: " + strImg, e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sign-in and payment results are handled before the result code is checked, so they are
		// processed even when cancelled; only picker results need RESULT_OK and a data Uri.
		if (requestCode == HuaWeiSDKController.REQUEST_CODE_SIGN_IN) {//华为登录
			HuaWeiSDKController.getInstance().handleSignInResult(data);
		} else if (requestCode == REQUEST_CODE_PAY) {
			PurchaseResultInfo info = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
			sendPayRet(info.getReturnCode(), info.getInAppPurchaseData(), info.getInAppDataSignature());
		} else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			if (requestCode == PHOTO_ICON && copyImage(data.getData(), ICON_FILE) != null) {
				NativeLuaBridge.CBChooseFaceFinish();
			} else if (requestCode == PHOTO_FEEDBACK && copyImage(data.getData(), FEEDBACK_FILE) != null) {
				NativeLuaBridge.CBFeedBackFinish();
			} else if (requestCode == PHOTO_SELECT) {
				String strPath = copyImage(data.getData(), PHOTO_FILE);
				if (strPath != null) {
					NativeLuaBridge.openPhotoResult(strPath);
				}
			}
		}
	}

	/****************************** 华为登录, 支付, 打点 ******************************/
	public void initAndSetupCallback() {
		HuaWeiSDKController.getInstance().init(this);
	}

	public void silentSignInByHwId() {
		HuaWeiSDKController.getInstance().silenceIn(this);
	}

	/**
	 * These login entry points all go to the same silent HUAWEI ID sign-in.
	 */
	public void qqLogin() {
		silentSignInByHwId();
	}

	public void wxLogin() {
		silentSignInByHwId();
	}

	public void awsdkLogin() {
		silentSignInByHwId();
	}

	public void doSdkLogin() {
		silentSignInByHwId();
	}

	public void logout(String msg) {
		HuaWeiSDKController.getInstance().logout(msg);
	}

	/**
	 * Both logout entry points pass an empty message.
	 */
	public void awsdkLogout() {
		logout("");
	}

	public void doSdkQuit() {
		logout("");
	}

	public void doSdkSwitchAccount() {
		HuaWeiSDKController.getInstance().signInNewWay();
	}

	public void awsdkShowFloatBall() {
		HuaWeiSDKController.showFloatWindow();
	}

	public void awsdkHideFloatBall() {
		HuaWeiSDKController.getInstance().hideFloatWindow(this);
	}

	public void doSdkCustom(HashMap<String, Object> mapParam) {
		NativeLuaBridge.CallSdkEventListener(mapParam);
	}

	public void buyProduct(String goodID, String szOrder) {
		HuaWeiSDKController.buyProduct(this, goodID, szOrder);
	}

	/**
	 * The parameters are wrapped in a placeholder URI so Uri can split and decode the query. For
	 * example, "goodID=g1&szOrder=o9" buys g1 with order o9, and a missing key passes null.
	 */
	public void buyGoods(String urlParams) {//url_params: goodID=...&szOrder=...
		Uri uri = Uri.parse("pay://goods?" + urlParams);
		buyProduct(uri.getQueryParameter("goodID"), uri.getQueryParameter("szOrder"));
	}

	public void doSdkPay(HashMap<String, Object> mapParam) {
		// Both values must be Strings; any other type throws ClassCastException here.
		buyProduct((String) mapParam.get("goodID"), (String) mapParam.get("szOrder"));
	}

	/**
	 * Every value goes out as a string, and a null purchase data or signature becomes "", so Lua
	 * sees the same three string keys on each result.
	 */
	void sendPayRet(int returnCode, String inAppPurchaseData, String inAppDataSignature) {
		HashMap<String, Object> ret = new HashMap<String, Object>();
		ret.put("returnCode", String.valueOf(returnCode));
		ret.put("inAppPurchaseData", inAppPurchaseData == null ? "" : inAppPurchaseData);
		ret.put("inAppDataSignature", inAppDataSignature == null ? "" : inAppDataSignature);
		NativeLuaBridge.HWPayRet(ret);
	}

	/**
	 * Asks IAP for owned consumable purchases starting at the given continuation token. Each one
	 * is reported to Lua in the same form as a successful payment, and a query failure is only
	 * logged.
	 */
	public void queryPurchases(String continuationToken) {//查询已购买未消耗的商品(补单)
		OwnedPurchasesReq req = new OwnedPurchasesReq();
		req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
		req.setContinuationToken(continuationToken);
		Iap.getIapClient(this).obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
			@Override
			public void onSuccess(OwnedPurchasesResult result) {
				List<String> purchases = result.getInAppPurchaseDataList();
				List<String> signatures = result.getInAppSignature();
				// Purchase data and signatures are paired by index, so the signature list must be
				// at least as long as the data list.
				for (int i = 0; i < purchases.size(); i++) {
					sendPayRet(IapClient.ORDER_STATE_SUCCESS, purchases.get(i), signatures.get(i));
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.i(TAG, "queryPurchases onFailure " + e.getMessage());
			}
		});
	}

	/**
	 * Each value is turned into text with String.valueOf, so numbers arrive as digits and a null
	 * value as "null". The analytics instance is read from a static field of HuaWeiSDKController.
	 */
	private void uploadHWEvent(String strEventName, HashMap<String, Object> mapParam) {
		Bundle bundle = new Bundle();
		for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
			bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
		}
		HuaWeiSDKController.m_hiAnalyticsInstance.onEvent(strEventName, bundle);
	}

	/**
	 * These wrappers differ only in the event name passed on.
	 */
	public void uploadHWRegisterEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("Register", mapParam);
	}

	public void uploadHWLoginEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("Login", mapParam);
	}

	public void uploadHWViewProductEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("ViewProduct", mapParam);
	}

	public void uploadHWSubmitScoreEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("SubmitScore", mapParam);
	}

	public void uploadHWUpgradeLevelEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("UpgradeLevel", mapParam);
	}

	public void uploadHWConsumeVirtualCoinEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("ConsumeVirtualCoin", mapParam);
	}

	public void uploadHWWinVirtualCoinEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("WinVirtualCoin", mapParam);
	}

	public void uploadHWStartBattleEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("StartBattle", mapParam);
	}

	public void uploadHWEndBattleEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("EndBattle", mapParam);
	}

	public void uploadHWUserIDEventMaitPoint(HashMap<String, Object> mapParam) {
		uploadHWEvent("UserID", mapParam);
	}

	/****************************** 广告 ******************************/
	public void initAds(String strAppID, String strRewardVideoID, String strInterstitialID, String strBannerID) {
		// Each ad call delegates to the AdsHelper built in onCreate.
		m_adsHelper.initAds(strAppID, strRewardVideoID, strInterstitialID, strBannerID);
	}

	public void preloadVideoAds(String strSceneID) {
		m_adsHelper.preloadVideoAds(strSceneID);
	}

	public void playVideoAds(String strSceneID) {
		m_adsHelper.playVideoAds(strSceneID);
	}

	public void playInterstitialAds(String strSceneID) {
		m_adsHelper.playInterstitialAds(strSceneID);
	}

	public void showBannerAds() {
		m_adsHelper.showBannerAds();
	}

	public void hideBannerAds() {
		m_adsHelper.hideBannerAds();
	}
}
