/*
 * Checks the shared SHGameZombieLoader that GameActivity starts, by moving the paused main
 * Looper's clock under Robolectric. It covers the drop timing up to a wave of 25, the slide to
 * mid-screen, stop, restart, removeAllZombie, recycleSelf and the cached rope texture.
 */
package com.sydatro.game.object;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydatro.game.activity.GameActivity;
import com.sydatro.game.util.DeviceManager;
import com.vellavel.zwryjjz.R;

import java.time.Duration;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SHGameZombieLoaderTest {

	private final SHGameZombieLoader loader = SHGameZombieLoader.sharedLoader();
	private ActivityController<GameActivity> game;

	@Before
	public void start() {
		// setup runs onCreate, so the loader is running from a test's first line.
		game = Robolectric.buildActivity(GameActivity.class).setup();
	}

	@After
	public void stop() {
		game.destroy();
	}

	private void waitSeconds(int seconds) {
		// Runs every main-Looper post that falls due within the given seconds, which is how the
		// loader's timed steps advance here.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** the zombies on the game layer (GameActivity's loader z is 1: ropes at 1, zombies at 2) */
	private int zombies() {
		int count = 0;
		for (CCNode node : loader.getParent().getChildren()) {
			if (node.getZOrder() == 2) count++;
		}
		return count;
	}

	@Test
	public void dropsOneToThreeZombiesEachSecondUntilTheWaveOfTwentyFiveAndTheySlideDown() {
		waitSeconds(2);
		assertEquals(0, zombies());
		int before = 0;
		// 25 zombies at one or more a second need at most 25 seconds, leaving five to see that
		// none follow.
		for (int second = 0; second < 30; second++) {
			waitSeconds(1);
			int dropped = zombies() - before;
			// With 24 down, the next second must add exactly one.
			if (before < 25) assertTrue(dropped >= 1 && dropped <= 3);
			else assertEquals(0, dropped);
			before += dropped;
		}
		assertEquals(25, before);
		waitSeconds(3);
		float height = DeviceManager.winSize_.height;
		for (CCNode node : loader.getParent().getChildren()) {
			if (node.getZOrder() == 2) assertEquals(height / 2, node.getPosition().y, 0);
			if (node.getZOrder() == 1) assertSame(loader.sharedRopeTexture(), ((CCSprite) node).getTexture());
		}
	}

	@Test
	public void stopHaltsRemoveAllFreesTheWaveAndRecycleClearsTheLoader() {
		waitSeconds(3);
		int dropped = zombies();
		loader.stopLoader();
		waitSeconds(5);
		assertEquals(dropped, zombies());

		loader.startLoader(0);
		waitSeconds(30);
		// The 25 include the zombies dropped before the stop.
		assertEquals(25, zombies());
		loader.removeAllZombie();
		waitSeconds(1);
		// New zombies drop after removeAllZombie while the earlier 25 still stand on the layer.
		assertTrue(zombies() > 25);

		CCNode layer = loader.getParent();
		int nodes = layer.getChildren().size();
		loader.recycleSelf();
		waitSeconds(5);
		// recycleSelf leaves the layer one node fewer, and no node is added after.
		assertEquals(nodes - 1, layer.getChildren().size());
	}

	@Test
	public void ropeTextureIsTheRopeTiledToTheScreenHeightAndCachedOnce() {
		Bitmap rope = BitmapFactory.decodeResource(game.get().getResources(), R.drawable.rope);
		CCTexture2D texture = loader.sharedRopeTexture();
		// The texture has the rope image's width and the screen's height, is cached under
		// guardian_rope and is reused by a later creatSelf.
		assertEquals(rope.getWidth(), texture.getWidth(), 0);
		assertEquals(DeviceManager.winSize_.height, texture.getHeight(), 0);
		assertSame(texture, CCTextureCache.sharedTextureCache().getTexture("guardian_rope"));
		loader.creatSelf(new CCNode(), 1);
		assertSame(texture, loader.sharedRopeTexture());
	}
}
