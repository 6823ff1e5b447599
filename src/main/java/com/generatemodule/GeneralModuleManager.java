/*
 * Routes module events and module calls through one process-wide instance that getInstance creates
 * lazily under the class lock. A listener must be set first. Each event is then posted to the GL
 * thread through that listener. Without a listener the event is logged and dropped. Module calls
 * never reach a module and always answer "-1".
 */
package com.generatemodule;

import android.util.Log;

import java.util.HashMap;

public class GeneralModuleManager {
	private static final String TAG = "GeneralModuleManager";
	private static GeneralModuleManager s_instance = null;
	private MoudleEvent m_eventListener = null;

	public static synchronized GeneralModuleManager getInstance(){
		if(s_instance == null){
			s_instance = new GeneralModuleManager();
		}
		return s_instance;
	}

	public void setEventListener(MoudleEvent listener){
		m_eventListener = listener;
	}

	public void CallCBEventListener(final String strEventName, final HashMap<String, Object> mapParam){//在GL线程回调事件
		if(m_eventListener == null){
			Log.e(TAG, "CallCBEventListener() didn't set EventListener");
			return;
		}
		// The listener is copied to a final local, so the posted runnable uses the listener
		// present at posting time even if setEventListener replaces it before the runnable runs.
		final MoudleEvent listener = m_eventListener;
		listener.runOnGLThread(new Runnable(){
			public void run() {
				listener.EventListener(strEventName, mapParam);
			}
		});
	}

	//本版本的模块全部关闭(BuildConfig中的FLAVOR_*均为...Disable)，没有模块可调用
	public String callModuleFunc(String strModuleName, String strFuncName, HashMap<String, Object> mapParam){
		Log.i(TAG, "callModuleFunc no module: " + strModuleName + "." + strFuncName);
		return "-1";
	}
}
