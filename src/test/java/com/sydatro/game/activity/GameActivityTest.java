/*
 * Starts GameActivity under Robolectric and checks what onCreate wires up: the activity as
 * CCDirector's app, winSize_ from the display metrics, the first drop of zombies on the game
 * layer, a rope texture as tall as the screen and the billing init toast.
 */
package com.sydatro.game.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sydatro.game.object.SHGameZombieLoader;
import com.sydatro.game.util.DeviceManager;

import java.time.Duration;

import mm.purchasesdk.Purchase;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startHangsZombiesOnTheGameLayerAndInitialisesBilling() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Runs the loader's steps that fall due within three seconds on the paused main Looper.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertSame(game, CCDirector.theApp);
		assertEquals(game.getResources().getDisplayMetrics().heightPixels, DeviceManager.winSize_.height, 0);
		SHGameZombieLoader loader = SHGameZombieLoader.sharedLoader();
		int zombies = 0;
		for (CCNode node : loader.getParent().getChildren()) {
			// Children at z order 2 are the zombies, as SHGameZombieLoaderTest counts them.
			if (node.getZOrder() == 2) zombies++;
		}
		System.out.println("GameActivity started: " + zombies + " zombies on the game layer, rope texture "
				+ loader.sharedRopeTexture().getWidth() + "x" + loader.sharedRopeTexture().getHeight()
				+ ", billing: " + ShadowToast.getTextOfLatestToast());
		// Three seconds in, exactly one drop of one to three zombies has come, matching the loader
		// test's timing.
		assertTrue(zombies >= 1 && zombies <= 3);
		assertEquals(DeviceManager.winSize_.height, loader.sharedRopeTexture().getHeight(), 0);
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}
}
