/*
 * Builds a swipeable level picker: onLoadResources loads the texture pack, atlases, fonts,
 * background and back button, then addLayerObjects lays one card per level on a shared entity and
 * calls onLoadScene to make this the engine's scene. Touches reach onSceneTouchEvent, where
 * checkPosition tracks horizontal drags and shifts the entity one card spacing on release, then
 * the ClickDetector fires onClick. onClick loads the level whose card last saw ACTION_UP, unless a
 * drag reset groupSelected to -1. unloadScene frees the fonts, pack and atlases on the update
 * thread.
 */
package com.hs.game.hidethefart;

import com.hs.game.hidethefart.spritesheets.LevelSelection;
import com.hs.game.hidethefart.spritesheets.MainMenu;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class LevelSelectionScene extends HSScene implements
		IOnSceneTouchListener, ClickDetector.IClickDetectorListener {

	private ArrayList<LevelData> levelDataList;
	private GradientFont gHeadingFont;
	private GradientFont gScoreFont;
	private GradientFont reqFartsToUnlockFont;
	private float bgSpriteWidth;
	private float bgSpriteHeight;
	/**
	 * Level id of the last card released on, or -1 for none; loadLevel ignores -1 and drags reset
	 * it.
	 */
	int groupSelected = -1;
	private GameActivity activity = GameActivity.activity;
	/**
	 * Card spacing in card widths: a 400 px card gives a 500 px step between cards and per swipe.
	 */
	private float gapMultiplier = 1.25f;
	HSScene previousScene;

	/*
	 * texture pack for level selection
	 */
	TexturePack lvlSelTexPack;
	private Entity entity;
	/**
	 * Entity x where the current scroll animation starts; copied from sceneFinalPosX on each
	 * ACTION_DOWN.
	 */
	int sceneCurrentPosX;
	/**
	 * Target entity x after swipes, held as int, so each step of 1.25 card widths is truncated; it
	 * is 0 or negative.
	 */
	int sceneFinalPosX;
	private float touchStartPosX;
	private float touchMovedX;
	private int totalScore;
	private int totalFarts;
	/**
	 * Left scroll limit, rewritten on each card so it ends with the last card's index.
	 */
	private float sceneMaxWidth;

	/*
	 * texture atlas for level selection scene
	 */
	BitmapTextureAtlas bgTexAtlas;
	BitmapTextureAtlas headingFontTextureAtlas;
	BitmapTextureAtlas tapToUnlockFontTextureAtlas;
	BitmapTextureAtlas scoreFontTextureAtlas;
	private ClickDetector mClickDetector;

	/**
	 * The previous scene is kept only to unload it once this scene is current; binding on
	 * ACTION_DOWN keeps sending MOVE and UP to the area that took the DOWN.
	 */
	LevelSelectionScene(HSScene preScene) {
		previousScene = preScene;
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	protected void onLoadResources() {
		int sizeX = Constants.CAMERA_WIDTH;

		int sizeY = Constants.CAMERA_HEIGHT;

		String bgImageName;
		int fontSize;
		// Large devices get the "~iPad" assets and a doubled font size.
		if (GameActivity.isLargeDeivice) {
			fontSize = 50;
			bgImageName = "gfx/gameOverBackground_1~iPad.png";
		} else {
			bgImageName = "gfx/gameOverBackground_1.png";
			fontSize = 25;
		}
		// A parse failure is only logged, and loading goes on without the pack.
		try {
			String deviceSuffix = GameActivity.isLargeDeivice ? "~iPad" : "";
			lvlSelTexPack = new TexturePackLoader(activity.getTextureManager(),
					"gfx/").loadFromAsset(activity.getAssets(),
					"LevelSelection" + deviceSuffix + ".xml");
			lvlSelTexPack.loadTexture();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
		// Each font gets its own camera-sized atlas, and all four are loaded before regions or
		// fonts are built on them.
		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX,
				sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bgTexAtlas.load();

		headingFontTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), sizeX, sizeY,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		headingFontTextureAtlas.load();

		tapToUnlockFontTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), sizeX, sizeY,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		tapToUnlockFontTextureAtlas.load();

		scoreFontTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), sizeX, sizeY,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		scoreFontTextureAtlas.load();

		// create background
		ITextureRegion bgTexRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTexAtlas, activity.getBaseContext(),
						bgImageName, 0, 0);

		gHeadingFont = GradientFontFactory.createStrokeFromAsset(
				activity.getFontManager(), headingFontTextureAtlas,
				activity.getAssets(),
				Constants.FONT, fontSize, true,
				Constants.gameColor, 1f, Constants.gameBorderColor);
		gHeadingFont.load();

		reqFartsToUnlockFont = GradientFontFactory.createStrokeFromAsset(
				activity.getFontManager(), tapToUnlockFontTextureAtlas,
				activity.getAssets(),
				Constants.FONT, fontSize, true,
				Constants.gameColor, 1f, Constants.gameBorderColor);
		reqFartsToUnlockFont.load();

		gScoreFont = GradientFontFactory.createStrokeFromAsset(
				activity.getFontManager(), scoreFontTextureAtlas,
				activity.getAssets(),
				Constants.FONT, fontSize, true,
				Constants.gameColor, 1f, Constants.gameBorderColor);
		gScoreFont.load();

		Sprite backgroundSprite = new Sprite(0.0f, 0.0f, bgTexRegion,
				GameActivity.activity.getVertexBufferObjectManager());
		this.attachChild(backgroundSprite);

		// Shrinks on press and restores if the finger slides off; only an UP while still shrunk
		// plays the click and opens the menu, with this scene passed as the one to unload.
		Sprite iconBackprite = new Sprite(15.0f, 6.0f,
				Utility.getTexRegFromTexPack(MainMenu.ICONBACK_ID, activity.menuTexPack),
				GameActivity.activity.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pAreaTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					this.setScale(0.9f);
				if (pAreaTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
					if (!this.contains(pAreaTouchEvent.getX(),
							pAreaTouchEvent.getY()))
						this.setScale(1.0f);
				if (pAreaTouchEvent.getAction() == TouchEvent.ACTION_UP
						&& this.isScaled()) {
					this.setScale(1.0f);

					Utility.playSound(activity.button_click_sound);
					new MenuScene(LevelSelectionScene.this)
							.LoadResources(false);

				}
				return true;
			}
		};
		this.registerTouchArea(iconBackprite);
		this.attachChild(iconBackprite);
		// Runs last because cards need the loaded pack and fonts, and it ends by calling
		// onLoadScene.
		addLayerObjects();

	}

	private void addLayerObjects() {
		levelDataList = Utility.getlevelDataList();
		GameActivity.currentSceneIndex = Constants.LevelIndex.kLevelSelectionScene;
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;

		// All cards hang off this entity so a swipe moves them together with one modifier.
		entity = new Entity(0, 0);
		this.attachChild(entity);

		for (int layerIndex = 0; layerIndex <= levelDataList.size() - 1; layerIndex++) {

			final LevelData levelData = levelDataList.get(layerIndex);

			Sprite groupIndexBgSprite = new Sprite(
					0,
					0,
					Utility.getTexRegFromTexPack(levelData.getLevelSceneImage(),
							lvlSelTexPack),
					activity.getVertexBufferObjectManager()) {
				// Returns false so the touch is not consumed and the scene listener still sees it
				// for swiping and clicking.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						groupSelected = levelData.getLevelId();
					}

					return false;
				}
			};
			this.registerTouchArea(groupIndexBgSprite);

			bgSpriteWidth = groupIndexBgSprite.getWidth();
			bgSpriteHeight = groupIndexBgSprite.getHeight();
			// The first card is centred, and each later card sits 1.25 widths further right:
			// camera 800, width 400 gives x 200, 700, 1200.
			float bgSpriteX = ((Constants.CAMERA_WIDTH / 2) - (bgSpriteWidth / 2))
					+ (gapMultiplier * bgSpriteWidth * layerIndex);
			float bgSpriteY = ((Constants.CAMERA_HEIGHT / 2) - (bgSpriteHeight / 2));

			// Uses 0.9 of the card width: with width 400, index 3 gives 1.25*360*3 = 1350.
			sceneMaxWidth = (gapMultiplier * (bgSpriteWidth * 0.9f) * layerIndex);
			groupIndexBgSprite.setPosition(bgSpriteX, bgSpriteY);
			entity.attachChild(groupIndexBgSprite);

			Sprite shadowSprite = new Sprite(0, 0,
					Utility.getTexRegFromTexPack(LevelSelection.SHADOW_ID, lvlSelTexPack),
					activity.getVertexBufferObjectManager());
			shadowSprite.setPosition(
					(bgSpriteWidth * 0.5f) - (shadowSprite.getWidth() * 0.5f),
					0);
			groupIndexBgSprite.attachChild(shadowSprite);

			Text groupName = new Text(0, 0, gHeadingFont, levelData.getName(),
					activity.getVertexBufferObjectManager());
			groupName.setPosition(shadowSprite.getWidth() * 0.5f
					- groupName.getWidth() * 0.5f, shadowSprite.getHeight()
					* 0.5f - groupName.getHeight() * 0.5f);
			shadowSprite.attachChild(groupName);

			// Locked levels get a centred lock badge and a requirement line near the card bottom;
			// a nonzero score requirement is shown instead of the fart count.
			if (!Utility.isLevelUnlocked(levelData.getLevelId())) {
				Sprite lockSprite = new Sprite(0, 0,
						Utility.getTexRegFromTexPack(LevelSelection.TAPTOUNLOCK_ID, lvlSelTexPack),
						activity.getVertexBufferObjectManager());
				lockSprite.setPosition(
						(bgSpriteWidth * 0.5f)
								- (lockSprite.getWidth() * 0.5f),
						(bgSpriteHeight * 0.5f)
								- (lockSprite.getHeight() * 0.5f));
				groupIndexBgSprite.attachChild(lockSprite);

				if (levelData.getScoreRequiredToUnlock() != 0) {
					Text scoreRequired = new Text(
							0,
							0,
							reqFartsToUnlockFont,
							levelData.getScoreRequiredToUnlock()
									+ " POINTS TO UNLOCK",
							activity.getVertexBufferObjectManager());

					scoreRequired.setPosition(
							(bgSpriteWidth * 0.5f)
									- (scoreRequired.getWidth() * 0.5f),
							bgSpriteHeight - (scoreRequired.getHeight() * 1.5f));
					groupIndexBgSprite.attachChild(scoreRequired);
				} else {
					Text fartsRequired = new Text(
							0,
							0,
							reqFartsToUnlockFont,
							levelData.getfartsRequiredToUnlock()
									+ " FARTS TO UNLOCK",
							activity.getVertexBufferObjectManager());

					fartsRequired.setPosition(
							(bgSpriteWidth * 0.5f)
									- (fartsRequired.getWidth() * 0.5f),
							bgSpriteHeight - (fartsRequired.getHeight() * 1.5f));
					groupIndexBgSprite.attachChild(fartsRequired);
				}
			}
			// Totals are read inside the loop, so with no levels both stay 0.
			totalScore = Utility.getTotalScore();
			totalFarts = Utility.getFartsCount();
		}
		// Both totals sit just above the bottom edge, score centred at 76% of camera width and
		// farts at 20%.
		Text totalScoreText = new Text(0, 0, gScoreFont, "TOTAL SCORE: "
				+ totalScore, activity.getVertexBufferObjectManager());
		totalScoreText
				.setPosition((Constants.CAMERA_WIDTH * 0.76f)
						- (totalScoreText.getWidth() * 0.5f),
						Constants.CAMERA_HEIGHT
								- (totalScoreText.getHeight() * 1.2f));
		this.attachChild(totalScoreText);

		Text totalFartsText = new Text(0, 0, gScoreFont, "TOTAL FARTS: "
				+ totalFarts, activity.getVertexBufferObjectManager());
		totalFartsText.setPosition((Constants.CAMERA_WIDTH * 0.2f)
				- (totalFartsText.getWidth() * 0.5f), Constants.CAMERA_HEIGHT
				- (totalFartsText.getHeight() * 1.2f));
		this.attachChild(totalFartsText);

		onLoadScene();

	}

	@Override
	protected void onLoadScene() {
		// Sets this as the engine's scene, hooks the touch listener and click detector, and only
		// then unloads the previous scene, clearing the field so it is unloaded once.
		activity.getEngine().setScene(this);
		this.setOnSceneTouchListener(this);
		this.mClickDetector = new ClickDetector(this);
		mClickDetector.setEnabled(true);

		if (previousScene != null) {
			previousScene.unloadScene();
			previousScene = null;
		}

		// The ad is removed on the UI thread because it is an Android view.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.removeAd();
			}
		});

		GameActivity.backEnabled = true;
	}

	@Override
	protected void onLoadComplete() {

	}

	/*
	 * on click listeners
	 */

	public void onClick(ClickDetector pClickDetector, int pPointerID,
			float pSceneX, float pSceneY) {

		// Clicks anywhere use the card chosen by the preceding ACTION_UP.
		loadLevel(groupSelected);
	}

	/**
	 * The level id is used as the list index, so ids must match list positions; locked levels do
	 * nothing.
	 */
	private void loadLevel(int selectedGroupId) {
		if (selectedGroupId != -1) {
			LevelData levelData = levelDataList.get(selectedGroupId
					);
			if (Utility.isLevelUnlocked(levelData.getLevelId())) {
				// LoadingScene receives this scene as the one it will unload.
				this.setScale(1.05f);
				Utility.playSound(activity.button_click_sound);
				LoadingScene loadingScene = new LoadingScene(levelData, this);
				GameActivity.currentSceneIndex = Constants.LevelIndex.kLoadingScene;
				loadingScene.LoadResources(false);
			}
		}
	}

	public boolean onSceneTouchEvent(Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		checkPosition(pSceneTouchEvent);
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);

		return false;
	}

	/**
	 * Uses raw screen x from the MotionEvent, not scene coordinates. With camera width 800, a
	 * release more than 80 px left or right moves one card, within the limits; any other drag over
	 * 10 px still cancels the selection.
	 */
	private void checkPosition(TouchEvent pTouchEvent) {
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			touchStartPosX = pTouchEvent.getMotionEvent().getX();
			// Resyncs the animation start to the last target, so a new swipe starts from where the
			// entity was sent.
			sceneCurrentPosX = sceneFinalPosX;
			break;
		case TouchEvent.ACTION_UP:
			if (touchMovedX < -(Constants.CAMERA_WIDTH * 0.1f)
					&& sceneCurrentPosX > -sceneMaxWidth) {
				sceneFinalPosX -= (int) (gapMultiplier * bgSpriteWidth);
				surfaceScrolled();
				groupSelected = -1;
			} else if (touchMovedX > (Constants.CAMERA_WIDTH * 0.1f)
					&& sceneFinalPosX < 0) {
				sceneFinalPosX += (int) (gapMultiplier * bgSpriteWidth);

				surfaceScrolled();
				groupSelected = -1;
			} else if (touchMovedX > 10 || touchMovedX < -10) {
				groupSelected = -1;
			}

			// Cleared so a later tap with no MOVE is not read as the old drag.
			touchMovedX = 0;
			break;
		case TouchEvent.ACTION_MOVE:
			float newX = pTouchEvent.getMotionEvent().getX();
			touchMovedX = newX - touchStartPosX;
			break;
		}
	}

	private void surfaceScrolled() {

		// Half-second slide from the start x to the target x, y fixed at 0.
		entity.registerEntityModifier(new MoveModifier(0.5f, sceneCurrentPosX,
				sceneFinalPosX, 0, 0));
	}

	@Override
	public void unloadScene() {
		super.unloadScene();

		// Detaching and freeing run on the update thread, after super.unloadScene, so they happen
		// between engine frames.
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				detachChildren();
				gHeadingFont.unload();
				reqFartsToUnlockFont.unload();
				gScoreFont.unload();
				ResourceMgr.removeTexPack(lvlSelTexPack);
				ResourceMgr.removeTextureAtlas(bgTexAtlas,
						headingFontTextureAtlas, tapToUnlockFontTextureAtlas,
						scoreFontTextureAtlas);

			}
		});
	}

}
