/*
 * Tests the game-over scene and the Utility score rules beneath it. The round tests start from the
 * menu, reach level 0 through Play.startLevel, and end the round with a touch while no vehicle is
 * near. They then check the texts, the stored totals, the unlocks and the rating count. The last
 * test checks the Utility score and count setters directly.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game over scene and the score rules under it. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Before
	public void launch() {
		Play.launch(false);
		// After 1.6 seconds the game has reached the menu, where the tests start.
		Play.waitFor(1.6f);
	}

	@Test
	public void gameOverShowsTheRoundStoresItAndUnlocksWhatItEarned() {
		// The stored totals are preset so that one fart and the round's points cross the level 1
		// and 2 requirements but not level 3 (36 farts < 60).
		Utility.setFartsCount(35);
		Utility.setTotalScore(600);
		GameScene scene = Play.startLevel(0);
		Play.waitUntil(() -> scene.isFartEnabled, 3);
		long downTime = SystemClock.uptimeMillis();
		// Both events carry the same downTime so the engine treats them as one gesture held for
		// half a second.
		Play.touch(MotionEvent.ACTION_DOWN, 240, 200, downTime);
		Play.waitFor(0.5f);
		Play.touch(MotionEvent.ACTION_UP, 240, 200, downTime);
		int score = scene.totalScore;
		// Waits up to 6 s for the vehicle to pass; the short touch that follows, with no vehicle
		// near, gets the player caught, and 0.6 s later the game-over scene shows.
		Play.waitUntil(() -> !scene.isFartEnabled, 6);
		Play.hold(240, 200, 0.05f);
		Play.waitFor(0.6f);

		assertTrue(Play.scene() instanceof GameOverScene);
		assertTrue(Play.shows("FARTS: 1"));
		assertTrue(Play.shows("NEW SCORE: " + score));
		assertTrue(Play.shows("BEST SCORE: " + score));
		// The setters add to the stored totals: 600 + score points and 35 + 1 = 36 farts.
		assertEquals(600 + score, Utility.getTotalScore());
		assertEquals(36, Utility.getFartsCount());
		// Level 1 needs 10 farts and 500 points, level 2 30 farts, level 3 60 farts and 3000 points.
		assertTrue(Utility.isLevelUnlocked(1));
		assertTrue(Utility.isLevelUnlocked(2));
		assertFalse(Utility.isLevelUnlocked(3));
		// The game over counts as one AppRater call.
		assertEquals(1, Play.game.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

		Play.tap("playagain_1.png");
		assertTrue(Play.scene() instanceof LoadingScene);
		// "Play again" goes through LoadingScene with the very same LevelData object.
		assertSame(scene.levelData, ((LoadingScene) Play.scene()).levelData);
	}

	@Test
	public void menuLeavesTheGameOver() {
		Play.startLevel(0);
		// A touch right after the level starts has no vehicle to hide it, so the round ends at
		// once.
		Play.hold(240, 200, 0.05f);
		Play.waitFor(0.6f);
		Play.tap("menubutton_1.png");
		assertTrue(Play.scene() instanceof MenuScene);
	}

	@Test
	public void theBestScoreKeepsTheHighestAndAFirstLowerResultAndTotalsAddUp() {
		LevelData level = Utility.getlevelDataList().get(1);
		// A first stored best is kept even when it is negative (-5). A higher result (30) replaces
		// it, and a lower one (10) is ignored. A level with no best reads 0.
		Utility.setLevelBestScore(level, -5);
		assertEquals(-5, Utility.getLevelBestScore(level));
		Utility.setLevelBestScore(level, 30);
		Utility.setLevelBestScore(level, 10);
		assertEquals(30, Utility.getLevelBestScore(level));
		assertEquals(0, Utility.getLevelBestScore(Utility.getlevelDataList().get(0)));

		// setTotalScore and setFartsCount add to the stored value: 40 + 25 = 65 and 10 + 3 = 13.
		Utility.setTotalScore(40);
		Utility.setTotalScore(25);
		assertEquals(65, Utility.getTotalScore());
		Utility.setFartsCount(10);
		Utility.setFartsCount(3);
		assertEquals(13, Utility.getFartsCount());
	}
}
