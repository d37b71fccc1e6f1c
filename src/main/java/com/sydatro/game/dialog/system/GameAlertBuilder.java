/*
 * Each call returns a new, unconfigured AlertDialog.Builder for the given context.
 */
package com.sydatro.game.dialog.system;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 系统对话框
 */
public class GameAlertBuilder {

	public static AlertDialog.Builder alertBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}
}
