/*
 * Tests one level of play through the Play helpers: the fart window that a nearby vehicle opens,
 * scoring on release, getting caught, the 18-second time bar, the hint cycle of RandomCars and the
 * vehicle count per level. Each test launches a fresh game and enters level 0 in setup. The test
 * then reads the GameScene fields directly and checks the screen with Play.shows.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level and the rules under it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	GameScene scene;

	@Before
	public void startLevelZero() {
		Play.launch(false);
		scene = Play.startLevel(0);
	}

	@Test
	public void holdingUnderANearVehicleFartsAndTheReleaseScores() {
		// Farting becomes possible only while a vehicle is near, and its sound is playing then.
		assertTrue(Play.waitUntil(() -> scene.isFartEnabled, 3));
		assertNotNull(Play.playingVehicleSound());
		Play.waitFor(0.05f);
		assertTrue(Play.shows("Tap & Hold"));

		long downTime = SystemClock.uptimeMillis();
		// While the finger is down, the fart is counted, the fart sprite is attached to the scene
		// and the sound at activePlaySound plays.
		Play.touch(MotionEvent.ACTION_DOWN, 240, 200, downTime);
		Play.waitFor(0.5f);
		assertEquals(1, Utility.getFartsCount());
		assertTrue(scene.fartAnimatedSprite.getParent() == scene);
		assertTrue(Play.game.farts.get(scene.activePlaySound).isPlaying());
		Play.touch(MotionEvent.ACTION_UP, 240, 200, downTime);

		// The expected score is the scene's startPos - endPos times 10, truncated to int; a
		// difference of 2.37 gives 23.
		int score = (int) ((scene.startPos - scene.endPos) * 10);
		assertTrue(score > 0);
		assertTrue(Play.shows("FARTS: 1"));
		assertTrue(Play.shows("SCORE: " + score));
		assertTrue(Play.shows("+" + score));
		assertFalse(Play.game.farts.get(scene.activePlaySound).isPlaying());

		// A release with no shrink, once there is a score, adds 0 to 9.
		downTime = SystemClock.uptimeMillis();
		Play.touch(MotionEvent.ACTION_DOWN, 240, 200, downTime);
		Play.touch(MotionEvent.ACTION_UP, 240, 200, downTime);
		// The extra points are bounded by 9, and the round goes on.
		assertTrue(scene.totalScore >= score && scene.totalScore <= score + 9);
		assertTrue(Play.shows("FARTS: 2"));
		assertFalse(scene.isTimeCompleted);
	}

	@Test
	public void aQuickTapAfterTheVehicleDoesNotScoreTheLastShrinkAgain() {
		assertTrue(Play.waitUntil(() -> scene.isFartEnabled, 3));
		// The hold ends half a second before the vehicle is due to leave. Requiring a score above
		// 9 means that a repeat of this score would exceed score + 9 and fail the last check.
		Play.hold(240, 200, scene.randomCars.nearCarDelay - 0.5f);
		int score = scene.totalScore;
		assertTrue(score > 9);
		assertTrue(Play.waitUntil(() -> !scene.isFartEnabled, 0.5f));
		long downTime = SystemClock.uptimeMillis();
		Play.touch(MotionEvent.ACTION_DOWN, 240, 200, downTime);
		Play.touch(MotionEvent.ACTION_UP, 240, 200, downTime);
		assertTrue(scene.totalScore <= score + 9);
	}

	@Test
	public void aTouchWithNoVehicleIsCaught() {
		// No waitUntil here, so no vehicle is near. The male sprite is removed, both watchers
		// show, and 0.6 s later the game-over scene shows 0 farts.
		Play.hold(240, 200, 0.05f);
		assertTrue(scene.isTimeCompleted);
		assertNull(scene.characterAnim.maleAnimationSprite.getParent());
		assertTrue(shown("man1_watching_anim_1.png"));
		assertTrue(shown("man2_watching_anim_1.png"));
		Play.waitFor(0.6f);
		assertTrue(Play.scene() instanceof GameOverScene);
		assertTrue(Play.shows("FARTS: 0"));
		// The extra 0.05 s lets the replaced scene free its textures on the update thread before
		// they are checked.
		Play.waitFor(0.05f);
		for (ITexture texture : new ITexture[] {scene.helpTextFontTextureAtlas, scene.progressTexRegion.getTexture()}) {
			assertFalse(Play.game.getTextureManager().isTextureLoaded(texture));
		}
	}

	@Test
	public void aHoldThatOutlastsTheVehicleIsCaught() {
		assertTrue(Play.waitUntil(() -> scene.isFartEnabled, 3));
		long downTime = SystemClock.uptimeMillis();
		// The finger stays down until the vehicle leaves; its sound stops and the player is
		// caught.
		Play.touch(MotionEvent.ACTION_DOWN, 240, 200, downTime);
		assertTrue(Play.waitUntil(() -> !scene.isFartEnabled, 6));
		assertNull(Play.playingVehicleSound());
		Play.waitFor(0.05f);
		assertTrue(scene.isTimeCompleted);
		assertTrue(shown("man1_watching_anim_1.png"));
	}

	@Test
	public void aFullBarAfter18SecondsEndsInTheKick() {
		// 17.8 s is still in time, and 18.2 s is past it. The progress bar then matches the width
		// of region 18 of the menu pack within 2 units.
		Play.waitFor(17.8f);
		assertFalse(scene.isTimeCompleted);
		Play.waitFor(0.4f);
		assertTrue(scene.isTimeCompleted);
		assertEquals(scene.progressTexRegion.getWidth(), Play.game.menuTexPack.getTexturePackTextureRegionLibrary().get(18).getWidth(), 2);
		assertTrue(shown("man1_hitting_anim_0.png"));
		// The kick and ouch sounds start about a second after the hitting animation.
		assertFalse(Play.game.kick_sound.isPlaying());
		Play.waitFor(1);
		assertTrue(Play.game.kick_sound.isPlaying());
		assertTrue(Play.game.ouch_sound.isPlaying());
		Play.waitFor(0.6f);
		assertTrue(Play.scene() instanceof GameOverScene);
	}

	@Test
	public void hintsShowFiveTimesThenBlinkThreeTimesAndTurnHelpOff() {
		RandomCars cars = scene.randomCars;
		// Five hint calls show the help sprite and the "Tap & Hold" text. The sixth hides it, and
		// "Or Tap Multiple" is visible at 0.3 s and gone at 0.5 s. The seventh call leaves help
		// on, and the eighth turns the preference off.
		for (int hint = 1; hint <= 5; hint++) {
			cars.helpMeImage();
			assertTrue(cars.helpSprite.isVisible());
			assertTrue(Play.shows("Tap & Hold"));
		}
		cars.helpMeImage();
		assertFalse(cars.helpSprite.isVisible());
		Play.waitFor(0.3f);
		assertTrue(Play.shows("Or Tap Multiple"));
		Play.waitFor(0.2f);
		assertFalse(Play.shows("Or Tap Multiple"));
		cars.helpMeImage();
		assertTrue(Utility.getHelpTextPref());
		cars.helpMeImage();
		assertFalse(Utility.getHelpTextPref());
	}

	@Test
	public void laterLevelsAddTheScooterAndTheBike() {
		// Level ids 0 to 3 give 4, 5, 6 and 4 vehicles. The constructor accepts a null first
		// argument for this count.
		int[] vehicles = {4, 5, 6, 4};
		for (int id = 0; id < vehicles.length; id++) {
			LevelData level = new LevelData();
			level.setLevelId(id);
			assertEquals(vehicles[id], new RandomCars(null, level).vehiclesInLevel);
		}
	}

	/**
	 * Looks only at the scene's direct children and compares each sprite's texture region text
	 * with the image file name, as Play.button does.
	 */
	private boolean shown(String image) {
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof Sprite
					&& ((Sprite) scene.getChildByIndex(i)).getTextureRegion().toString().equals(image)) {
				return true;
			}
		}
		return false;
	}
}
