/*
 * Handles billing messages on the main Looper: on what 10000 it closes MMSmsBilling's wait dialog
 * and toasts msg.obj, which must be a String; other codes do nothing.
 */
package com.sydatro.game.sdk.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 处理计费SDK发来的消息（UI线程）
 */
public class IAPHandler extends Handler {

	private Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		//初始化结束
		if (msg.what == 10000) {
			MMSmsBilling.Instance().dismissProgressDialog();
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
