/*
 * Tests level selection, the loading screen and the ad placement, starting from the menu with the
 * first run over. Level cards are found by their image names and moved with Play.swipe. Ads are
 * judged by how many children the top and bottom ad containers hold.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level selection, loading and the ads. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest {

	@Before
	public void reachTheMenu() {
		Play.launch(false);
		Play.waitFor(1.6f);
		Utility.setFirstRun(false);
	}

	@Test
	public void cardsShowNamesLocksAndTotals() {
		Utility.setTotalScore(40);
		Utility.setFartsCount(3);
		// With 40 points and 3 farts, only level 0 and the forced level 2 are open.
		Utility.unlockLevel(2, true);
		Play.tap("playbutton.png");

		for (String name : new String[] {"BUS STOP", "CITY", "PARK", "BEACH", "MARKET"}) {
			assertTrue(name, Play.shows(name));
		}
		assertTrue(Play.shows("TOTAL SCORE: 40"));
		assertTrue(Play.shows("TOTAL FARTS: 3"));
		// Level 1 needs points, level 2 is open, level 3 needs points, level 4 farts alone.
		assertTrue(Play.shows("500 POINTS TO UNLOCK"));
		assertFalse(Play.shows("30 FARTS TO UNLOCK"));
		assertTrue(Play.shows("3000 POINTS TO UNLOCK"));
		assertTrue(Play.shows("100 FARTS TO UNLOCK"));
		// Three locks appear, for levels 1, 3 and 4; unlocking level 2 hides its lock and its "30
		// FARTS" text.
		assertEquals(3, locks());
	}

	@Test
	public void swipesMoveOneCardAndStopAtBothEnds() {
		Play.tap("playbutton.png");
		Sprite first = Play.button("levelselectionbg_1.png");
		float start = first.getSceneX();
		// The pitch is the distance between two neighbouring cards; a left swipe should move the
		// first card by exactly one pitch.
		float pitch = Play.button("levelselectionbg_2.png").getSceneX() - start;

		// A right swipe on the first card does not move it.
		Play.swipe(100, 300, 160);
		Play.waitFor(0.6f);
		assertEquals(start, first.getSceneX(), 0.5f);
		// There are five cards, so after four left swipes the row stops; Math.min caps the
		// expected shift at 4 pitches.
		for (int card = 1; card <= 6; card++) {
			Play.swipe(300, 100, 160);
			Play.waitFor(0.6f);
			assertEquals(start - pitch * Math.min(card, 4), first.getSceneX(), 0.5f);
		}
		// One right swipe back from the end leaves a shift of 3 pitches.
		Play.swipe(100, 300, 160);
		Play.waitFor(0.6f);
		assertEquals(start - pitch * 3, first.getSceneX(), 0.5f);
		assertTrue(Play.scene() instanceof LevelSelectionScene);
	}

	@Test
	public void aTapOpensAnUnlockedLevelOnly() {
		Play.tap("playbutton.png");
		Play.swipe(300, 100, 160);
		Play.waitFor(0.6f);
		// Level 1 needs 500 points, so a tap on its card stays on level selection.
		Play.hold(240, 160, 0.05f);
		assertTrue(Play.scene() instanceof LevelSelectionScene);

		Play.swipe(100, 300, 160);
		Play.waitFor(0.6f);
		Play.hold(240, 160, 0.05f);
		assertTrue(Play.scene() instanceof LoadingScene);
		// Tapping level 0 hands the list's own LevelData object to loading.
		assertSame(Utility.getlevelDataList().get(0), ((LoadingScene) Play.scene()).levelData);
	}

	@Test
	public void backIconOpensTheMenu() {
		Play.tap("playbutton.png");
		Play.tap("iconback.png");
		assertTrue(Play.scene() instanceof MenuScene);
	}

	@Test
	public void loadingShowsAFactWhileTheCarPassesThenTheGameStarts() {
		Play.tap("playbutton.png");
		Play.hold(240, 160, 0.05f);
		LoadingScene loading = (LoadingScene) Play.scene();
		assertTrue(Play.shows("LOADING..."));
		ArrayList<String> facts = new ArrayList<String>();
		// Exactly one of the texts on screen must match one of the loaded fun facts.
		for (FunFact fact : Utility.loadFunFacts()) {
			facts.add(fact.getText());
		}
		int shown = 0;
		for (Text text : Play.texts()) {
			shown += facts.contains(text.getText().toString()) ? 1 : 0;
		}
		assertEquals(1, shown);

		// Child 1 of the loading scene is the car sprite.
		Sprite car = (Sprite) loading.getChildByIndex(1);
		assertEquals("car1.png", car.getTextureRegion().toString());
		// At 1.7 s the car stands at half the camera width minus 0.7 of its own width, within 1
		// unit. The game starts between 3.1 s and 3.4 s.
		Play.waitFor(1.7f);
		assertEquals(Constants.CAMERA_WIDTH * 0.5f - car.getWidth() * 0.7f, car.getX(), 1);
		Play.waitFor(1.4f);
		assertTrue(Play.scene() instanceof LoadingScene);
		Play.waitFor(0.3f);
		assertTrue(Play.scene() instanceof GameScene);
		assertSame(loading.levelData, ((GameScene) Play.scene()).levelData);
	}

	@Test
	public void oneAdAtTheBottomOfMenusAndAtTheTopOfPlayScreens() {
		// Menus carry the ad at the bottom and play screens at the top. Level selection has none.
		assertEquals("bottom", ad());
		Play.tap("instructionsbutton.png");
		assertEquals("top", ad());
		Play.tap("iconback.png");
		Play.tap("playbutton.png");
		assertEquals("none", ad());
		Play.hold(240, 160, 0.05f);
		assertEquals("top", ad());
		Play.waitFor(3.5f);
		assertTrue(Play.scene() instanceof GameScene);
		assertEquals("top", ad());
		Play.hold(240, 200, 0.05f);
		Play.waitFor(0.6f);
		assertTrue(Play.scene() instanceof GameOverScene);
		assertEquals("bottom", ad());
	}

	/**
	 * Cards levelselectionbg_2 to levelselectionbg_5 belong to levels 1 to 4; each taptounlock.png
	 * child counts as one lock.
	 */
	private static int locks() {
		int locks = 0;
		for (int level = 1; level <= 4; level++) {
			Sprite card = Play.button("levelselectionbg_" + (level + 1) + ".png");
			for (int i = 0; i < card.getChildCount(); i++) {
				locks += card.getChildByIndex(i) instanceof Sprite
						&& ((Sprite) card.getChildByIndex(i)).getTextureRegion().toString().equals("taptounlock.png") ? 1 : 0;
			}
		}
		return locks;
	}

	private static String ad() {
		int top = ((ViewGroup) Play.game.findViewById(R.id.top)).getChildCount();
		int bottom = ((ViewGroup) Play.game.findViewById(R.id.bottom)).getChildCount();
		// "both" covers any other mix, including either container holding more than one child.
		return top + bottom == 0 ? "none" : top == 1 && bottom == 0 ? "top" : bottom == 1 && top == 0 ? "bottom" : "both";
	}
}
