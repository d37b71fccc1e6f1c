package org.cocos2d.nodes;

import android.app.Activity;

/** Stand-in for the cocos2d-android engine's director (no rendering): it holds the game's Activity. */
public class CCDirector {

	public static Activity theApp;
	private static final CCDirector director = new CCDirector();

	public static CCDirector sharedDirector() {
		return director;
	}

	public Activity getActivity() {
		return theApp;
	}
}
