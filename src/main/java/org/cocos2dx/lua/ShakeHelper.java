/*
 * Detects shakes from accelerometer readings and reports each one through a callback. Start looks
 * up the default accelerometer, registers this object for game-rate updates and resets the
 * collected state. Every event after the first computes a scaled change from the previous reading
 * and buffers any value above 20. Once more than mInterval milliseconds have passed since the last
 * check, it averages the buffer, compares the average with mSpeed and empties the buffer. When the
 * average reaches mSpeed, onSensorChanged calls the listener's CBShakePhone, and Stop unregisters
 * the listener.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Iterator;
import java.util.Vector;

public class ShakeHelper implements SensorEventListener{ 

	
	private SensorManager mSensorManager;
	private int mSpeed = 130;//速度阈值，越大则需要摇晃幅度越大
	private int mInterval = 50;//单位毫秒，多少毫秒监听一次
	/**
	 * Scaled speeds above 20 gathered since the last check; cleared at every check and by Start.
	 */
	private Vector<Double> mVecSpeed = new Vector<Double>();
	/**
	 * Stays true until the first event after Start, which only seeds the last reading and time.
	 */
	private boolean m_bIsFirst;
	private long LastTime;
	private float LastX;
	private float LastY;
	private float LastZ;
	private Sensor mSensor;
	private Context mContext = null;
	
	private  ShakeEventListener mEventListener = null;
	/**
	 * The interval both divides each speed and sets the milliseconds between checks; no sensor is
	 * registered until Start is called.
	 */
	public ShakeHelper(Context i_context,int i_Interval,ShakeEventListener i_Eventlistener){
		mContext = i_context;
		mInterval = i_Interval;
		mEventListener = i_Eventlistener;
	}
	public void Start(){
		mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);  
	     if(mSensorManager != null){
	      mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度感应器 
	     }
	     if(mSensor != null){
	      mSensorManager.registerListener(this, mSensor , SensorManager.SENSOR_DELAY_GAME);  
	     }
	     mVecSpeed.clear();
	     m_bIsFirst = true;
	}
	public void Stop(){
		  mSensorManager.unregisterListener(this);
	}
	@Override  
	public void onAccuracyChanged(Sensor sensor, int accuracy) {  
		   
	}  

	@Override  
	public void onSensorChanged(SensorEvent event) {  
		   // The first sample has nothing to compare against, so it only records LastX/Y/Z and
		   // LastTime.
		   if(m_bIsFirst){
			   m_bIsFirst = false;
			   LastX = event.values[SensorManager.DATA_X];  
			   LastY = event.values[SensorManager.DATA_Y];  
			   LastZ = event.values[SensorManager.DATA_Z];
			   LastTime = System.currentTimeMillis();
		   }
		   else{
			   float x = event.values[SensorManager.DATA_X];  
			   float y = event.values[SensorManager.DATA_Y];  
			   float z = event.values[SensorManager.DATA_Z];  
			   float deltaX = x - LastX;
			   float deltaY = y - LastY;
			   float deltaZ = z - LastZ;
			   LastX = x;
			   LastY = y;
			   LastZ = z;
			   // Example: a change of magnitude 1.0 with mInterval 50 gives 1.0 / 50 * 10000 =
			   // 200, which is above the default threshold of 130.
			   double Speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ)/mInterval*10000.0;
			   if(Speed>20.0)
				   mVecSpeed.add(Speed);
			   long currentTime = System.currentTimeMillis();
			   boolean IsShake = false;
			   if(currentTime - LastTime > mInterval){
				   LastTime = currentTime;
				   // Integer division: with mInterval 50, 50 / 1000 is 0, so any non-empty buffer
				   // is averaged; only intervals of 1000 or more require more samples.
				   if(mVecSpeed.size() > (mInterval / 1000)*1.0){
					   double AverSpeed = 0;
					   Iterator<Double> iter = mVecSpeed.iterator();
					   while(iter.hasNext()){
						   double speed = iter.next();
						   AverSpeed += speed;
					   }
					   AverSpeed = AverSpeed / mVecSpeed.size();
					   if(AverSpeed >= mSpeed){
						   IsShake = true;
					   }
				   }
					// Cleared whether or not it was averaged, so each check sees only the speeds
					// from its own window.
					mVecSpeed.clear();
			   }
			   if(IsShake)
				   mEventListener.CBShakePhone();
		   }
	}

	public  interface ShakeEventListener{
		public void CBShakePhone();
	}
}
