package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine's call: calls the target's method of the given name. */
public class CCCallFunc extends CCFiniteTimeAction {

	private final Object target;
	private final String selector;

	private CCCallFunc(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void run(CCNode node, Runnable next) {
		try {
			target.getClass().getMethod(selector).invoke(target);
		} catch (ReflectiveOperationException e) {
			// A missing or failing method throws here; cocos2d-android's CCCallFunc prints the
			// stack trace instead.
			throw new IllegalStateException(selector, e);
		}
		next.run();
	}
}
