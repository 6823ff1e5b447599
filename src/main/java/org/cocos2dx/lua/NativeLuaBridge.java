/*
 * Connects script code running in the game engine with Android services, in both directions. Calls
 * into Java arrive at CallNativeFunction as a method name plus a JSON object. That JSON is decoded
 * into a HashMap, and the public static method of that name taking a HashMap is invoked by
 * reflection; its string result is returned, or "-1" on any failure. Results flow back through
 * CallNativeEventListener or CallNativeLuaFuncReal, which wrap an event id or function name with a
 * parameter map in JSON and pass it to the Lua handles stored by the two Bind methods. onCreate
 * must run before the activity-backed handlers, because it stores the activity they all share.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.generatemodule.GeneralModuleManager;
import com.generatemodule.MoudleEvent;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.cocos2dx.extension.deviceEX;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.tools.buglySdkHelper;

public class NativeLuaBridge {
	/**
	 * Set only by onCreate; every handler that dereferences it throws NullPointerException before
	 * then, and inside CallNativeFunction that turns into the "-1" result.
	 */
	private static AppActivity m_pActivity;
	/**
	 * Reported to scripts by getSDKType as the string "0".
	 */
	public static final int _compilation_sdktype = 0;
	

	/**
	 * Obtained once when the class loads, so module calls work even before onCreate; onCreate
	 * registers the event listener on it.
	 */
	private static GeneralModuleManager m_pGeneralModule = GeneralModuleManager.getInstance();
	//事件类型定义
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * These numbers are sent to Lua as nEventID, so scripts must use the same values; they are not
	 * contiguous (19 and 34 sit among the others) and must stay distinct.
	 */
	private static int EVENT_ICON_SELECT_RETURN = 1;
	private static int EVENT_WIFI_STATE_CHANGE = 2;
	private static int EVENT_BATTERY_CHANGE = 3;
	private static int EVENT_OPEN_PHOTO_RETURN = 4;
	private static int EVENT_SHARE2_WECHAR_RETURN = 5;
	private static int EVENT_WECHAT = 6;
	private static int EVENT_OPENINSTALL = 7;
	private static int EVENT_ALIPAY = 8;
	private static int EVENT_ADS_RETURN =9;
	private static int EVENT_SHAKE_PHONE = 10;
	private static int EVENT_AWSKD_LOGIN_EVENT = 11;
	private static int EVENT_SKD_EVENT = 12;
	private static int EVENT_YSDK_RESULT = 20;
	private static int EVENT_LOGOUT_RESULT = 21;
	private static int EVENT_HWCODE_RET = 22;
	private static int EVENT_HWPAY_RET = 23;
	private static int EVENT_FEEDBACK_RET = 24;
	private static int EVENT_HIDE_LOADING = 34;
	private static int EVENT_AMAP_RESULT = 19;


	
	/**
	 * Lua function handles, where -1 means not yet bound; until a Bind call replaces them,
	 * outgoing events and callbacks are dropped with a console message.
	 */
	private static int m_luaEventListener = -1;
	private static int m_callNativeLuaFunc = -1;
	
	
	/**
	 * Registered with the module manager in onCreate, so module callbacks reach this class through
	 * it.
	 */
	public static class GeneralMouleEventListener implements MoudleEvent
	{
		/**
		 * Delegates to the activity, so it depends on onCreate having stored one.
		 */
		public void runOnGLThread(Runnable r){
			m_pActivity.runOnGLThread(r);//调用AppActivity中的runOnGLThread函数
		}
		/**
		 * Hands a named callback straight to CallNativeLuaFuncReal, which needs the handle from
		 * BindCallNativeLuaFunc.
		 */
		public void CallNativeLuaFunc(String strName, HashMap<String, Object> val){//设置的Java给C层要回调的函数
			NativeLuaBridge.CallNativeLuaFuncReal(strName,val);
		}
		/**
		 * Maps a module event name to its numeric id; any name without a branch here is logged and
		 * otherwise ignored. HWCodeRet and HWLoginRet both become EVENT_HWCODE_RET (22), so
		 * scripts must tell them apart by the map contents. mapParam must be non-null because
		 * toString is called on it for logging.
		 */
		public void EventListener(
				String strEventName, HashMap<String, Object> mapParam) {//模块调用
			Log.i("NativeLuaBridge:Event", strEventName);
			Log.i("NativeLuaBridge:map", mapParam.toString());
			if(strEventName.equals("wechat")){
				NativeLuaBridge.CallNativeEventListener(EVENT_WECHAT,mapParam);//事件监听
			}
			else if(strEventName.equals("openinstall")){
				NativeLuaBridge.CallNativeEventListener(EVENT_OPENINSTALL,mapParam);
			}
			else if(strEventName.equals("alipay")){
				NativeLuaBridge.CallNativeEventListener(EVENT_ALIPAY,mapParam);
			}
			else if(strEventName.equals("YSDK")){
				Log.i("bridgelog","回调------YSDK");
				NativeLuaBridge.CallNativeEventListener(EVENT_YSDK_RESULT,mapParam);
			}
			else if(strEventName.equals("logOut")){
				Log.i("bridgelog","回调------logOut");
				NativeLuaBridge.CallNativeEventListener(EVENT_LOGOUT_RESULT,mapParam);
			}
			else if(strEventName.equals("HWCodeRet") || strEventName.equals("HWLoginRet")){
				Log.i("bridgelog","回调------" + strEventName);
				NativeLuaBridge.CallNativeEventListener(EVENT_HWCODE_RET,mapParam);
			}
			else if(strEventName.equals("HWPayRet")){
				Log.i("bridgelog","回调------HWPayRet");
				NativeLuaBridge.CallNativeEventListener(EVENT_HWPAY_RET,mapParam);
			}
			else if(strEventName.equals("hideLoading")){
				Log.i("bridgelog","回调------hideLoading");
				NativeLuaBridge.CallNativeEventListener(EVENT_HIDE_LOADING,mapParam);
			}
		}
	}
	
	/**
	 * Saves the activity before registering the listener, so listener callbacks that use
	 * m_pActivity find it set.
	 */
	public static void onCreate(AppActivity activity){
		m_pActivity = activity;//和AppActiviy建立联系
		m_pGeneralModule.setEventListener(new GeneralMouleEventListener());
	} 
	
	/**
	 * Accepts any int and always returns true; a later call replaces the earlier handle.
	 */
	public static boolean BindNativeEventListener(int handler){	//绑定EventListener	
		m_luaEventListener = handler;		
		return true;
	}
	
	public static boolean BindCallNativeLuaFunc(int handler){//绑定回调函数
		m_callNativeLuaFunc = handler;		
		return true;
	}
	
	/**
	 * Wraps the id and map in one JSON object with keys nEventID and mapParam; e.g.
	 * BatteryChange(80) sends nEventID 3 with mapParam {"strLevel":"80"}. It calls into Lua on the
	 * current thread; some callers below post to the GL thread first, but this method does not
	 * switch threads itself.
	 */
	public static void CallNativeEventListener(int nEventID, HashMap<String, Object>mapParam){//产生事件函数
		if(m_luaEventListener == -1){
			System.out.println("error NativeLuaBridge:CallNativeEventListener() didn't bind EventListener");
			return;
		}
		HashMap<String, Object> _mapParam = new HashMap<String, Object>(); 
		_mapParam.put("nEventID", nEventID);
		_mapParam.put("mapParam", mapParam);
		Gson gson = new Gson();
		String json = gson.toJson(_mapParam);
		System.out.print("NativeLuaBridge:CallNativeEventListener() ========== ");		
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_luaEventListener, json);//切换回LUA环境,传输json数据类型
	}
	
	/**
	 * Same envelope as CallNativeEventListener, but the key nFuncID carries the function name
	 * string instead of a number, and it uses the handle from BindCallNativeLuaFunc.
	 */
	public static void CallNativeLuaFuncReal(String strFuncName, HashMap<String, Object>mapParam){//通过函数名字创建回调函数
		if(m_callNativeLuaFunc == -1){
			System.out.println("error NativeLuaBridge:CallNativeLuaFuncReal() didn't bind EventListener");
			return;
		}
		HashMap<String, Object> _mapParam = new HashMap<String, Object>(); 
		_mapParam.put("nFuncID", strFuncName);
		_mapParam.put("mapParam", mapParam);
		Gson gson = new Gson();
		String json = gson.toJson(_mapParam);
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_callNativeLuaFunc, json);//转给C++处理
	}
	
	/******************************主要函数接口供C++中调用*************************************/
	public static String CallNativeFunction(String strFuncName, String strJsonInfo){//核心函数，接受C++的字符串
		String strRet = "-1";
		try{
			Log.i("NativeLuaBridge",strFuncName);
			Log.i("NativeLuaBridge json",strJsonInfo);
			
			Gson gson = new Gson();
			// Gson fills a plain HashMap here, and JSON numbers become Double values, so handlers
			// that cast a value to String need scripts to send numbers as strings; e.g.
			// {"ctime":5} fails with ClassCastException, while {"ctime":"5"} works.
			HashMap<String, Object> mapParam = gson.fromJson(strJsonInfo, new HashMap<String, Object>().getClass());
			// getMethod finds only public methods whose single parameter type is exactly HashMap,
			// so methods taking other arguments, such as openPhotoResult or BatteryChange, cannot
			// be reached by name.
			Method method = NativeLuaBridge.class.getMethod(strFuncName, mapParam.getClass());
			Log.i("NativeLuaBridge","exe");
			// A null receiver works only because every matching method is static.
			strRet = (String)method.invoke(null, mapParam);

		}
		catch(Exception ex){
			System.out.println("NativeLuaBridge:CallNativeFunction() error !!!!!, strFuncName:" + strFuncName);
			// Prints the cause when present, so a handler's own exception shows instead of the
			// reflection wrapper that invoke throws around it.
			System.out.println("error info is:" + (ex.getCause() == null ? ex : ex.getCause()));
		}
		return strRet;
	}
	
	/**
	 * The getters below ignore their map and return the activity's answer directly; getCpuID and
	 * getMachineName both return getMobileModel.
	 */
	public static String getVersion(HashMap<String, Object> mapParam){//获取系统版本
		return m_pActivity.getSysVersion();
	}
	public static String getMacAddress(HashMap<String, Object> mapParam){
		return m_pActivity.getLocalMacAddress();
	}
	public static String getBiosID(HashMap<String, Object> mapParam){
		return m_pActivity.getAndroidId();
	}
	public static String getCpuID(HashMap<String, Object> mapParam){
		return m_pActivity.getMobileModel();
	}
	public static String getHDID(HashMap<String, Object> mapParam){
		return m_pActivity.getDeviceId_2();
	}
	public static String getMachineName(HashMap<String, Object> mapParam){
		return m_pActivity.getMobileModel();
	}
	public static String getUUID(HashMap<String, Object> mapParam){//Activity中获取唯一标识的信息的方法
		return m_pActivity.getUUID();
	}
	
	
	/**
	 * Shows a toast through the activity and reports "true" regardless.
	 */
	public static String ScanQRCode(HashMap<String, Object> mapParam){//扫描二维码
		m_pActivity.ToShowToast("二维码扫描功能暂不支持");
		return "true";
	}
	public static String ChooseFace(HashMap<String, Object> mapParam){//跳转选择头像
		m_pActivity.ToSelectIcon();
		return "true";
	}
	/**
	 * Takes no map, so it cannot be called through CallNativeFunction; it sends event 1 with a
	 * null parameter map.
	 */
	public static void CBChooseFaceFinish(){
		CallNativeEventListener(EVENT_ICON_SELECT_RETURN, null);
	}

	public static String ChooseFeedBackFace(HashMap<String, Object> mapParam){//跳转选择反馈界面
		m_pActivity.ToSelectIconFeedBack();
		return "true";
	}
	/**
	 * Sends EVENT_FEEDBACK_RET (24) with a null parameter map; like CBChooseFaceFinish, it takes
	 * no HashMap and cannot be dispatched by name.
	 */
	public static void CBFeedBackFinish(){
		CallNativeEventListener(EVENT_FEEDBACK_RET, null);
	}




	public static String ShowToast(HashMap<String, Object> mapParam){//显示信息
		// The message must be a JSON string under strMsg; any other JSON type fails the cast.
		String strMsg =  (String)mapParam.get("strMsg");
		m_pActivity.ToShowToast(strMsg);
		return "true";
	}
	
	public static String StartPhoneShake(HashMap<String, Object> mapParam){
		// strEnable is passed on as a string, not converted to a boolean here.
		String strEnable =  (String)mapParam.get("strEnable");
		m_pActivity.StartShake(strEnable);
		return "true";
	}
	public static String GetAppVersion(HashMap<String, Object> mapParam){
		return m_pActivity.GetAppVersion();
	}
	public static String CheckWriteStoragePermission(HashMap<String, Object> mapParam){
		return m_pActivity.CheckWriteStoragePermission();
	}

	public static String CheckAllPermission(HashMap<String, Object> mapParam){
		return m_pActivity.CheckAllPermission();
	}

	public static String getIsWeChatInstall(HashMap<String, Object> mapParam){
		// Routed to the module manager under module "wechat", so the answer comes from that module
		// rather than the activity.
		return m_pGeneralModule.callModuleFunc("wechat", "getIsWeChatInstall", mapParam);
	}
	public static String GetAppPakName(HashMap<String, Object> mapParam){
		return m_pActivity.getPakName();
	}
	public static String GetOperatorsID(HashMap<String, Object> mapParam){//运营商标签
		// The activity's id value is converted to a string, since every dispatch result is a
		// String.
		return String.valueOf(m_pActivity.GetOperatorsID());
	}
	public static String GetChannel(HashMap<String, Object> mapParam){//查看渠道
		return m_pActivity.GetChannel();
	}
	public static String GetSDKChannel(HashMap<String, Object> mapParam){
		return m_pActivity.GetSDKChannel();
	}
	public static String SaveImageToGallery(HashMap<String, Object> mapParam){
		// The image value is read from key img and passed through as a string; the result is
		// always "true".
		String strImg =  (String)mapParam.get("img");
		m_pActivity.saveImageToGallery(strImg);
		return "true";
	}

	
	/**
	 * The level is sent as a decimal string, e.g. 80 becomes "80".
	 */
	public static void BatteryChange(int nPower){
		HashMap<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("strLevel", String.valueOf(nPower));
		CallNativeEventListener(EVENT_BATTERY_CHANGE,mapParam);
	}
	/**
	 * Both values are sent as strings, including nType, whose prefix suggests an int.
	 */
	public static void WifiStateChange(int nLevel, int nType ){
		HashMap<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("strLevel", String.valueOf(nLevel));
		mapParam.put("nType", String.valueOf(nType));
		CallNativeEventListener(EVENT_WIFI_STATE_CHANGE,mapParam);
	}
	
	/**
	 * Needs no activity, so it works before onCreate.
	 */
	public static String getSDKType(HashMap<String, Object> mapParam){
		return String.valueOf(_compilation_sdktype);
	}


	/**
	 * The four statistics calls forward the whole map to the module named "umeng", each with a
	 * fixed function name.
	 */
	public static String eventStatistics(HashMap<String, Object> mapParam){
		return m_pGeneralModule.callModuleFunc("umeng", "onEvent", mapParam);
	}
	public static String payStatistics(HashMap<String, Object> mapParam){
		return m_pGeneralModule.callModuleFunc("umeng", "pay", mapParam);
	}
	public static String loginStatistics(HashMap<String, Object> mapParam){
		return m_pGeneralModule.callModuleFunc("umeng", "login", mapParam);
	}
	public static String signoutStatistics(HashMap<String, Object> mapParam){
		return m_pGeneralModule.callModuleFunc("umeng", "signout", mapParam);
	}

	public static String share2weixin(HashMap<String, Object> mapParam){
		return "true";
	}
	public static String setClipBoard(HashMap<String, Object> mapParam){
		// The text comes from key strName; the result is "" rather than "true".
		String strName =  (String)mapParam.get("strName");
		deviceEX.setClipBoard(strName);
		return "";
	}
	public static String getClipBoard(HashMap<String, Object> mapParam){
		return deviceEX.getClipBoard();
	}


	public static String getLocationPermission(HashMap<String, Object> mapParam){
		return "";
	}
	
	public static String closeGetBattery(HashMap<String, Object> mapParam){
		deviceEX.closeGetBattery();
		return "";
	}
	public static String startBatteryState(HashMap<String, Object> mapParam){
		deviceEX.startBatteryState();
		return "";
	}
	public static String startGetNetState(HashMap<String, Object> mapParam){

        // ctime must be a decimal string such as "5" (giving 5); anything else throws, and the
        // dispatcher returns "-1".
        deviceEX.startGetNetState(Integer.valueOf((String)mapParam.get("ctime")));
		return "";
	}
	public static String closeGetNetState(HashMap<String, Object> mapParam){

		deviceEX.closeGetNetState();
		return "";
	}
	
	/**
	 * Takes a String, so it is reached by direct Java calls, not by name dispatch; the path is
	 * sent under picName with event 4.
	 */
	public static String openPhotoResult(String strPicPath){//相册图片返回
		Log.i("xiangce",strPicPath);
		HashMap<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("picName", String.valueOf(strPicPath));
		CallNativeEventListener(EVENT_OPEN_PHOTO_RETURN,mapParam);
		return "";
	}
	public static String ToSelectPhoto(HashMap<String, Object> mapParam){//开启相册功能
		Log.i("bridgelog","hello-----toSelectPhoto");
		m_pActivity.ToSelectPhoto();
		return "";
	}
    /**
     * The login methods below ignore their map and only tell the activity to act; results come
     * back later as events.
     */
    public static String loginInit(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----loginInit");
        m_pActivity.initAndSetupCallback();
        return "";
    }
    public static String qqLogin(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----qqLogin");
        m_pActivity.qqLogin();
        return "";
    }
    public static String wxLogin(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----wxLogin");
        m_pActivity.wxLogin();
        return "";
    }
    public static String qqLogOut(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----qqLogOut");
        // This message is passed to the activity's logout as its reason text.
        m_pActivity.logout("用户切换账号");
        return "";
    }
    /**
     * Sends the map back through the module manager under "YSDK", a name that EventListener maps
     * to EVENT_YSDK_RESULT (20).
     */
    public static String QQLoginRet(HashMap<String,Object> mapParam){
        System.out.println("QQLoginRet");
        m_pGeneralModule.CallCBEventListener("YSDK",mapParam);
        return "";
    }
    /**
     * Uses the name "logOut", which EventListener maps to EVENT_LOGOUT_RESULT (21); the spelling
     * must match exactly.
     */
    public static String logOutRet(HashMap<String,Object> mapParam){
        System.out.println("logOutRet");
        m_pGeneralModule.CallCBEventListener("logOut",mapParam);
        return "";
    }
    public static String buyGoods(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----buyGoods");
        // The purchase parameters are read from key url_params as one string.
        String urlParams = (String)mapParam.get("url_params");
        m_pActivity.buyGoods(urlParams);
        return "";
    }

	/**
	 * The upload methods below pass the whole map to the activity unchanged and return "".
	 */
	public static String uploadHWRegisterEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWRegisterEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWLoginEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWLoginEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWViewProductEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWViewProductEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWSubmitScoreEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWSubmitScoreEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWUpgradeLevelEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWUpgradeLevelEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWConsumeVirtualCoinEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWConsumeVirtualCoinEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWWinVirtualCoinEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWWinVirtualCoinEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWStartBattleEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWStartBattleEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWEndBattleEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWEndBattleEventMaitPoint(mapParam);
		return "";
	}
	public static String uploadHWUserIDEventMaitPoint(HashMap<String,Object> mapParam){
		m_pActivity.uploadHWUserIDEventMaitPoint(mapParam);
		return "";
	}




    public static String buyProduct(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----buyProduct");
        // Both values must be JSON strings under goodID and szOrder; a missing key passes null on.
        String goodID = (String)mapParam.get("goodID");
		String szOrder = (String)mapParam.get("szOrder");
        m_pActivity.buyProduct(goodID,szOrder);
        return "";
    }
    /**
     * Starts the activity's silent sign-in; results come back later as HWCodeRet or HWLoginRet
     * events.
     */
    public static String hwLogin(HashMap<String,Object> mapParam){
        Log.i("bridgelog","hello-----qqLogin");
		m_pActivity.silentSignInByHwId();
        return "";
    }
    /**
     * HWCodeRet, HWLoginRet, HWPayRet and hideLoading each re-enter EventListener by name, so
     * these strings must match its branches exactly.
     */
    public static String HWCodeRet(HashMap<String,Object> mapParam){
        System.out.println("HWCodeRet");
        m_pGeneralModule.CallCBEventListener("HWCodeRet",mapParam);
        return "";
    }
    public static String HWLoginRet(HashMap<String,Object> mapParam){
        System.out.println("HWLoginRet");
        m_pGeneralModule.CallCBEventListener("HWLoginRet",mapParam);
        return "";
    }
    public static String HWPayRet(HashMap<String,Object> mapParam){
        System.out.println("HWPayRet");
        m_pGeneralModule.CallCBEventListener("HWPayRet",mapParam);
        return "";
    }
    public static String hideLoading(HashMap<String,Object> mapParam){
        System.out.println("hideLoading");
        m_pGeneralModule.CallCBEventListener("hideLoading",mapParam);
        return "";
    }

	public static String confirmBuy(HashMap<String,Object> mapParam){
		System.out.println("confirmBuy");
		// The purchase data is read as a string and passed with the activity to the controller
		// singleton.
		String inAppPurchaseData = (String)mapParam.get("inAppPurchaseData");

		HuaWeiSDKController.getInstance().confirmBuy(m_pActivity,inAppPurchaseData);

		return "";
	}
	public static String showFloatWindow(HashMap<String,Object> mapParam){
		System.out.println("showFloatWindow");
		String type = (String)mapParam.get("type");
		HuaWeiSDKController.showFloatWindow();

		return "";
	}
	public static String checkNoDelivery(HashMap<String,Object> mapParam){
		System.out.println("checkNoDelivery");
		// Asks the activity to query purchases with a null argument; the result is always "".
		m_pActivity.queryPurchases(null);

		return "";
	}





	/**
	 * These three read android.os.Build directly, so they work without an activity.
	 */
	public static String getOsVer(HashMap<String, Object> mapParam){
		return android.os.Build.VERSION.RELEASE;
	}
	public static String getMoBlieModel(HashMap<String, Object> mapParam){
		return android.os.Build.MODEL;
	}
	public static String getBrand(HashMap<String, Object> mapParam){
		return android.os.Build.BRAND;
	}

	public static String getJumpParams(HashMap<String, Object> mapParam){
		return m_pActivity.getJumpParams();
	}

	/**
	 * Returns "" after asking the activity to clear its stored jump parameters.
	 */
	public static String clearJumpParams(HashMap<String, Object> mapParam){
		m_pActivity.clearJumpParams();
		return "";
	}

	public static String initAds(HashMap<String, Object> mapParam){
		String strAppID =  (String)mapParam.get("strAppID");
		// The reward video id is read from key strRewrdVideoID exactly as spelled; scripts must
		// send that key.
		String strReqwardVideoID =  (String)mapParam.get("strRewrdVideoID");
		String strInterstitalID =  (String)mapParam.get("strInterstitalID");
		String strBannerID =  (String)mapParam.get("strBannerID");
		m_pActivity.initAds(strAppID, strReqwardVideoID, strInterstitalID,strBannerID);
		return "true";
	}

	public static String preloadVideoAds(HashMap<String, Object> mapParam){
		// The scene id must be a string under strSceneID; preloading, playing and interstitial
		// calls all read it the same way.
		String strSceneID =  (String)mapParam.get("strSceneID");
		m_pActivity.preloadVideoAds(strSceneID);
		return "true";
	}
	public static String playVideoAds(HashMap<String, Object> mapParam){
		String strSceneID =  (String)mapParam.get("strSceneID");
		m_pActivity.playVideoAds(strSceneID);
		return "true";
	}
	public static String playInterstitialAds(HashMap<String, Object> mapParam){
		String strSceneID =  (String)mapParam.get("strSceneID");
		m_pActivity.playInterstitialAds(strSceneID);
		return "true";
	}
	public static String showBannerAds(HashMap<String, Object> mapParam){
		m_pActivity.showBannerAds();
		return "true";
	}
	public static String hideBannerAds(HashMap<String, Object> mapParam){
		m_pActivity.hideBannerAds();
		return "true";
	}
	/**
	 * Posts the event to the GL thread instead of calling Lua directly; the parameters are final
	 * so the Runnable can capture them. All four values become strings; e.g. nType 1 and nResult 0
	 * arrive as "1" and "0", and a null strCode arrives as "null".
	 */
	public static void CallAdsEventListener(final int nType, final int nResult, final String strCode, final String strReason){
		
		m_pActivity.runOnGLThread(new Runnable(){
			public void run() {
				HashMap<String, Object> mapParam = new HashMap<String, Object>(); 
				mapParam.put("nType", String.valueOf(nType));
				mapParam.put("nResult", String.valueOf(nResult));
				mapParam.put("strCode", String.valueOf(strCode));
				mapParam.put("strReason", String.valueOf(strReason));
				NativeLuaBridge.CallNativeEventListener(EVENT_ADS_RETURN, mapParam);
			}
		});
	}


	/**
	 * Posts event 11 with the caller's map to the GL thread; the map is captured by the Runnable,
	 * not built anew.
	 */
	public static void CallawsdkLoginEventListener(final HashMap<String, Object>mapParam){
		m_pActivity.runOnGLThread(new Runnable(){
			public void run() {
				NativeLuaBridge.CallNativeEventListener(EVENT_AWSKD_LOGIN_EVENT, mapParam);
			}
		});
	}
	/**
	 * Same as the login wrapper above, but posts event 12.
	 */
	public static void CallSdkEventListener(final HashMap<String, Object>mapParam){
		m_pActivity.runOnGLThread(new Runnable(){
			public void run() {
				NativeLuaBridge.CallNativeEventListener(EVENT_SKD_EVENT, mapParam);
			}
		});
	}


	public static String startListenShake(HashMap<String, Object> mapParam){
		// nGap must be a decimal string; parseInt throws otherwise, and the dispatcher returns
		// "-1".
		String nGap =  (String)mapParam.get("nGap");
		int nGapVal =  Integer.parseInt(nGap);
		m_pActivity.startListenShake(nGapVal);
		return "true";
	}
	
	public static String stopListenShake(HashMap<String, Object> mapParam){
		m_pActivity.stopListenShake();
		return "true";
	}

	public static String awsdkLogin(HashMap<String, Object> mapParam){
		m_pActivity.awsdkLogin();
		return "true";
	}
	public static String awsdkLogout(HashMap<String, Object> mapParam){
		m_pActivity.awsdkLogout();
		return "true";
	}
	public static String awsdkShowFloatBall(HashMap<String, Object> mapParam){
		m_pActivity.awsdkShowFloatBall();
		return "true";
	}
	public static String awsdkHideFloatBall(HashMap<String, Object> mapParam){
		m_pActivity.awsdkHideFloatBall();
		return "true";
	}

	public static String getOAID(HashMap<String, Object> mapParam){
		return m_pActivity.getOAID();
	}
	/**
	 * Sends event 10 with an empty, non-null map, posted to the GL thread.
	 */
	public static void CallShakePhoneEventListener(){
		m_pActivity.runOnGLThread(new Runnable(){
			public void run() {
				HashMap<String, Object> mapParam = new HashMap<String, Object>(); 
				NativeLuaBridge.CallNativeEventListener(EVENT_SHAKE_PHONE, mapParam);
			}
		});
	}
	/**
	 * These handlers are void, so dispatching them by name returns null to the caller instead of a
	 * string.
	 */
	public static void doSdkLogin(HashMap<String, Object>mapParam){
		m_pActivity.doSdkLogin();
	}
	public static void doSdkSwitchAccount(HashMap<String, Object>mapParam){
		m_pActivity.doSdkSwitchAccount();
	}
	public static void doSdkQuit(HashMap<String, Object>mapParam){
		m_pActivity.doSdkQuit();
	}
	public static void doSdkCustom(HashMap<String, Object>mapParam)
	{
		m_pActivity.doSdkCustom(mapParam);
	}
	public static void doSdkPay(HashMap<String, Object>mapParam){
		m_pActivity.doSdkPay(mapParam);
	}
	public static String initBuglyCashReport(HashMap<String, Object> mapParam){
		// The crash-report calls below ignore their result and return "".
		buglySdkHelper.initBuglyCashReportByMsg();
		return "";
	}
	/**
	 * Takes two plain strings, so it is called directly rather than dispatched; it packs them
	 * under strError and strStack for the helper.
	 */
	public static void postLuaException(String strError,String strStack){//把信息传给buglySdkHelper
		HashMap<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("strError",strError);
		mapParam.put("strStack",strStack);
		buglySdkHelper.postLuaExceptionByMsg(mapParam);
	}
	/**
	 * The map-based variant, reachable by name, which forwards the script's map unchanged.
	 */
	public static String postLuaExceptionEx(HashMap<String, Object> mapParam){
		buglySdkHelper.postLuaExceptionByMsg(mapParam);
		return "";
	}

	public static String buglySetUserId(HashMap<String, Object> mapParam){
		buglySdkHelper.setUserIDByMsg(mapParam);
		return "";
	}
	public static String postbuglySetTag(HashMap<String, Object> mapParam){
		buglySdkHelper.postbuglySetTagByMsg(mapParam);
		return "";
	}
	public static String postbuglyAddUserValue(HashMap<String, Object> mapParam){
		buglySdkHelper.postbuglyAddUserValueByMsg(mapParam);
		return "";
	}
	public static String postbuglyRemoveUserValue(HashMap<String, Object> mapParam){
		buglySdkHelper.postbuglyRemoveUserValueByMsg(mapParam);
		return "";
	}
	public static String postbuglyLog(HashMap<String, Object> mapParam){
		buglySdkHelper.postbuglyLogByMsg(mapParam);
		return "";
	}

	/**
	 * Lets a script reach any module by name; the forwarded map still contains the strModuleName
	 * and strFuncName keys alongside the real arguments.
	 */
	public static String callModuleFunc(HashMap<String, Object> mapParam){//调用模块
		String strModuleName =  (String)mapParam.get("strModuleName");
		String strFuncName =  (String)mapParam.get("strFuncName");
		return m_pGeneralModule.callModuleFunc(strModuleName, strFuncName, mapParam);
	}

}
