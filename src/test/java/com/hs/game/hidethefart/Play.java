/*
 * Drives the game under Robolectric. launch builds the activity and stores it and its controller
 * in static fields, and every helper reads those fields, so launch must run first. Time moves only
 * in waitFor, which idles the main looper; each input helper ends with a short wait so the engine
 * handles the input before the next step. Positions are given in camera units and scaled to view
 * pixels. screen, texts and button walk the scene on screen and its chain of child scenes.
 */
package com.hs.game.hidethefart;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game under Robolectric and plays it: the phone's part (touch screen, keys, display).
 * Run it with the README's start command: -Dplay="wait 2; tap 100 150; ..." lists the commands
 * (wait S, tap X Y, hold X Y S, swipe X1 X2 Y, key back|menu, press TEXT, pause, resume) and
 * -Dsize=xlarge gives a tablet. After each command it prints what a player would see.
 * The tests drive the game through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * Shared by every test class in the same run; each launch replaces both fields.
	 */
	static ActivityController<GameActivity> controller;
	static GameActivity game;

	@Test
	public void play() {
		launch("xlarge".equals(System.getProperty("size")));
		System.out.println(screen());
		// Commands are split at ";" and blank pieces are skipped, so an unset property runs
		// nothing. For example, "wait 2; tap 100 150" runs "wait 2", then "tap 100 150".
		for (String command : System.getProperty("play", "").split(";")) {
			if (!command.trim().isEmpty()) {
				run(command.trim());
				System.out.println("> " + command.trim() + "\n" + screen());
			}
		}
	}

	static GameActivity launch(boolean tablet) {
		// The qualifiers are set before the activity is built so that its resources resolve for a
		// landscape phone or a landscape tablet.
		RuntimeEnvironment.setQualifiers(tablet ? "xlarge-land" : "land");
		// setup() takes the activity through create, start, resume and visible.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		return game;
	}

	static void run(String command) {
		// The words are split on runs of whitespace; word[0] selects the command.
		String[] word = command.split("\\s+");
		switch (word[0]) {
			case "wait": waitFor(Float.parseFloat(word[1])); break;
			case "tap": hold(Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0.05f); break;
			case "hold": hold(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3])); break;
			case "swipe": swipe(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3])); break;
			// Any word other than "menu" sends the back key.
			case "key": key(word[1].equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK); break;
			// substring(6) drops "press " and keeps the rest whole, so multi-word texts such as
			// "Remind me later" survive, which splitting into words would lose.
			case "press": press(command.substring(6).trim()); break;
			// These follow the Android lifecycle order: pause then stop, and restart, start, then
			// resume.
			case "pause": controller.pause().stop(); break;
			case "resume": controller.restart().start().resume(); break;
			default: throw new IllegalArgumentException("Unknown command: " + command);
		}
	}

	/** Runs the main looper, and with it the engine, for the given seconds. */
	static void waitFor(float seconds) {
		// The cast truncates to whole milliseconds, so 0.016 s becomes 16 ms and anything under
		// 0.001 s runs no time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Sends a finger event at a camera point to the RenderSurfaceView, in its pixels. */
	static void touch(int action, float x, float y, long downTime) {
		View view = game.findViewById(R.id.flip_render);
		// The point is scaled by view size over camera size. If the camera is 480 wide and the
		// view 960 pixels, x = 240 becomes 480.
		float px = x * view.getWidth() / game.getEngine().getCamera().getWidth();
		float py = y * view.getHeight() / game.getEngine().getCamera().getHeight();
		// Every event of one gesture shares downTime, and eventTime is now. The event is recycled
		// once the view has handled it.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void hold(float x, float y, float seconds) {
		// Each hold is a new gesture with its own downTime.
		long downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, downTime);
		waitFor(seconds);
		touch(MotionEvent.ACTION_UP, x, y, downTime);
		waitFor(0.05f);
	}

	static void swipe(float fromX, float toX, float y) {
		long downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, fromX, y, downTime);
		// Five moves 0.05 s apart, evenly spaced: 300 to 100 passes 260, 220, 180, 140 and 100.
		for (int step = 1; step <= 5; step++) {
			waitFor(0.05f);
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 5, y, downTime);
		}
		touch(MotionEvent.ACTION_UP, toX, y, downTime);
		waitFor(0.05f);
	}

	static void key(int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		waitFor(0.05f);
	}

	/** Clicks the button with this text in the dialog on screen. */
	static void press(String text) {
		// This requires a dialog to be showing; the button is found in its decor view by text.
		Button button = findButton(dialog().getWindow().getDecorView(), text);
		if (button == null) {
			throw new IllegalArgumentException("No button " + text);
		}
		button.performClick();
		waitFor(0.05f);
	}

	static Dialog dialog() {
		// Only the latest dialog is considered, and a dismissed one counts as none.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static Button findButton(View view, String text) {
		// The search is depth-first and takes the first shown button whose text matches, ignoring
		// case.
		if (view instanceof Button && view.isShown() && text.equalsIgnoreCase(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button button = findButton(((ViewGroup) view).getChildAt(i), text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/** What a player sees: scene, texts, touch areas, dialog and ads. */
	static String screen() {
		Scene scene = game.getEngine().getScene();
		StringBuilder out = new StringBuilder("scene: " + name(scene));
		Scene child = scene == null ? null : scene.getChildScene();
		out.append(child == null ? "" : "  child: " + name(child)).append('\n');
		for (Text text : texts()) {
			out.append(String.format("  text \"%s\" at %.0f,%.0f%n", text.getText().toString().replace("\n", " "),
					text.getSceneX(), text.getSceneY()));
		}
		// Touch areas are gathered from the scene and each child scene. Every touch area is cast
		// to Sprite, so any other type would throw ClassCastException.
		for (Scene shown = scene; shown != null; shown = shown.getChildScene()) {
			for (Scene.ITouchArea area : shown.getTouchAreas()) {
				Sprite sprite = (Sprite) area;
				out.append(String.format("  button %s at %.0f,%.0f %.0fx%.0f%n", sprite.getTextureRegion(),
						sprite.getSceneX(), sprite.getSceneY(), sprite.getWidth(), sprite.getHeight()));
			}
		}
		Dialog dialog = dialog();
		// An AlertDialog shows its title, message and positive and negative button texts; any
		// other dialog lists its views.
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			out.append("  dialog \"").append(shadowOf(alert).getTitle()).append("\": ").append(shadowOf(alert).getMessage())
					.append(" [").append(alert.getButton(AlertDialog.BUTTON_POSITIVE).getText()).append("] [")
					.append(alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText()).append("]\n");
		} else if (dialog != null) {
			out.append("  dialog \"").append(shadowOf(dialog).getTitle()).append("\":");
			views(dialog.getWindow().getDecorView(), out);
			out.append('\n');
		}
		for (int id : new int[] {R.id.top, R.id.bottom}) {
			if (((ViewGroup) game.findViewById(id)).getChildCount() > 0) {
				out.append("  ad at the ").append(id == R.id.top ? "top" : "bottom").append('\n');
			}
		}
		return out.toString();
	}

	private static String name(Scene scene) {
		return scene == null ? "none" : scene.getClass().getSimpleName();
	}

	/** Every visible text of the scene on screen and of its child scene. */
	static List<Text> texts() {
		List<Text> texts = new ArrayList<Text>();
		for (Scene shown = game.getEngine().getScene(); shown != null; shown = shown.getChildScene()) {
			texts(shown, texts);
		}
		return texts;
	}

	private static void texts(IEntity entity, List<Text> texts) {
		// A hidden entity skips its whole subtree, so texts under a hidden parent are not seen.
		if (entity.isVisible()) {
			if (entity instanceof Text) {
				texts.add((Text) entity);
			}
			for (int i = 0; i < entity.getChildCount(); i++) {
				texts(entity.getChildByIndex(i), texts);
			}
		}
	}

	/** Whether a visible text of the screen reads exactly this. */
	static boolean shows(String string) {
		// The match is exact, newlines included, whereas screen() prints newlines as spaces.
		for (Text text : texts()) {
			if (text.getText().toString().equals(string)) {
				return true;
			}
		}
		return false;
	}

	private static void views(View view, StringBuilder out) {
		// Button is tested before TextView because Button is a TextView, so a button would
		// otherwise print without brackets.
		if (view instanceof Button) {
			out.append(" [").append(((Button) view).getText()).append(']');
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(' ').append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	static boolean waitUntil(BooleanSupplier condition, float maxSeconds) {
		// Polls about once per 60 Hz frame until the condition holds or maxSeconds passes; 3 s
		// allows about 188 steps. The result is the final check, so callers can assert it.
		for (float waited = 0; !condition.getAsBoolean() && waited < maxSeconds; waited += 0.016f) {
			waitFor(0.016f);
		}
		return condition.getAsBoolean();
	}

	/** The vehicle sound playing now, or null. */
	static Sound playingVehicleSound() {
		// The six vehicle sounds are checked in this order, and the first one playing is returned.
		for (Sound sound : new Sound[] {game.redCarl_r_sound, game.rollsRoycel_r_sound, game.silverCarl_r_sound,
				game.truckl_r_sound, game.motorcycle_sound, game.scooter_sound}) {
			if (sound.isPlaying()) {
				return sound;
			}
		}
		return null;
	}

	static Scene scene() {
		return game.getEngine().getScene();
	}

	/** The button (touch area) of the screen whose image has this name. */
	static Sprite button(String image) {
		for (Scene shown = scene(); shown != null; shown = shown.getChildScene()) {
			for (Scene.ITouchArea area : shown.getTouchAreas()) {
				if (((Sprite) area).getTextureRegion().toString().equals(image)) {
					return (Sprite) area;
				}
			}
		}
		// The error message includes the whole screen dump, to show what was there instead.
		throw new AssertionError("No button " + image + " on " + screen());
	}

	static void tap(String image) {
		Sprite button = button(image);
		// Taps the centre of the sprite in scene coordinates.
		hold(button.getSceneX() + button.getWidth() / 2, button.getSceneY() + button.getHeight() / 2, 0.05f);
	}

	/** From the start, through the menu and level selection, into the game of a level. */
	static GameScene startLevel(int levelId) {
		// Turning the first run off and unlocking the level make "play" open level selection with
		// the card enabled. levelId left swipes bring that card to the centre, and the tap at the
		// camera centre opens it. Loading takes about 3.4 s, within the 5 s wait.
		waitUntil(() -> scene() instanceof MenuScene, 2);
		Utility.setFirstRun(false);
		Utility.unlockLevel(levelId, true);
		tap("playbutton.png");
		for (int card = 0; card < levelId; card++) {
			swipe(300, 100, 160);
			waitFor(0.6f);
		}
		hold(game.getEngine().getCamera().getWidth() / 2, game.getEngine().getCamera().getHeight() / 2, 0.05f);
		waitUntil(() -> scene() instanceof GameScene, 5);
		return (GameScene) scene();
	}
}
