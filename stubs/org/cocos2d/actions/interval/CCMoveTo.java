package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Stand-in for the cocos2d-android engine's move (no rendering): the node stands at the point once the time is up. */
public class CCMoveTo extends CCFiniteTimeAction {

	private final float duration;
	private final CGPoint position;

	private CCMoveTo(float duration, CGPoint position) {
		this.duration = duration;
		this.position = position;
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	/**
	 * Jumps at the end; the engine's CCMoveTo glides there over the duration.
	 */
	@Override
	public void run(final CCNode node, final Runnable next) {
		node.schedule(() -> {
			node.setPosition(position.x, position.y);
			next.run();
		}, duration);
	}
}
