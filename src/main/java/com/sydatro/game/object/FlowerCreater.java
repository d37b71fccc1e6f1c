/*
 * Holds one shared FlowerCreater, made lazily on the first sharedCreater call.
 */
package com.sydatro.game.object;

/**
 * 花的创建者
 */
public class FlowerCreater {

	private static FlowerCreater creater;

	public static FlowerCreater sharedCreater() {
		if (creater == null) {
			creater = new FlowerCreater();
		}
		return creater;
	}
}
