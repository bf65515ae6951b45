/*
 * Launches with the large-screen flag and walks through the splash, the menu, level selection and
 * one level until game over. In each scene it checks the textures and the button widths that a
 * large device gets.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tablet size: a 1024x768 camera with the ~iPad assets, through every scene. */
@RunWith(RobolectricTestRunner.class)
public class TabletTest {

	@Test
	public void aLargeScreenPlaysWithTheTabletCameraAndAssets() {
		Play.launch(true);
		assertTrue(GameActivity.isLargeDeivice);
		assertEquals("gfx/DefaultiPad-Landscape.png", ((Sprite) Play.scene().getChildByIndex(0)).getTextureRegion().toString());
		// Once 1.6 s have passed, the splash has given way to the next scene, whose background is
		// the same image the game-over scene uses.
		Play.waitFor(1.6f);
		assertEquals(1024, Constants.CAMERA_WIDTH);
		assertEquals(768, Constants.CAMERA_HEIGHT);
		assertEquals("gfx/gameOverBackground_1~iPad.png", ((Sprite) Play.scene().getChildByIndex(0)).getTextureRegion().toString());
		assertEquals(320, Play.button("playbutton.png").getWidth(), 0);

		Play.tap("playbutton.png");
		Play.hold(900, 650, 0.05f);
		Play.hold(900, 650, 0.05f);
		Play.hold(900, 650, 0.05f);
		assertTrue(Play.scene() instanceof LevelSelectionScene);
		assertEquals(560, Play.button("levelselectionbg_1.png").getWidth(), 0);

		Play.tap("iconback.png");
		// Back on the menu, the test starts level 0 directly and checks that its progress line
		// uses the large-device texture.
		GameScene scene = Play.startLevel(0);
		assertEquals("gfx/line~iPad.png", scene.progressTexRegion.toString());
		Play.hold(500, 300, 0.05f);
		// One hold followed by 0.6 s more is enough to end level 0 in the game-over scene.
		Play.waitFor(0.6f);
		assertTrue(Play.scene() instanceof GameOverScene);
		assertEquals("gfx/gameOverBackground_1~iPad.png", ((Sprite) Play.scene().getChildByIndex(0)).getTextureRegion().toString());
	}
}
