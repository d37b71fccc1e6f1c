/*
 * A zombie on a rope at a random x. createSelf adds the rope sprite at the top edge to the loader,
 * and the zombie half a screen above it. runAction then moves the zombie down to mid-screen over
 * SLIDE_TIME seconds, so createSelf must come first.
 */
package com.sydatro.game.object;

import com.badlogic.gdx.math.MathUtils;
import com.sydatro.game.util.DeviceManager;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * 挂在绳子上的僵尸：从屏幕上方顺着绳子滑下来
 */
public class SHGameZombie extends GameBaseZombie {

	//滑下的时间
	private static final float SLIDE_TIME = 3;
	private SHGameZombieLoader loader;
	private FlowerCreater creater;
	private CCSprite zombie;

	public SHGameZombie(SHGameZombieLoader loader, FlowerCreater creater) {
		this.loader = loader;
		this.creater = creater;
	}

	//创建僵尸：屏幕高的绳子从屏幕中间挂到上方，僵尸在绳子的上端
	public void createSelf() {
		float x = MathUtils.random(DeviceManager.winSize_.width);
		float height = DeviceManager.winSize_.height;
		CCSprite rope = CCSprite.sprite(loader.sharedRopeTexture());
		rope.setPosition(x, height);
		zombie = CCSprite.sprite("zombie.png");
		// On a screen 800 high the zombie starts at y 1200 and runAction brings it to 400.
		zombie.setPosition(x, height * 1.5f);
		loader.addChild(rope, 0);
		loader.addChild(zombie, 1);
	}

	//顺着绳子滑到下端
	@Override
	public void runAction() {
		zombie.runAction(CCMoveTo.action(SLIDE_TIME, CGPoint.ccp(zombie.getPosition().x, DeviceManager.winSize_.height / 2)));
	}
}
