package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Stand-in for the cocos2d-android engine's sequence: runs its actions one after another. */
public class CCSequence extends CCFiniteTimeAction {

	private final CCFiniteTimeAction[] actions;

	private CCSequence(CCFiniteTimeAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... others) {
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[others.length + 1];
		actions[0] = first;
		System.arraycopy(others, 0, actions, 1, others.length);
		return new CCSequence(actions);
	}

	@Override
	public void run(CCNode node, Runnable next) {
		run(node, 0, next);
	}

	private void run(final CCNode node, final int index, final Runnable next) {
		if (index == actions.length) {
			next.run();
		} else {
			actions[index].run(node, () -> run(node, index + 1, next));
		}
	}
}
