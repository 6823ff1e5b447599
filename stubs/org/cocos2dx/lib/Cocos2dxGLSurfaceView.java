/*
 * Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView: there is no GL thread here,
 * so queueEvent runs the Runnable on the main looper.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView {
	private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized Cocos2dxGLSurfaceView getInstance() {
		if (mCocos2dxGLSurfaceView == null) {
			mCocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView();
		}
		return mCocos2dxGLSurfaceView;
	}

	public void queueEvent(final Runnable r) {
		mHandler.post(r);
	}
}
