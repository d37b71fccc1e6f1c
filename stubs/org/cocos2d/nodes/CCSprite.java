package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;

/** Stand-in for the cocos2d-android engine's sprite (no rendering): a node that holds a texture. */
public class CCSprite extends CCNode {

	private final CCTexture2D texture;

	private CCSprite(CCTexture2D texture) {
		this.texture = texture;
	}

	/** the image file from the app's assets, as the engine takes it; a missing file fails */
	public static CCSprite sprite(String file) {
		// Decodes anew each call; the engine's sprite loads through CCTextureCache, once per path.
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			return sprite(new CCTexture2D(BitmapFactory.decodeStream(in)));
		} catch (IOException e) {
			throw new IllegalArgumentException(file, e);
		}
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return new CCSprite(texture);
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
