/*
 * Connects Android device state to the game's Lua side: clipboard read and write, battery level,
 * and network signal strength. init must run first, because every entry point uses the stored
 * activity. Network monitoring takes a path chosen by GetNetworkType: on Wi-Fi a Timer polls the
 * RSSI and turns it into a 0–4 level, and on mobile data a PhoneStateListener turns signal dBm
 * into a 0–4 level. Both paths report through NativeLuaBridge.WifiStateChange with type 1 or 2,
 * queued onto the GL thread, and each poller shuts itself off once the active network type no
 * longer matches. Battery changes arrive through a registered broadcast receiver and reach Lua via
 * BatteryChange, and static flags keep repeated start calls from registering or scheduling twice.
 */
package org.cocos2dx.extension;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.NativeLuaBridge;

public class deviceEX {

	// =========================================================================

	private static Cocos2dxActivity s_instance;
	public static String tempStr = "";
	public static int Powerlevel;
	public static int Powerscale;

	/**
	 * Must be called before any other method, since all of them dereference s_instance.
	 */
	public static void init(Cocos2dxActivity activity) {
		s_instance = activity;

	}

	// 设置剪贴板内容
	public static void setClipBoard(String strName) {

		// Blank or whitespace-only text is ignored, so the clipboard is never overwritten with
		// nothing; a null argument throws here.
		if (strName.trim().equals("")){
			return;
		}
		
		// The clipboard write and the Toast are posted to the UI thread, because callers may be on
		// another thread.
		s_instance.runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// Only versions above HONEYCOMB take this branch; on older ones nothing is copied
				// and no toast is shown.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) s_instance
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", strName);
					clipboard.setPrimaryClip(clip);

					Toast.makeText(s_instance, "内容已复制到剪贴板",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 获取剪贴板内容
	public static String getClipBoard() {

		ClipboardManager clipboardManager = (ClipboardManager) s_instance
				.getSystemService(Context.CLIPBOARD_SERVICE);

		if (clipboardManager == null) {
			Log.i("cp", "clipboardManager==null");

			tempStr = "";
			return tempStr;
		}

		// Reset first so that a missing clip or a non-text item returns "" rather than the
		// previous result.
		tempStr = "";
		ClipData localClipData = clipboardManager.getPrimaryClip();
		if (localClipData != null && localClipData.getItemCount() > 0) {
			// Only the first clip item is read, and an item whose getText is null yields "".
			ClipData.Item localItemAdd = localClipData.getItemAt(0);
			if (localItemAdd != null && localItemAdd.getText() != null) {
				tempStr = localItemAdd.getText().toString();
			}
		}
		return tempStr;
	}

	// =========================================================================
	private final static int netStateEventID = -4994;
	private final static int wifiStateEventID = -4995;
	private static IntentFilter batteryLevelFilter = new IntentFilter(
			Intent.ACTION_BATTERY_CHANGED);
	public static BroadcastReceiver batteryLevelRcvr = null; // 接收器
	private static Intent intent = null;
	/**
	 * Stays at 100 until the first broadcast arrives, and falls back to 100 whenever the level or
	 * scale extras are missing.
	 */
	private static int batteryLevel = 100;
	private static WifiManager wifiManager = null;
	private static WifiInfo wifiInfo = null;
	private static int wifiLevel = 4; // Wifi强度等级，最强是4级
	private static TimerTask task = null;
	private static Timer timer = null;
	/**
	 * Guards against scheduling the same TimerTask twice, which Timer rejects with an
	 * IllegalStateException.
	 */
	private static boolean isStartTime = false; // 定时器，是否已经开启
	private static boolean isRegister;
	private static String netType = null;

	/**
	 * Cancels and drops both the Timer and the task, so the next start builds fresh ones; a
	 * cancelled Timer cannot be scheduled again.
	 */
	public static void closeGetWiFiState() {
		if (deviceEX.isStartTime == true) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

			if (task != null) {
				task.cancel();
				task = null;
			}
			isStartTime = false;
		}
	}

	/**
	 * The interval is in seconds, and the existing manager, timer and task are reused if already
	 * created.
	 */
	public static void startGetWifiState(final int interval) {
		if (wifiManager == null) {
			wifiManager = (WifiManager) s_instance.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
		}
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					if (wifiManager != null) {
						wifiInfo = wifiManager.getConnectionInfo();
						int rssi = wifiInfo.getRssi();
						Log.i("sdk", "LEVEL: " + rssi);
						// Maps RSSI to a level, for example -65 gives 4, -75 gives 3, -95 gives 1,
						// and any positive value or anything below -100 gives 0.
						if (rssi <= 0 && rssi >= -70) {
							wifiLevel = 4;
						} else if (rssi < -70 && rssi >= -80) {
							wifiLevel = 3;
						} else if (rssi < -80 && rssi >= -90) {
							wifiLevel = 2;
						} else if (rssi < -90 && rssi >= -100) {
							wifiLevel = 1;
						} else {
							wifiLevel = 0;
						}

						// 检测当前网络是否是wifi，否则关了定时器
						if (GetNetworkType() != "WIFI") // 网络从WIFI 切换到非WIFI
						{
							// Polling stops itself from the timer thread once the active network
							// is anything other than WIFI.
							closeGetWiFiState();
						} else { // 网络还是WIFI，上报wifi强度
							// The Lua callback is queued to the GL thread, and wifiLevel is read
							// when the queued runnable runs.
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								@Override
								public void run() {
									NativeLuaBridge.WifiStateChange(wifiLevel,
											nWifi);
								}
							});
						}

					}
				}
			};
		}

		if (isStartTime == false) {
			// With an interval of 0 nothing is scheduled, yet the flag is still set, so later
			// starts do nothing until closeGetWiFiState runs.
			if (timer != null && task != null && interval != 0) {
				// The first poll runs immediately, and the period is in milliseconds; an interval
				// of 5 polls every 5000 ms.
				timer.schedule(task, 0, interval * 1000); // 立即开始计数
			}
			isStartTime = true;
		}
	}

	public static void closeGetBattery() {
		// Unregisters only while registered, and drops the receiver so the next start creates a
		// new one.
		if (batteryLevelRcvr != null && isRegister == true) {
			s_instance.unregisterReceiver(batteryLevelRcvr);
			batteryLevelRcvr = null;
			isRegister = false;
		}
	}

	public static void startBatteryState() {
		if (batteryLevelRcvr == null) {
			// 注册广播接收器进行继续接收
			batteryLevelRcvr = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// 接收电量
					int rawlevel = intent.getIntExtra("level", -1);
					int scale = intent.getIntExtra("scale", -1);
					// Converts to a percentage; a level of 45 on a scale of 50 gives 45 * 100 / 50
					// = 90.
					if (rawlevel >= 0 && scale > 0) {
						deviceEX.batteryLevel = (rawlevel * 100) / scale;
					} else {
						deviceEX.batteryLevel = 100;
					}
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
						@Override
						public void run() {
							NativeLuaBridge.BatteryChange(deviceEX.batteryLevel);
						}
					});
				}

			};
		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
		// to onReceive right away.
		if (isRegister == false) {
			s_instance.registerReceiver(batteryLevelRcvr, batteryLevelFilter);
			isRegister = true;
		}
	}

	/**
	 * Network type codes passed as the second argument to WifiStateChange.
	 */
	private static int nWifi = 1; // 1表示WiFi
	private static int nMob = 2; // 2表示移动网络

	// ================Gprs===========================
	private static int singnalLevel = 0;
	private static TelephonyManager tm = null;
	private static PhoneStateListener mylistener = null;

	/**
	 * The TelephonyManager and listener are created once and reused, so the context argument only
	 * matters on the first call.
	 */
	public static void getCurrentNetDBM(Context context) {
		// 获取GSM的强度
		if (tm == null) {
			tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

		}
		if (mylistener == null) {
			mylistener = new PhoneStateListener() {
				// 监听信号强度
				@Override
				public void onSignalStrengthsChanged(SignalStrength signalStrength) {
					super.onSignalStrengthsChanged(signalStrength);
					String signalInfo = signalStrength.toString();
					// 得到当前网络信号的字符串,可能有多个信号(包含蓝牙 CDMA GSM)，对应不同的分隔符
					String[] params = signalInfo.split(" ");
					if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) // 4g
					{
						// On LTE, getDbm is looked up by reflection; if that fails, 0 is stored,
						// which the mapping below turns into level 4 because 0 >= -97.
						try {
							// 通过反射调用 getDbm
							Method method = signalStrength.getClass()
									.getMethod("getDbm");
							singnalLevel = (Integer) method
									.invoke(signalStrength);

						} catch (Exception e) {
							singnalLevel = 0;
						}

					} else if ((tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP)
							|| (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS)) // 3g

					{
						// 按运营商选择信号强度来源
						String simOperator = tm.getSimOperator();
						if (simOperator != null) {
							if (simOperator.equals("46000")
									|| simOperator.equals("46002")) {
								// 中国移动
								singnalLevel=0;

							} else if (simOperator.equals("46001")
									|| simOperator.equals("46006")
									|| simOperator.equals("46009")) {
								// 中国联通
								try
								{
								singnalLevel = signalStrength
										.getCdmaDbm();
								}
								catch(Exception e)
								{
									
								}
							} else if (simOperator.equals("46003")
									|| simOperator.equals("46005")
									|| simOperator.equals("46011")) {
								// 中国电信
								singnalLevel = signalStrength
										.getEvdoDbm();
							}
						}
					} else {
						int asudbm = signalStrength.getGsmSignalStrength();
						// Converts GSM ASU to dBm, for example an ASU of 20 gives 20 * 2 - 113 =
						// -73.
						singnalLevel = asudbm * 2 - 113;
					}

					// Maps dBm to a level: -73 gives 4, -100 gives 3, -108 gives 2, -115 gives 1,
					// and anything below -120 gives 0.
					if (singnalLevel >= -97) {
						singnalLevel = 4;
					} else if (singnalLevel < -97 && singnalLevel >= -105) {
						singnalLevel = 3;
					} else if (singnalLevel < -105 && singnalLevel >= -110) {
						singnalLevel = 2;
					} else if (singnalLevel < -110 && singnalLevel >= -120) {
						singnalLevel = 1;
					} else {
						singnalLevel = 0;
					}

					// 仍为移动网络时上报信号强度，否则取消监听
					if (GetNetworkType() != "WIFI" && GetNetworkType() != "")
					{
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								NativeLuaBridge.WifiStateChange(singnalLevel, nMob);
							}
						});
					} else {
						closeNetStateListener();
					}
				}

				@Override
				public void onServiceStateChanged(ServiceState serviceState) {
					super.onServiceStateChanged(serviceState);
					// Each state is matched but none triggers any action, and listen below
					// subscribes only to signal strengths, not service state.
					switch (serviceState.getState()) {
					case ServiceState.STATE_EMERGENCY_ONLY:
						// 仅仅是显示Emergency call(紧急呼叫)
						break;
					case ServiceState.STATE_IN_SERVICE:
						// 显示的是运营商名字
						break;
					case ServiceState.STATE_OUT_OF_SERVICE:
						// 没有服务,一般为无信号,或者信号很弱
						break;
					case ServiceState.STATE_POWER_OFF:
						// 无线电已关闭(如飞行模式),没有信号
						break;
					default:

						break;
					}
				}
			};
		}

		if (tm != null && mylistener != null) {
			tm.listen(mylistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
	}

	public static void closeNetStateListener() {
		// Unsubscribing is posted to the UI thread, where the listener was registered; tm and the
		// listener are kept, so a later start reuses them.
		s_instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mylistener != null && tm != null) {
					tm.listen(mylistener, PhoneStateListener.LISTEN_NONE);
				}
			}
		});
	}

	/**
	 * Returns "WIFI", "2G", "3G", "4G" or a raw subtype name, and "" when nothing is connected or
	 * the type is neither Wi-Fi nor mobile.
	 */
	public static String GetNetworkType() {
		String strNetworkType = "";
		// The "3G" default is only a placeholder, because the mobile branch replaces it with the
		// real subtype name before reading it.
		String _strSubTypeName = "3G";
		ConnectivityManager connectivityManager = (ConnectivityManager) s_instance
				.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络相关的系统服务
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 判断当前网络是否已经连接
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 子类型名称，如 WCDMA、EVDO、EDGE、GPRS 等
				_strSubTypeName = networkInfo.getSubtypeName();
				// 网络子类型
				int subtype = networkInfo.getSubtype();
				switch (subtype) {
				case TelephonyManager.NETWORK_TYPE_1xRTT: // cdma
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE: // edge（2.75G）
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS: // gprs（2.5G）
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS: // wcdma
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE: // 4g lte
					strNetworkType = "4G";
					break;
				default:
					// 其他子类型按名称判断是否为3G，否则直接返回子类型名称
					if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
							|| _strSubTypeName.equalsIgnoreCase("WCDMA")
							|| _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
						strNetworkType = "3G";
					} else {
						// Other names are returned unchanged, so callers can receive values other
						// than the four fixed labels.
						strNetworkType = _strSubTypeName;
					}

					break;
				}
			}
		}
		return strNetworkType;
	}

	// 启动网络测试
	public static void startGetNetState(int interval) {
		// The network type at start time decides whether Wi-Fi polling or the telephony listener
		// is used.
		netType = GetNetworkType();
		if (netType == "WIFI") {
			startGetWifiState(interval);
		} else if (netType != "") {
			// 在主线程中注册信号监听
			s_instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getCurrentNetDBM(s_instance);
				}
			});
		}
	}

	// 关闭网络测试
	public static void closeGetNetState() {
		// The network type is read again rather than taken from the start call, so if the network
		// changed in the meantime, the other mechanism is the one closed.
		netType = GetNetworkType();
		if (netType == "WIFI") {
			closeGetWiFiState();
		} else if (netType != "") {
			closeNetStateListener();
		}

	}

}
