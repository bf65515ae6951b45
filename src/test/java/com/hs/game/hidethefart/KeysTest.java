/*
 * Tests the back key outside the game. From instructions, level selection, loading and game over,
 * it must lead to the menu with no dialog showing. On the menu, it must open the quit AlertDialog.
 * Play.key sends a key down and up, then lets the engine run briefly.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key; in the game and the pause overlay PauseTest covers it. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	@Test
	public void backFromEveryScreenOpensTheMenu() {
		Play.launch(false);
		Play.waitFor(1.6f);
		// On a first run the instructions button opens the tutorial.
		Play.tap("instructionsbutton.png");
		back(MenuScene.class);

		// With the first run over, "play" opens level selection instead of the tutorial.
		Utility.setFirstRun(false);
		Play.tap("playbutton.png");
		back(MenuScene.class);

		Play.tap("playbutton.png");
		// The centre card is level 0, which is unlocked, so the tap opens the loading scene.
		Play.hold(240, 160, 0.05f);
		assertTrue(Play.scene() instanceof LoadingScene);
		back(MenuScene.class);
		// Loading reaches the game after about 3.4 s, so waiting 4 s shows that backing out of
		// loading keeps the game from starting later.
		Play.waitFor(4);
		assertTrue(Play.scene() instanceof MenuScene);

		Play.startLevel(0);
		// A touch with no vehicle near ends the round.
		Play.hold(240, 200, 0.05f);
		Play.waitFor(0.6f);
		assertTrue(Play.scene() instanceof GameOverScene);
		back(MenuScene.class);
	}

	@Test
	public void backOnTheMainMenuAsksToQuit() {
		Play.launch(false);
		Play.waitFor(1.6f);
		Play.key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = (AlertDialog) Play.dialog();
		assertEquals("Hide The Fart", shadowOf(dialog).getTitle());
		assertEquals(Play.game.getString(R.string.QUIT_MESSAGE), shadowOf(dialog).getMessage());
		// "NO" closes the dialog and keeps the menu.
		Play.press("NO");
		assertNull(Play.dialog());
		assertTrue(Play.scene() instanceof MenuScene);
	}

	private static void back(Class<?> expected) {
		Play.key(KeyEvent.KEYCODE_BACK);
		// The short wait lets the scene change take effect before the check.
		Play.waitFor(0.05f);
		assertTrue(expected.isInstance(Play.scene()));
		assertNull(Play.dialog());
	}
}
