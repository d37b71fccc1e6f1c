package com.sydatro.game.object;

/**
 * 僵尸的基类
 */
public abstract class GameBaseZombie {

	//启动僵尸的动画
	public abstract void runAction();
}
