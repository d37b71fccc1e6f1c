/*
 * Both methods check BuildConfig.DEBUG on each call, so release builds drop the output but the
 * caller still builds the arguments.
 */
package com.sydatro.game.util;

import android.util.Log;

import com.vellavel.zwryjjz.BuildConfig;

/**
 * 游戏日志，只在调试版输出
 */
public class CCGameLog {

	public static void CCLOG(String tag, String msg) {
		if (BuildConfig.DEBUG) Log.d(tag, msg);
	}

	public static void printStackTrace(Exception e) {
		if (BuildConfig.DEBUG) e.printStackTrace();
	}
}
