package com.sydatro.game.util;

import org.cocos2d.types.CGSize;

/**
 * 设备信息
 */
public class DeviceManager {

	//屏幕大小
	public static CGSize winSize_;
}
