package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine's delay: waits the given seconds. */
public class CCDelayTime extends CCFiniteTimeAction {

	private final float duration;

	private CCDelayTime(float duration) {
		this.duration = duration;
	}

	public static CCDelayTime action_3(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	public void run(CCNode node, Runnable next) {
		node.schedule(next, duration);
	}
}
