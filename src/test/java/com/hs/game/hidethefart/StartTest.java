/*
 * Launches the small-screen game and follows the splash scene into the menu, which must appear
 * after more than 1.3 s and at most 1.6 s of engine time. It then checks what loading left behind:
 * 41 sounds, the two texture packs and the top and bottom view containers.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashGivesWayToTheMenuWithResourcesLoaded() {
		GameActivity game = Play.launch(false);
		assertTrue(game.getEngine().getScene() instanceof SplashScene);
		assertEquals(480, Constants.CAMERA_WIDTH);

		Play.waitFor(1.3f);
		assertTrue(game.getEngine().getScene() instanceof SplashScene);
		Play.waitFor(0.3f);
		assertTrue(game.getEngine().getScene() instanceof MenuScene);

		assertEquals(41, game.getEngine().getSoundManager().getSounds().size());
		// toString gives the sound's asset path, so index 31 holds fart31.mp3.
		assertEquals("mfx/fart31.mp3", game.farts.get(31).toString());
		assertEquals(0.7f, game.truckl_r_sound.getVolume(), 0);
		assertTrue(game.getTextureManager().isTextureLoaded(game.menuTexPack.getTexture()));
		assertTrue(game.getTextureManager().isTextureLoaded(game.characterTexPack.getTexture()));
		assertEquals(1, ((ViewGroup) game.findViewById(R.id.bottom)).getChildCount());
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.top)).getChildCount());
	}
}
