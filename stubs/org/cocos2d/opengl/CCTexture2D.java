package org.cocos2d.opengl;

import android.graphics.Bitmap;

/** Stand-in for the cocos2d-android engine's texture (no GL): it keeps the image's size, as the bitmap may be recycled. */
public class CCTexture2D {

	private final float width;
	private final float height;

	public CCTexture2D(Bitmap image) {
		width = image.getWidth();
		height = image.getHeight();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
