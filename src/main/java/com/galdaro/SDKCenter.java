package com.galdaro;

import org.cocos2dx.lua.AppActivity;

/**
 * Holds a static, initially empty mOAId and an unset activity field.
 */
public class SDKCenter {
    public SDKCenter() {
    }

    public static String mOAId = "";

    private AppActivity activity;
}
