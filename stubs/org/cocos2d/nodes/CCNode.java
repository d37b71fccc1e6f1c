package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;

/**
 * Stand-in for the cocos2d-android engine's node (no rendering): children with z order, a position,
 * and actions that run on the main Looper, so that the host's clock drives them.
 */
public class CCNode {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private CGPoint position = CGPoint.ccp(0, 0);

	public CCNode addChild(CCNode child, int z) {
		child.parent = this;
		child.zOrder = z;
		children.add(child);
		return this;
	}

	/** takes this node off its parent and stops its actions */
	public void removeSelf() {
		stopAllActions();
		if (parent != null) parent.children.remove(this);
		parent = null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public int getZOrder() {
		return zOrder;
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	/**
	 * Runs on this node's main-Looper Handler; the engine's action manager steps actions each
	 * frame from the director's loop instead.
	 */
	public void runAction(CCFiniteTimeAction action) {
		action.run(this, () -> { });
	}

	public void stopAllActions() {
		handler.removeCallbacksAndMessages(null);
	}

	/** runs the step after the given seconds, unless stopAllActions comes first */
	public void schedule(Runnable step, float seconds) {
		handler.postDelayed(step, (long) (seconds * 1000));
	}
}
