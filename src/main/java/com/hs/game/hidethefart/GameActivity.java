/*
 * Runs the AndEngine game inside a layout that also hosts ad banners. onCreateEngineOptions
 * publishes the instance in a static field and picks a 480x320 or 1024x768 camera by screen size.
 * onCreateResources schedules sound and texture-pack loading on the update thread. onCreateScene
 * shows a splash scene, and onPopulateScene swaps it for the main menu after a 1.5-second delay.
 * The static current and back scene indices, set here and by the scenes, decide what the back and
 * menu keys do, and the ad helpers put one AdWhirl banner in either the top or the bottom
 * container.
 */
package com.hs.game.hidethefart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class GameActivity extends LayoutGameActivity {

	/**
	 * For sounds
	 */

	protected Sound button_click_sound;
	protected Sound kick_sound;
	protected List<Sound> farts;
	protected Sound motorcycle_sound, scooter_sound;
	protected Sound ouch_sound;
	protected Sound redCarl_r_sound;
	protected Sound rollsRoycel_r_sound;
	protected Sound silverCarl_r_sound;
	protected Sound truckl_r_sound;
	/**
	 * The loading loop is inclusive, so 31 gives 32 sounds, fart0.mp3 to fart31.mp3.
	 */
	protected int fartSoundsCount = 31;

	SplashScene splashScene;
	public SharedPreferences.Editor prefrenceEditor;
	public SharedPreferences gamePrefrence;
	/**
	 * Assigned at the start of onCreateEngineOptions; Constants, CharacterAnim and the runnables
	 * here reach the activity through it.
	 */
	static GameActivity activity;
	static Constants.LevelIndex currentSceneIndex;
	public static Constants.LevelIndex backSceneIndex;
	/**
	 * When false, onKeyDown ignores both the back and the menu key and returns false.
	 */
	public static boolean backEnabled;
	public TexturePack menuTexPack;
	public TexturePack characterTexPack;
	/**
	 * Default phone size; onCreateEngineOptions replaces it with 1024x768 on large screens before
	 * the camera is built.
	 */
	protected int CAMERA_WIDTH = 480;
	protected int CAMERA_HEIGHT = 320; 
	public static boolean isLargeDeivice;
	public static boolean showChartBoostAd;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		activity = this;

		// test ad mode
		AdWhirlTargeting.setTestMode(Constants.isTestAd);
		
		// setting tablet
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			isLargeDeivice = true;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			isLargeDeivice = true;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			isLargeDeivice = false;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			isLargeDeivice = false;
		}
		if (isLargeDeivice) {
			CAMERA_WIDTH = 1024;
			CAMERA_HEIGHT = 768;
		}
		
		// set the camera
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen, fixed landscape, and FillResolutionPolicy stretches the camera over the
		// whole surface without keeping its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
		// Sound and music must be enabled here, because loadGameResources creates sounds through
		// the engine's sound manager.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Loading is only queued here, and the finish callback below fires without waiting for it,
		// so code that uses the sounds or texture packs must run after the update thread has
		// processed this task.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				loadGameResources();
			}

		});

		FontFactory.setAssetBasePath("font/");

		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	private void loadGameResources() {

		// An IOException on any sound skips the remaining sound loads and volume settings, leaving
		// those fields null, but the separate try below still loads the textures.
		try {
			// Sounds
			farts = new ArrayList<Sound>();

			for (int i = 0; i <= fartSoundsCount; i++) {
				farts.add(SoundFactory.createSoundFromAsset(
						mEngine.getSoundManager(), this, "mfx/fart" + i + ".mp3"));
			}

			button_click_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/click.mp3");
			kick_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/kick.mp3");
			ouch_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/ouch.mp3");
			redCarl_r_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/redCarl-r.mp3");
			rollsRoycel_r_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/rollsRoycel-r.mp3");
			silverCarl_r_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/silverCarl-r.mp3");
			truckl_r_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/truckl-r.mp3");
			motorcycle_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/motorcycle.mp3");
			scooter_sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mfx/scooter.mp3");

			// Only the vehicle sounds are turned down to 0.7; clicks, kicks, ouch and fart sounds
			// keep their default volume.
			redCarl_r_sound.setVolume(0.7f);
			rollsRoycel_r_sound.setVolume(0.7f);
			silverCarl_r_sound.setVolume(0.7f);
			truckl_r_sound.setVolume(0.7f);
			motorcycle_sound.setVolume(0.7f);
			scooter_sound.setVolume(0.7f);

		} catch (final IOException e) {
			Debug.e("Error", e);
		}

		// menu texture pack
		try {
			String menuFile,charFileName;
			// Large devices get the ~iPad variants of both texture-pack descriptions, matching
			// their larger camera.
			if (isLargeDeivice) {
				menuFile = "MainMenu~iPad.xml";
				charFileName = "CharacterAnims~iPad.xml";
			} else {
				menuFile = "MainMenu.xml";
				charFileName = "CharacterAnims.xml";
			}
			menuTexPack = new TexturePackLoader(this.getTextureManager(),
					"gfx/").loadFromAsset(this.getAssets(), menuFile);
			// A pack's texture must be loaded before sprites built from it are drawn.
			menuTexPack.loadTexture();

			this.characterTexPack = new TexturePackLoader(
					this.getTextureManager(), "gfx/").loadFromAsset(
					this.getAssets(), charFileName);
			this.characterTexPack.loadTexture();
		} catch (final TexturePackParseException e) {

			Debug.e(e);
		}
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.gamePrefrence = getSharedPreferences((String) null, MODE_PRIVATE);
		// Turns off window transition animations for this activity.
		getWindow().setWindowAnimations(0);
	}

	private Camera mCamera;

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// Kept in a field so the delayed listener in onPopulateScene can hand it to the menu
		// scene.
		this.splashScene = new SplashScene();
		this.splashScene.LoadResources(true);
		pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		IEntityModifier.IEntityModifierListener entityModifierListener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pEntityModifier,
					IEntity pEntity) {

			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier,
					IEntity pEntity) {
				GameActivity.activity.runOnUiThread(new Runnable() {
					public void run() {
						new MenuScene(GameActivity.this.splashScene)
								.LoadResources(false);
					}
				});

			}
		};
		// The delay advances with scene updates; after 1.5 seconds the listener builds the menu on
		// the UI thread, while population is reported finished right away.
		pScene.registerEntityModifier(new DelayModifier(1.5f, entityModifierListener));
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	

	@Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);

		if (pHasWindowFocus) {

			Handler h = new Handler();

			Runnable runnable = new Runnable() {
				public void run() {
				}
			};

			h.post(runnable);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Only the game scene is paused when the app loses focus; other scenes need no action.
		if (currentSceneIndex == Constants.LevelIndex.kGameScene)
			GameScene.gameScene.pauseGame();
		
	}

	/**
	 * Returns true only for a handled back press. Example: while playing (back index main menu,
	 * current game), back pauses the game, moves to pause/game indices and disables back, so
	 * further presses are ignored until backEnabled is set again elsewhere.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean keyStatus = false;
		// back button
		if ((pKeyCode == KeyEvent.KEYCODE_BACK) && GameActivity.backEnabled) {

			// menu to help
			if ((GameActivity.backSceneIndex == Constants.LevelIndex.kMainMenuScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kHelpScene)) {
				// The cast assumes the engine's current scene matches currentSceneIndex; a
				// mismatch throws ClassCastException.
				HelpScene helpScene = (HelpScene) this.mEngine.getScene();
				MenuScene menuScene = new MenuScene(helpScene);
				menuScene.LoadResources(false);
				currentSceneIndex = Constants.LevelIndex.kMainMenuScene;
			}
			// menu to levelSelection
			else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kMainMenuScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kLevelSelectionScene)) {
				LevelSelectionScene levelSelectionScene = (LevelSelectionScene) this.mEngine.getScene();
				MenuScene menuScene = new MenuScene(levelSelectionScene);
				menuScene.LoadResources(false);
				currentSceneIndex = Constants.LevelIndex.kMainMenuScene;
			}

			// menu to loading
			else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kMainMenuScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kLoadingScene)) {
				LoadingScene loadingScene = (LoadingScene) this.mEngine.getScene();
				MenuScene menuScene = new MenuScene(loadingScene);
				menuScene.LoadResources(false);
				GameActivity.currentSceneIndex = Constants.LevelIndex.kMainMenuScene;
			}

			// show pause scene when menu while gameing
			else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kMainMenuScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kGameScene)) {
				GameActivity.backEnabled = false;
				GameScene gameScene = (GameScene) this.mEngine.getScene();
				gameScene.pauseGame();
				GameActivity.currentSceneIndex = Constants.LevelIndex.kPauseScene;
				GameActivity.backSceneIndex = Constants.LevelIndex.kGameScene;
			}

			// resume game from pause
			else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kGameScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kPauseScene)) {
				// Resuming removes the pause overlay and restarts the car sounds before restoring
				// the in-game indices.
				GameScene.gameScene.clearChildScene();
				GameScene.gameScene.resumeCarSounds();
				GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
				GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
			}

			else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kMainMenuScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kGameOverScene)) {
				// Back is disabled while the menu is built from the game-over scene.
				GameActivity.backEnabled = false;
				GameScene.gameScene.clearChildScene();
				GameOverScene gameOverScene = (GameOverScene) this.mEngine
						.getScene();
				MenuScene menuScene = new MenuScene(gameOverScene);
				menuScene.LoadResources(false);
				currentSceneIndex = Constants.LevelIndex.kMainMenuScene;

			}

			else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kGameScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kPauseScene)) {
				GameScene.gameScene.clearChildScene();
				GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
				GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
			} else {
				// Any other index pair, such as being on the main menu itself, asks whether to
				// quit.
				alertBuilder();
			}

			keyStatus = true;
		}

		// for menu key
		else if ((pKeyCode == KeyEvent.KEYCODE_MENU) && GameActivity.backEnabled) {
			if ((GameActivity.backSceneIndex == Constants.LevelIndex.kMainMenuScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kGameScene)) {
				GameScene.gameScene.pauseGame();

			} else if ((GameActivity.backSceneIndex == Constants.LevelIndex.kGameScene)
					&& (GameActivity.currentSceneIndex == Constants.LevelIndex.kPauseScene)) {
				GameScene.gameScene.clearChildScene();
				
				GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
				GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
			}
		}

		return keyStatus;
	}

	
	

	public ProgressDialog progressDialogBox;

	/**
	 * LayoutGameActivity inflates this layout and renders the game into the view with the id
	 * below.
	 */
	protected int getLayoutID() {
		return R.layout.main;
	}

	protected int getRenderSurfaceViewID() {
		return R.id.flip_render;
	}

	/**
	 * Empties both ad containers, so the show methods leave exactly one banner on screen.
	 */
	public void removeAd() {
		LinearLayout bottom = findViewById(R.id.bottom);
		bottom.removeAllViews();
		LinearLayout top = findViewById(R.id.top);
		top.removeAllViews();
	}
	

	private void attachAd(LinearLayout layout) {
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this,
				Constants.adwhirlId);
		layout.addView(adWhirlLayout);
	}
	
	public void showTopAd() {
		removeAd();
		LinearLayout top = findViewById(R.id.top);
		attachAd(top);
	}
	
	public void showBottomAd() {
		removeAd();
		LinearLayout bottom = findViewById(R.id.bottom);
		attachAd(bottom);
	}
	

	public void alertBuilder() {
		AlertDialog.Builder exitbuilder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed by back or outside taps; YES ends the process with
		// System.exit(0) and NO just closes the dialog.
		exitbuilder.setTitle(Constants.APP_NAME).setMessage(R.string.QUIT_MESSAGE)
				.setCancelable(false)
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent intent = new Intent(GameActivity.this,
								GameActivity.class).addFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
						System.exit(0);

					}
				}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog stopalert = exitbuilder.create();
		stopalert.show();
	}
}
