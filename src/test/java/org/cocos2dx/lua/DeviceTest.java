/*
 * Exercises device-facing bridge calls on a Robolectric activity. Shadows set telephony, Wi-Fi,
 * connectivity, sensor, vibrator and permission state, and each test then reads the call's string
 * answer or the Lua event it produces: 2 for network, 3 for battery and 10 for shake. Posted work
 * is run by idling the main looper, and the Wi-Fi test waits in short sleeps for its first event.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.galdaro.utils.ActivityUtils;

import org.cocos2dx.extension.deviceEX;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Device facts, toast, vibration, shake, permissions, clipboard, battery and network. */
public class DeviceTest extends LuaTestBase {
	@Override
	Intent startIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("panda://room?id=42"));
	}

	@Test
	public void deviceIdsFallBackToTheAndroidId() {
		Settings.Secure.putString(m_activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		TelephonyManager tm = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("imei-1");
		// getBiosID answers the Android ID even when a device ID is set, and getHDID does too
		// until READ_PHONE_STATE is granted.
		assertEquals("a1b2", call("getBiosID", "{}"));
		assertEquals("a1b2", call("getHDID", "{}"));//没有READ_PHONE_STATE
		shadowOf(m_activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("imei-1", call("getHDID", "{}"));
		// An empty device ID counts as missing and falls back to the Android ID.
		shadowOf(tm).setDeviceId("");
		assertEquals("a1b2", call("getHDID", "{}"));
	}

	@Test
	public void operatorIdComesFromTheSimOperatorCode() {
		TelephonyManager tm = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Each pair is a SIM operator code and its expected ID; "31026" matches none of the lists
		// and gives "0".
		String[][] cases = {{"46002", "1"}, {"46009", "2"}, {"46011", "3"}, {"31026", "0"}};
		for (String[] c : cases) {
			shadowOf(tm).setSimOperator(c[0]);
			assertEquals(c[0], c[1], call("GetOperatorsID", "{}"));
		}
	}

	@Test
	public void channelsUuidAndJumpParams() {
		assertEquals("huawei", call("GetChannel", "{}"));
		assertEquals("hms", call("GetSDKChannel", "{}"));
		String uuid = call("getUUID", "{}");
		// A UUID string is 36 characters long, and the second call must return the stored one.
		assertEquals(36, uuid.length());
		assertEquals(uuid, call("getUUID", "{}"));
		assertEquals("panda://room?id=42", call("getJumpParams", "{}"));
		call("clearJumpParams", "{}");
		assertEquals("", call("getJumpParams", "{}"));
		// A new intent puts its own URI in place of the cleared link.
		m_activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("panda://pay")));
		assertEquals("panda://pay", call("getJumpParams", "{}"));
	}

	@Test
	public void toastsShowTheirMessage() {
		call("ShowToast", "{\"strMsg\":\"hello\"}");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		call("ScanQRCode", "{}");
		// ScanQRCode only shows a fixed not-supported message.
		assertEquals("二维码扫描功能暂不支持", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneShakeVibratesOnTrueAndCancelsOtherwise() {
		Vibrator vibrator = (Vibrator) m_activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals("true", call("StartPhoneShake", "{\"strEnable\":\"true\"}"));
		assertTrue(shadowOf(vibrator).isVibrating());
		call("StartPhoneShake", "{\"strEnable\":\"false\"}");
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void shakingThePhoneSendsEvent10UntilStopped() throws Exception {
		SensorManager sm = (SensorManager) m_activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accelerometer);
		assertEquals("true", call("startListenShake", "{\"nGap\":\"1\"}"));
		shake(sm, accelerometer);
		assertEquals(1, count(10));
		call("stopListenShake", "{}");
		// After stopListenShake the same readings produce no event, so the count stays at 1.
		shake(sm, accelerometer);
		assertEquals(1, count(10));
	}

	/**
	 * Sends a still reading, waits 5 ms, then sends a reading of 20 on every axis, so two timed
	 * samples differ sharply; idle then delivers any resulting event.
	 */
	private static void shake(SensorManager sm, Sensor accelerometer) throws Exception {
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{0, 0, 0}).build());
		Thread.sleep(5);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{20, 20, 20}).build());
		idle();
	}

	@Test
	public void permissionsAnswerTrueWhenGrantedElseRequestTheMissing() {
		// With nothing granted, the call answers "false" and requests WRITE_EXTERNAL_STORAGE.
		assertEquals("false", call("CheckWriteStoragePermission", "{}"));
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(m_activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(m_activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		assertEquals("true", call("CheckWriteStoragePermission", "{}"));
		// With both storage permissions granted, only READ_PHONE_STATE is missing, so the request
		// holds exactly that one.
		assertEquals("false", call("CheckAllPermission", "{}"));
		String[] requested = shadowOf(m_activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(1, requested.length);
		assertEquals(Manifest.permission.READ_PHONE_STATE, requested[0]);
		shadowOf(m_activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("true", call("CheckAllPermission", "{}"));
	}

	@Test
	public void activityUtilsChecksAndRequestsPermissions() {
		// -1 is PackageManager.PERMISSION_DENIED.
		assertEquals(-1, ActivityUtils.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
		// The permissions arrive as a JSON array string, and the request is posted, so idle must
		// run before it is visible.
		ActivityUtils.requestPermissions("[\"android.permission.READ_PHONE_STATE\",\"android.permission.VIBRATE\"]");
		idle();
		assertEquals(2, shadowOf(m_activity).getLastRequestedPermission().requestedPermissions.length);
		ActivityUtils.setRequestedOrientation(0);
		idle();
		// 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
		assertEquals(0, m_activity.getRequestedOrientation());
		ActivityUtils.goIntentSetting();
		Intent settings = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings intent opens this app's details page through a package: URI.
		assertEquals("package:com.talvadex.chapter_2", settings.getDataString());
	}

	@Test
	public void clipboardKeepsWhatWasSet() {
		call("setClipBoard", "{\"strName\":\"room 42\"}");
		assertEquals("room 42", call("getClipBoard", "{}"));
		((ClipboardManager) m_activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
		// An empty clipboard reads as "".
		assertEquals("", call("getClipBoard", "{}"));
	}

	@Test
	public void batteryBroadcastsBecomeEvent3UntilClosed() {
		call("startBatteryState", "{}");
		m_activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60));
		idle();
		// Level 30 on scale 60 is reported as 50, the level as a percentage of the scale.
		assertEquals("50", event(3).get("strLevel").getAsString());
		m_activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));//没有电量信息按100上报
		idle();
		assertEquals("100", event(3).get("strLevel").getAsString());
		call("closeGetBattery", "{}");
		m_activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 100));
		idle();
		// The broadcast after closeGetBattery is not reported, so only the first two count.
		assertEquals(2, count(3));
	}

	@Test
	public void wifiRssiBecomesEvent2WithItsLevel() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wm = (WifiManager) m_activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// An RSSI of -75 is expected as level "3", and nType "1" marks Wi-Fi.
		shadowOf(info).setRssi(-75);
		shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
		shadowOf(wm).setConnectionInfo(info);
		assertEquals("02:00:00:aa:bb:cc", call("getMacAddress", "{}"));
		call("startGetNetState", "{\"ctime\":\"1\"}");
		// The event arrives asynchronously after startGetNetState, so the loop sleeps and idles up
		// to 100 times, about two seconds, until the first event 2 appears.
		for (int i = 0; i < 100 && event(2) == null; i++) {
			Thread.sleep(20);
			idle();
		}
		call("closeGetNetState", "{}");
		assertEquals("3", event(2).get("strLevel").getAsString());
		assertEquals("1", event(2).get("nType").getAsString());
	}

	@Test
	public void mobileSignalBecomesEvent2OfType2() {
		ConnectivityManager cm = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
		call("startGetNetState", "{\"ctime\":\"1\"}");
		TelephonyManager tm = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).getListener().onSignalStrengthsChanged(new SignalStrength());//GSM信号未知(99): 按4级上报
		idle();
		assertEquals("4", event(2).get("strLevel").getAsString());
		// nType "2" marks a mobile connection, against "1" for Wi-Fi.
		assertEquals("2", event(2).get("nType").getAsString());
		call("closeGetNetState", "{}");
	}
}
