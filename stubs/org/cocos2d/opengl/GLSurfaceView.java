package org.cocos2d.opengl;

/** Stand-in for the cocos2d-android engine's GL view (no rendering): only its pause switch. */
public class GLSurfaceView {

	public static boolean noPause;
}
