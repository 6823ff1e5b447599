/*
 * Callbacks a host supplies so modules can run work on the GL thread and notify script code.
 */
package com.generatemodule;

import java.util.HashMap;

public interface MoudleEvent {
	public void runOnGLThread(Runnable r);//在GL线程执行

	public void CallNativeLuaFunc(String strName, HashMap<String, Object> val);//回调LUA函数

	public void EventListener(String strEventName, HashMap<String, Object> mapParam);//模块事件
}
