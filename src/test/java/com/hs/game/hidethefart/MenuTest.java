/*
 * Tests the main menu and the tutorial, each starting from a freshly launched game at the menu.
 * Buttons are tapped by image name, while the tutorial arrows are tapped by their camera position.
 * Help and first-run state is read back from Utility preferences.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void reachTheMenu() {
		Play.launch(false);
		Play.waitFor(1.6f);
	}

	@Test
	public void playOpensTheTutorialOnAFirstRunAndLevelSelectionLater() {
		// On a first run "play" opens the tutorial, whose back icon returns to the menu.
		Play.tap("playbutton.png");
		assertTrue(Play.scene() instanceof HelpScene);
		Play.tap("iconback.png");
		assertTrue(Play.scene() instanceof MenuScene);

		Utility.setFirstRun(false);
		Play.tap("playbutton.png");
		assertTrue(Play.scene() instanceof LevelSelectionScene);
	}

	@Test
	public void instructionsOpenTheTutorial() {
		Utility.setFirstRun(false);
		Play.tap("instructionsbutton.png");
		assertTrue(Play.scene() instanceof HelpScene);
	}

	@Test
	public void helpToggleFlipsThePreferenceWhichSurvivesARestart() {
		// Help starts on, with the "activate" sprite hidden. Each tap on the toggle flips both the
		// preference and the sprite.
		assertTrue(Utility.getHelpTextPref());
		assertFalse(activeHelpSprite().isVisible());

		Play.tap("deactivate_help.png");
		assertFalse(Utility.getHelpTextPref());
		assertTrue(activeHelpSprite().isVisible());

		// Launching again builds a new activity but keeps the preferences, so the toggle state
		// survives.
		Play.launch(false);
		Play.waitFor(1.6f);
		assertTrue(activeHelpSprite().isVisible());
		Play.tap("deactivate_help.png");
		assertTrue(Utility.getHelpTextPref());
		assertFalse(activeHelpSprite().isVisible());
	}

	@Test
	public void theAnimatedManFartsOnItsThirdFrame() {
		// The last animated sprite among the menu's children is taken as the man.
		AnimatedSprite man = null;
		for (int i = 0; i < Play.scene().getChildCount(); i++) {
			if (Play.scene().getChildByIndex(i) instanceof AnimatedSprite) {
				man = (AnimatedSprite) Play.scene().getChildByIndex(i);
			}
		}
		final AnimatedSprite animatedMan = man;
		// No fart plays at frame 2. At frame 3 the sound at the scene's activePlaySound index
		// plays.
		assertTrue(Play.waitUntil(() -> animatedMan.getCurrentTileIndex() == 2, 3));
		assertEquals(-1, playingFart());
		Play.waitUntil(() -> animatedMan.getCurrentTileIndex() == 3, 1);
		assertEquals(((MenuScene) Play.scene()).activePlaySound, playingFart());
	}

	@Test
	public void tutorialStepsThroughThreePagesBothWays() {
		Play.tap("instructionsbutton.png");
		assertTrue(Play.shows("Tutorial 1 of 3"));
		assertFalse(Play.shows("Tutorial 2 of 3"));

		forward();
		assertTrue(Play.shows("Tutorial 2 of 3"));
		assertTrue(Play.shows("Fart only while there is noise from moving\nvehicles. This will hide your farts, otherwise\nyou will be caught"));
		forward();
		assertTrue(Play.shows("Tutorial 3 of 3"));
		backward();
		backward();
		assertTrue(Play.shows("Tutorial 1 of 3"));
		assertFalse(Play.shows("Tutorial 2 of 3"));

		// Going back from page 1 returns to the menu.
		backward();
		assertTrue(Play.scene() instanceof MenuScene);
	}

	@Test
	public void forwardFromTheLastPageEndsTheFirstRun() {
		Play.tap("playbutton.png");
		forward();
		forward();
		// On the last page the first run is still on; one more forward ends it and opens level
		// selection.
		assertTrue(Utility.isFirstRun());
		forward();
		assertFalse(Utility.isFirstRun());
		assertTrue(Play.scene() instanceof LevelSelectionScene);
	}

	private static Sprite activeHelpSprite() {
		for (int i = 0; i < Play.scene().getChildCount(); i++) {
			IEntity child = Play.scene().getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().toString().equals("activate_help.png")) {
				return (Sprite) child;
			}
		}
		// Failing with AssertionError makes the calling test fail with this message.
		throw new AssertionError("no active help sprite");
	}

	/**
	 * Returns the index of the first playing sound in the game's fart list, or -1 if none is
	 * playing.
	 */
	private static int playingFart() {
		for (int i = 0; i < Play.game.farts.size(); i++) {
			Sound fart = Play.game.farts.get(i);
			if (fart.isPlaying()) {
				return i;
			}
		}
		return -1;
	}

	/** The forward and backward buttons share one image; forward is the right one. */
	private static void forward() {
		// The positions are camera coordinates; Play.touch scales them to view pixels.
		Play.hold(450, 290, 0.05f);
	}

	private static void backward() {
		Play.hold(30, 290, 0.05f);
	}
}
