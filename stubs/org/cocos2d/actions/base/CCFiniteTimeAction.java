package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine's timed action (no rendering): it runs on its node's clock. */
public abstract class CCFiniteTimeAction {

	/** runs this action on the node, then the next step */
	public abstract void run(CCNode node, Runnable next);
}
