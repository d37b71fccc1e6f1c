/*
 * Work passed to GameActivity.activateCallBackToMsg, whose handler calls updateHandle on the main
 * thread.
 */
package com.sydatro.game.util;

/**
 * 交给UI线程处理的逻辑
 */
public interface LogicalHandleCallBack {

	void updateHandle();
}
