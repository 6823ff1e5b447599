/*
 * Forwards crash-report calls from map-based entry points onto the main thread. init stores the
 * activity and creates a single Handler on the main looper. Each ...ByMsg method copies its map
 * entries into a Bundle under the same keys and sends a message whose what code selects a handler
 * case. That case then calls the CrashReport or BuglyLog API with the stored activity. init must
 * run before any ...ByMsg call because they all send through m_handler, and
 * initBuglyCashReportByMsg is the message that sets up crash reporting and the app and device
 * details.
 */
package org.cocos2dx.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.cocos2dx.lua.AppActivity;

public class buglySdkHelper {

	/**
	 * Created once by initHandler and shared by every static posting method.
	 */
	private static Handler m_handler = null;
	
	/**
	 * Context passed to each CrashReport call; set by init.
	 */
	private static AppActivity m_activity = null;
	
	public static void init(AppActivity activity){
		Log.v(TAG,"init");
		m_activity = activity;
		initHandler();
	}
	
	private static void initHandler(){
		// Repeated init calls keep the first handler but still replace the stored activity.
		if(m_handler != null)
			return;
		m_handler = new Handler(Looper.getMainLooper()){
			
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				
				// Each case matches one CMD_ constant; unknown codes fall to default and are
				// ignored.
				switch (msg.what) 
				{
					case CMD_INITBUGLYCASHREPORT:
					{
						initBuglyCashRepot();//在这里初始化
						break;
					}
					case CMD_POSTLUAEXCEPTION:
					{
						postLuaException(msg.getData());
						break;
					}
					case CMD_SETUSERID:
					{
						setUserID(msg.getData());
						break;
					}
					case CMD_SETTAG:
					{
						setTag(msg.getData());
						break;
					}
					case CMD_AddUserValue:
					{
						addUserValue(msg.getData());
						break;
					}
					case CMD_RemoveUserValue:
					{
						removeUserValue(msg.getData());
						break;
					}
					case CMD_printlog:
					{
						printLog(msg.getData());
						break;
					}
					default: 
							break;
				}
			}
		};
	}
	
	/**
	* postLuaException 将LUA异常归为catagory=6 上报
	**/
	public static void postLuaExceptionByMsg(HashMap<String,Object> exInfo){
		// The map values are cast to String, so a non-string entry throws ClassCastException
		// before any message is sent.
		Log.v(TAG,"postLuaExceptionByMsg");
		
		String strError = (String) exInfo.get("strError");
		String strStack = (String) exInfo.get("strStack");
		Message msg = new Message();
		msg.what = CMD_POSTLUAEXCEPTION;
		Bundle data = new Bundle();
		data.putString("strError", strError);
		data.putString("strStack", strStack);
		msg.setData(data);
		m_handler.sendMessage(msg);
	}
	
	/**
	 *	设置用户ID
	 */
	public static void setUserIDByMsg(HashMap<String,Object> exInfo){
		Log.v(TAG,"setUserIDByMsg");
		Message msg = new Message();
		String strid = (String) exInfo.get("strID");
		msg.what = CMD_SETUSERID;
		Bundle data = new Bundle();
		data.putString("strID", strid);
		msg.setData(data);
		m_handler.sendMessage(msg);
	}
	
	
	/**
	* 设置用户场景ID
	**/
	public static void postbuglySetTagByMsg(HashMap<String,Object> exInfo){
		Log.v(TAG,"postbuglySetTagByMsg");
		Message msg = new Message();
		String tag = (String) exInfo.get("tag");
		msg.what = CMD_SETTAG;
		Bundle data = new Bundle();
		data.putString("tag", tag);
		msg.setData(data);
		m_handler.sendMessage(msg);
	}
	
	
	/**
	* 增加用户信息
	**/
	public static void postbuglyAddUserValueByMsg(HashMap<String,Object> exInfo){
		// The Bundle keys "key" and "val" must match the ones addUserValue reads on the main
		// thread.
		Message msg = new Message();
		String key = (String) exInfo.get("key");
		String val = (String) exInfo.get("val");
		msg.what = CMD_AddUserValue;
		Bundle data = new Bundle();
		data.putString("key", key);
		data.putString("val", val);
		msg.setData(data);
		m_handler.sendMessage(msg);
	}
	
	
	/**
	* 删除用户信息
	**/
	public static void postbuglyRemoveUserValueByMsg(HashMap<String,Object> exInfo){
		Message msg = new Message();
		String key = (String) exInfo.get("key");
		msg.what = CMD_RemoveUserValue;
		Bundle data = new Bundle();
		data.putString("key", key);
		msg.setData(data);
		m_handler.sendMessage(msg);
	}
	
	/**
	 * The level stays text here and is parsed only later by printLog on the main thread.
	 */
	public static void postbuglyLogByMsg(HashMap<String,Object> exInfo){
		Message msg = new Message();
		String level = (String) exInfo.get("level");
		String tag = (String) exInfo.get("tag");
		String log = (String) exInfo.get("log");
		msg.what = CMD_printlog;
		Bundle data = new Bundle();
		data.putString("level", level);
		data.putString("tag", tag);
		data.putString("log", log);
		msg.setData(data);
		m_handler.sendMessage(msg);
	}

	private static final int CMD_INITBUGLYCASHREPORT = 0;
    public static void initBuglyCashReportByMsg(){
		Log.v(TAG,"initBuglyCashReportByMsg");
		Message msg = new Message();
		msg.what = CMD_INITBUGLYCASHREPORT;
		Bundle data = new Bundle();
		msg.setData(data);
		m_handler.sendMessage(msg);
	}

	public static void setUserID(Bundle data){
		String strid = data.getString("strID");
		CrashReport.setUserId(m_activity, strid);
	}

	public static void setTag(Bundle data){
		String strtag = data.getString("tag");
		// The tag text must parse as a decimal integer; otherwise NumberFormatException is thrown
		// inside handleMessage on the main thread.
		CrashReport.setUserSceneTag(m_activity, Integer.parseInt(strtag));
	}

	public static void initBuglyCashRepot(){
		Log.v(TAG,"initBuglyCashRepot");

        new CrashReport.UserStrategy(m_activity);

        CrashReport.initCrashReport(m_activity, "YOUR_BUGLY_APP_ID", false);//初始化bugly


        // Each value passes through String.valueOf, so a null object from a getter is reported as
        // the text "null" instead of failing.
        CrashReport.setAppPackage(m_activity,String.valueOf(AppActivity.getPakName()));//设置app包名
        CrashReport.setAppChannel(m_activity,String.valueOf(AppActivity.GetOperatorsID()));//设置渠道
        CrashReport.setAppVersion(m_activity,String.valueOf(AppActivity.GetAppVersion()));//设置版本
        CrashReport.setDeviceId(m_activity,String.valueOf(m_activity.getAndroidId()));//设置机器id
        CrashReport.setDeviceModel(m_activity,String.valueOf(m_activity.getMobileModel()));//设置机型
	}

	private static final int CMD_POSTLUAEXCEPTION = 1;
	/**
	 * Category 6 is the value the class comment gives for Lua errors; handleMessage discards the
	 * returned string.
	 */
	private static String postLuaException(Bundle data){
		CrashReport.postException(6, "lua error", data.getString("strError"), 
			data.getString("strStack"), null);
		return "true";
	}

	private static final int CMD_SETUSERID = 2;
	
	private static final int CMD_SETTAG = 3;
	private static final int CMD_AddUserValue = 4;
	private static final int CMD_RemoveUserValue = 5;
	
	private static final int CMD_printlog = 6;

	private static void addUserValue(Bundle data){
		String key = data.getString("key");
		String val = data.getString("val");
		CrashReport.putUserData(m_activity, key, val);
	}

	private static void removeUserValue(Bundle data){
		String key = data.getString("key");
		CrashReport.removeUserData(m_activity, key);
	}

	private static void printLog(Bundle data){
		String level = data.getString("level");
		String tag = data.getString("tag");
		String log = data.getString("log");

		// -1 and any value outside 0..4 log nothing, while 0 to 4 select verbose, debug, info,
		// warn and error. For example, "3" goes to BuglyLog.w, and non-numeric text throws
		// NumberFormatException.
		int ilevel = Integer.parseInt(level);
		switch(ilevel){
			case -1:
				break;
			case 0:
				BuglyLog.v(tag,log);
				break;
			case 1:
				BuglyLog.d(tag,log);
				break;
			case 2:
				BuglyLog.i(tag,log);
				break;
			case 3:
				BuglyLog.w(tag,log);
				break;
			case 4:
				BuglyLog.e(tag,log);
				break;
		}
	}

	/**
	 * Assigned during class initialization, so it is already set before init or any posting method
	 * logs with it.
	 */
	private static String TAG = "buglySdkHelper";
}
