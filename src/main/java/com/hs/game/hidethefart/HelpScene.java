/*
 * Shows a three-page tutorial: three full-screen background images, chosen by device size, are
 * stacked with captions in an outlined gradient font, and forward and back buttons step a page
 * counter. Page 1 is the bottom sprite and stays visible; pages 2 and 3 sit above it, and
 * buttonTouchHelp shows at most one of them for the current count. Stepping back from page 1 opens
 * the menu scene, and stepping past page 3 clears the first-run flag and opens level selection.
 * onLoadResources ends by calling onLoadScene, which makes this the engine's scene and unloads the
 * scene that opened it, while unloadScene frees the font and atlases on the update thread.
 */
package com.hs.game.hidethefart;

import com.hs.game.hidethefart.spritesheets.MainMenu;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class HelpScene extends HSScene {

	BitmapTextureAtlas		bg1TexAtlas;
	BitmapTextureAtlas		bg2TexAtlas;
	BitmapTextureAtlas		bg3TexAtlas;
	Sprite					bg2Sprite;
	Sprite					bg3Sprite;
	/**
	 * Current tutorial page, 1 to 3. The buttons move it to 0 or 4 to leave the scene, and any
	 * other value matches no case in buttonTouchHelp.
	 */
	int						count	= 1;
	/**
	 * Scene that opened this one; onLoadScene unloads it once and then clears it so it is not
	 * unloaded twice.
	 */
	HSScene					previousScene;
	GameActivity			activity	= GameActivity.activity;
	BitmapTextureAtlas		helpScenFontTextureAtlas;
	Font helpScenFont;
	public HelpScene(final HSScene preScene) {
		previousScene = preScene;
		// Binds each touch to the area that received ACTION_DOWN, so the later MOVE and UP events
		// reach the same button even after the finger leaves it, which lets a button cancel its
		// pressed state.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	protected void onLoadResources() {
		int sizeX = activity.CAMERA_WIDTH;
		int sizeY = activity.CAMERA_HEIGHT;

		// Each atlas is sized to the camera, so each tutorial image has to fit within the camera
		// width and height when placed at 0, 0.
		bg1TexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bg2TexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bg3TexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		String tutorial1ImageName;
		String tutorial2ImageName;
		String tutorial3ImageName;
		
		int fontSize;
		// Large devices get the separate large-screen images and twice the font size, 30 instead
		// of 15.
		if (GameActivity.isLargeDeivice) {
			 tutorial1ImageName= "gfx/tutorial_0~iPad.png";
			 tutorial2ImageName= "gfx/tutorial_1~iPad.png";
			 tutorial3ImageName= "gfx/tutorial_2~iPad.png";
			
			fontSize = 30;
		}else{
			 tutorial1ImageName= "gfx/tutorial_0.png";
			 tutorial2ImageName= "gfx/tutorial_1.png";
			 tutorial3ImageName= "gfx/tutorial_2.png";
			
			fontSize = 15;
		}
		
		final ITextureRegion bg1TexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bg1TexAtlas, activity.getBaseContext(), tutorial1ImageName, 0, 0);
		final ITextureRegion bg2TexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bg2TexAtlas, activity.getBaseContext(), tutorial2ImageName, 0, 0);
		final ITextureRegion bg3TexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bg3TexAtlas, activity.getBaseContext(), tutorial3ImageName, 0, 0);
		Utility.loadBitmapTextureAtlases(bg1TexAtlas, bg2TexAtlas, bg3TexAtlas);
		
		helpScenFontTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		helpScenFontTextureAtlas.load();
		
		// One font and one atlas serve every caption on all three pages, so the font must stay
		// loaded until the whole scene is unloaded.
		helpScenFont = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(), helpScenFontTextureAtlas, activity.getAssets(), Constants.HELP_FONT, fontSize, true, Constants.color, 1, Constants.borderColor);
		helpScenFont.load();
		Sprite bg1Sprite = new Sprite(0, 0, bg1TexRegion, activity.getVertexBufferObjectManager());
		bg2Sprite = new Sprite(0, 0, bg2TexRegion, activity.getVertexBufferObjectManager());
		bg3Sprite = new Sprite(0, 0, bg3TexRegion, activity.getVertexBufferObjectManager());
		// Attach order decides drawing order: bg3 is drawn over bg2, which is drawn over bg1, so
		// showing a later page covers the earlier ones.
		attachChild(bg1Sprite);
		attachChild(bg2Sprite);
		attachChild(bg3Sprite);

		bg2Sprite.setVisible(false);
		bg3Sprite.setVisible(false);

		// Captions are children of their page sprite, so hiding a page also hides its text. The x
		// position is half the camera width minus half the text width, which centres each caption
		// horizontally.
		final Text firstHelpText = new Text(0, 0, helpScenFont, Constants.helpText1, GameActivity.activity.getVertexBufferObjectManager());
			firstHelpText.setPosition(Constants.CAMERA_WIDTH * 0.5f - firstHelpText.getWidth() * 0.5f, Constants.CAMERA_HEIGHT * 0.185f);
			bg1Sprite.attachChild(firstHelpText);
			firstHelpText.setScale(0.9f);
			firstHelpText.setHorizontalAlign(HorizontalAlign.CENTER);

			final Text oneOfThreeText = new Text(0, 0, helpScenFont, "Tutorial 1 of 3", GameActivity.activity.getVertexBufferObjectManager());
			oneOfThreeText.setPosition(Constants.CAMERA_WIDTH * 0.5f - oneOfThreeText.getWidth() * 0.5f, Constants.CAMERA_HEIGHT * 0.93f);
			bg1Sprite.attachChild(oneOfThreeText);
			oneOfThreeText.setHorizontalAlign(HorizontalAlign.CENTER);

			final Text secendHelpText = new Text(0, 0, helpScenFont, Constants.helpText2, GameActivity.activity.getVertexBufferObjectManager());
			secendHelpText.setPosition(Constants.CAMERA_WIDTH * 0.5f - secendHelpText.getWidth() * 0.5f, Constants.CAMERA_HEIGHT * 0.19f);
			bg2Sprite.attachChild(secendHelpText);
			secendHelpText.setHorizontalAlign(HorizontalAlign.CENTER);

			final Text twoOfThreeText = new Text(0, 0, helpScenFont, "Tutorial 2 of 3", GameActivity.activity.getVertexBufferObjectManager());
			twoOfThreeText.setPosition(Constants.CAMERA_WIDTH * 0.5f - twoOfThreeText.getWidth() * 0.5f, Constants.CAMERA_HEIGHT * 0.93f);
			bg2Sprite.attachChild(twoOfThreeText);
			twoOfThreeText.setHorizontalAlign(HorizontalAlign.CENTER);

			final Text thirdHelpText = new Text(0, 0, helpScenFont, Constants.helpText3, GameActivity.activity.getVertexBufferObjectManager());
			thirdHelpText.setPosition(Constants.CAMERA_WIDTH * 0.5f - thirdHelpText.getWidth() * 0.5f, Constants.CAMERA_HEIGHT * 0.19f);
			bg3Sprite.attachChild(thirdHelpText);
			thirdHelpText.setHorizontalAlign(HorizontalAlign.CENTER);

			final Text threeOfThreeText = new Text(0, 0, helpScenFont, "Tutorial 3 of 3", GameActivity.activity.getVertexBufferObjectManager());
			threeOfThreeText.setPosition(Constants.CAMERA_WIDTH * 0.5f - threeOfThreeText.getWidth() * 0.5f, Constants.CAMERA_HEIGHT * 0.93f);
			bg3Sprite.attachChild(threeOfThreeText);
			threeOfThreeText.setHorizontalAlign(HorizontalAlign.CENTER);

		// Back icon in the top-left corner; releasing it while it is still pressed opens the menu
		// scene, with this scene passed in.
		final Sprite iconBackprite = new Sprite(15, 10, Utility.getTexRegFromTexPack(MainMenu.ICONBACK_ID, activity.menuTexPack), GameActivity.activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Press feedback: ACTION_DOWN shrinks the button to 0.9, dragging off it restores
				// scale 1, and ACTION_UP acts only while it is still scaled, so a press dragged
				// off the button does nothing.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(0.9f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						setScale(1);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (isScaled()) {
						setScale(1);
						Utility.playSound(activity.button_click_sound);
						final MenuScene menuScene = new MenuScene(HelpScene.this);
						menuScene.LoadResources(false);
					}
				}
				// Returning true consumes every event on this area, including the MOVE and UP
				// events that trigger nothing.
				return true;
			}
		};
		registerTouchArea(iconBackprite);
		attachChild(iconBackprite);

		final Sprite forwardBtnBgSprite = new Sprite(0, 0, 
				Utility.getTexRegFromTexPack(MainMenu.BUTTON_BG_SMALL_ID, activity.menuTexPack), 
				GameActivity.activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(0.9f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						setScale(1);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (isScaled()) {
						setScale(1);
						Utility.playSound(activity.button_click_sound);
						// Advances the page; from page 3 this reaches 4, which buttonTouchHelp
						// treats as the end of the tutorial.
						count++;
						buttonTouchHelp();
					}
				}
				return true;
			}
		};
		registerTouchArea(forwardBtnBgSprite);

		final Sprite forwardBtnSprite = new Sprite(0, 0, 
				Utility.getTexRegFromTexPack(MainMenu.BUTTON_ID, activity.menuTexPack), 
				GameActivity.activity.getVertexBufferObjectManager());
		
		if (GameActivity.isLargeDeivice) {
			// Large devices keep a margin of half a button from the bottom-right corner. For
			// example, a 100-pixel-wide button on an 800-pixel camera sits at x 650 instead of
			// 700.
			forwardBtnBgSprite.setPosition(Constants.CAMERA_WIDTH - forwardBtnBgSprite.getWidth() * 1.5f, 
				Constants.CAMERA_HEIGHT - forwardBtnBgSprite.getHeight() * 1.5f);			
		}else{
			forwardBtnBgSprite.setPosition(Constants.CAMERA_WIDTH - forwardBtnBgSprite.getWidth(), 
				Constants.CAMERA_HEIGHT - forwardBtnBgSprite.getHeight());
		}
		
		// Coordinates are relative to the background button because the arrow is attached as its
		// child, so this centres the arrow inside the button.
		forwardBtnSprite.setPosition(
			forwardBtnBgSprite.getWidth() * 0.5f - forwardBtnSprite.getWidth() * 0.5f,
			forwardBtnBgSprite.getHeight() * 0.5f - forwardBtnSprite.getHeight() * 0.5f
		);
		

		attachChild(forwardBtnBgSprite);
		forwardBtnBgSprite.attachChild(forwardBtnSprite);

		


		final Sprite backwardBtnBgSprite = new Sprite(0, 0, 
				Utility.getTexRegFromTexPack(MainMenu.BUTTON_BG_SMALL_ID, activity.menuTexPack), 
				GameActivity.activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(0.9f);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						setScale(1);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (isScaled()) {
						setScale(1);
						Utility.playSound(activity.button_click_sound);
						// Steps back; from page 1 this reaches 0, which buttonTouchHelp uses to
						// return to the menu.
						count--;
						buttonTouchHelp();
					}
				}
				return true;
			}
		};
		registerTouchArea(backwardBtnBgSprite);

					
		final Sprite backwardBtnSprite = new Sprite(0, 0, 
				Utility.getTexRegFromTexPack(MainMenu.BUTTON_ID, activity.menuTexPack), 
				GameActivity.activity.getVertexBufferObjectManager());
		if (GameActivity.isLargeDeivice) {
			// Mirrors the forward button's placement at the bottom-left corner, with the same
			// half-button margin on large devices.
			backwardBtnBgSprite.setPosition(
				backwardBtnBgSprite.getWidth() * 0.5f, 
				Constants.CAMERA_HEIGHT - backwardBtnBgSprite.getHeight() * 1.5f
			);			
		}else{
			backwardBtnBgSprite.setPosition(
				0, 
				Constants.CAMERA_HEIGHT - backwardBtnBgSprite.getHeight()
			);
		}

		backwardBtnSprite.setPosition(backwardBtnBgSprite.getWidth() * 0.5f - backwardBtnSprite.getWidth() * 0.5f,
				backwardBtnBgSprite.getHeight() * 0.5f - backwardBtnSprite.getHeight() * 0.5f);

		attachChild(backwardBtnBgSprite);
		backwardBtnBgSprite.attachChild(backwardBtnSprite);
		// The backward button reuses the forward arrow image turned by 180 degrees.
		backwardBtnSprite.setRotation(180);

		// Called directly once resources and entities are ready, so the scene is shown as soon as
		// loading ends.
		onLoadScene();
	}

	/**
	 * Updates the visible page from count. Case 0 has no break, so after starting the menu scene
	 * it also runs case 1 and hides pages 2 and 3. Case 4 records that the first run is over
	 * before opening level selection.
	 */
	protected void buttonTouchHelp() {
		switch (count) {
			case 0:
				final MenuScene menuScene = new MenuScene(HelpScene.this);
				menuScene.LoadResources(false);
			case 1:
				bg2Sprite.setVisible(false);
				bg3Sprite.setVisible(false);
				break;
			case 2:
				bg3Sprite.setVisible(false);
				bg2Sprite.setVisible(true);
				break;
			case 3:
				bg2Sprite.setVisible(false);
				bg3Sprite.setVisible(true);
				break;
			case 4:
				Utility.setFirstRun(false);
				final LevelSelectionScene levelSelectionScene = new LevelSelectionScene(HelpScene.this);
				levelSelectionScene.LoadResources(false);
				break;
		}
	}

	@Override
	protected void onLoadComplete() {
	}

	@Override
	protected void onLoadScene() {
		// Switches the engine to this scene before the previous scene is unloaded below.
		activity.getEngine().setScene(HelpScene.this);

		GameActivity.currentSceneIndex = Constants.LevelIndex.kHelpScene;
		// Back navigation from this scene is set to lead to the main menu.
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.backEnabled = true;

		if (previousScene != null) {
			previousScene.unloadScene();
			previousScene = null;
		}
		// showTopAd is posted to Android's UI thread, where view changes must be made, rather than
		// run on the calling thread.
		GameActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameActivity.activity.showTopAd();
			}
		});
	}

	@Override
	public void unloadScene() {
		super.unloadScene();

		// Detaching the children and unloading the font and atlases are posted to the engine's
		// update thread, so these scene-graph changes run there rather than on the caller's
		// thread.
		activity.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				HelpScene.this.detachChildren();
				helpScenFont.unload();
				ResourceMgr.removeTextureAtlas(bg1TexAtlas, bg2TexAtlas, bg3TexAtlas, helpScenFontTextureAtlas);
				helpScenFontTextureAtlas.unload();
			}
		});
	}

}
