/*
 * Tests the pause overlay of level 0. Each test starts a fresh game in level 0 and checks that the
 * overlay is a PauseScene child scene. The pause button, the back and menu keys, and an activity
 * pause each open it. While it shows, the vehicle sound and the progress bar stop, and resuming
 * the activity leaves it open.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause overlay. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	GameScene scene;

	@Before
	public void startLevelZero() {
		Play.launch(false);
		scene = Play.startLevel(0);
	}

	@Test
	public void thePauseButtonHaltsTheGameAndResumeGoesOn() {
		Play.waitUntil(() -> scene.isFartEnabled, 3);
		Sound vehicle = Play.playingVehicleSound();
		// Pausing sets a PauseScene as the child scene and pauses the vehicle sound. scene.width
		// then stays the same for a second because the bar stops.
		Play.tap("button_bg_small.png");
		assertTrue(scene.getChildScene() instanceof PauseScene);
		assertTrue(vehicle.isPaused());
		float width = scene.width;
		Play.waitFor(1);
		assertTrue(width == scene.width);

		// "Resume" removes the child scene, restarts the sound and lets the bar grow again within
		// 0.2 s.
		Play.tap("resumebutton_1.png");
		assertNull(scene.getChildScene());
		assertTrue(vehicle.isPlaying());
		Play.waitFor(0.2f);
		assertTrue(scene.width > width);
	}

	@Test
	public void aDragOffThePauseButtonCancelsIt() {
		Sprite pause = Play.button("button_bg_small.png");
		long downTime = SystemClock.uptimeMillis();
		// The finger goes down inside the pause sprite, then moves away to 300,100 and is lifted
		// there. This neither pauses the game nor ends the round.
		Play.touch(MotionEvent.ACTION_DOWN, pause.getSceneX() + 10, pause.getSceneY() + 10, downTime);
		Play.touch(MotionEvent.ACTION_MOVE, 300, 100, downTime);
		Play.touch(MotionEvent.ACTION_UP, 300, 100, downTime);
		assertNull(scene.getChildScene());
		assertFalse(scene.isTimeCompleted);
	}

	@Test
	public void theKeysAndTheBackgroundPauseTooAndMenuLeaves() {
		// The back key and the menu key each toggle the overlay on and off.
		Play.key(KeyEvent.KEYCODE_BACK);
		assertTrue(scene.getChildScene() instanceof PauseScene);
		Play.key(KeyEvent.KEYCODE_BACK);
		assertNull(scene.getChildScene());
		Play.key(KeyEvent.KEYCODE_MENU);
		assertTrue(scene.getChildScene() instanceof PauseScene);
		Play.key(KeyEvent.KEYCODE_MENU);
		assertNull(scene.getChildScene());

		// An activity pause stops the engine and opens the overlay. Resuming restarts the engine
		// but keeps the overlay, so the player must choose.
		Play.run("pause");
		assertTrue(scene.getChildScene() instanceof PauseScene);
		assertFalse(Play.game.getEngine().isRunning());
		Play.run("resume");
		assertTrue(Play.game.getEngine().isRunning());
		assertTrue(scene.getChildScene() instanceof PauseScene);

		Play.waitFor(0.6f);
		// The overlay's menu button leaves the level.
		Play.tap("menubutton_1.png");
		assertTrue(Play.scene() instanceof MenuScene);
	}
}
