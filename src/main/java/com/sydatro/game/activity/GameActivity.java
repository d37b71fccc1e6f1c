/*
 * Sets up the game as the activity starts: it becomes CCDirector's app, records the screen size,
 * hangs SHGameZombieLoader on a new game layer and starts it, then initialises billing. On destroy
 * the loader is stopped and recycled. activateCallBackToMsg passes a LogicalHandleCallBack to the
 * main thread.
 */
package com.sydatro.game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.sydatro.game.object.SHGameZombieLoader;
import com.sydatro.game.sdk.mm.MMSmsBilling;
import com.sydatro.game.util.DeviceManager;
import com.sydatro.game.util.LogicalHandleCallBack;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/**
 * 游戏的主界面：启动游戏层、僵尸加载者和计费
 */
public class GameActivity extends Activity {

	//UI线程上处理逻辑回调的handler
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			((LogicalHandleCallBack) msg.obj).updateHandle();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCDirector.theApp = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Must be set before the loader starts, since SHGameZombie.createSelf reads winSize_ for
		// its rope and zombie positions.
		DeviceManager.winSize_ = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		//游戏层
		CCNode gameLayer = new CCNode();
		SHGameZombieLoader.sharedLoader().creatSelf(gameLayer, 1);
		SHGameZombieLoader.sharedLoader().startLoader(3);
		MMSmsBilling.Instance().initialize(this);
	}

	@Override
	protected void onDestroy() {
		SHGameZombieLoader.sharedLoader().stopLoader();
		SHGameZombieLoader.sharedLoader().recycleSelf();
		super.onDestroy();
	}

	//把回调交给UI线程处理
	public void activateCallBackToMsg(LogicalHandleCallBack callBack) {
		handler.obtainMessage(0, callBack).sendToTarget();
	}
}
