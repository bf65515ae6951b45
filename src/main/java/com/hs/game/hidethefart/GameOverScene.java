/*
 * Builds and shows the end-of-round screen. onLoadResources loads a background and a stroked score
 * font sized for the device class, then lays out the title, an animated character and a score
 * panel with the fart count, the new score and the best score. It saves the score, unlocks levels
 * whose requirements are now met, adds two press-and-release buttons (play again, menu), and
 * finishes by calling onLoadScene. onLoadScene makes this the engine's scene, points back
 * navigation at the main menu, unloads the previous scene and runs the rater and ad on the UI
 * thread. unloadScene frees the font and both atlases on the update thread.
 */
package com.hs.game.hidethefart;

import android.graphics.Color;

import com.hs.game.hidethefart.spritesheets.MainMenu;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameOverScene extends HSScene {

	BitmapTextureAtlas bgTexAtlas;
	BitmapTextureAtlas scoreFontTextureAtlas;
	Font scoreFont;
	GameActivity activity;
	HSScene previousScene;
	LevelData levelData;
	ScoreData scoreData;

	/**
	 * Touch area binding on ACTION_DOWN sends later MOVE and UP events to the sprite that took the
	 * DOWN, even outside it; the buttons rely on this to undo a press when the finger slides away.
	 */
	GameOverScene(LevelData levelData,HSScene preScene, ScoreData gScoreData ) {
		activity = GameActivity.activity;
		this.previousScene = preScene;
		this.levelData = levelData;
		this.scoreData = gScoreData;
		setTouchAreaBindingOnActionDownEnabled(true);
        Utility.shouldDisplayChartboostAd(true);
		
	}



	@Override
	protected void onLoadResources() {
		int sizeX = Constants.CAMERA_WIDTH;
		int sizeY = Constants.CAMERA_HEIGHT;

		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // imageType picks one of the numbered art variants: level ids of at most 2 map to id + 1
        // (id 0 gives 1, id 2 gives 3), and any higher id falls back to 1.
        int imageType = 1;
        if (levelData.getLevelId() <= 2) {
            imageType = levelData.getLevelId() + 1;
        }

		String backGroundImageName;
		int fontSize;
		// Large devices get the "~iPad" background and a 76 font size; others get the plain image
		// and 40.
		if (GameActivity.isLargeDeivice) {
			backGroundImageName = "gfx/" + levelData.getGameOverImage() +"~iPad.png";
			fontSize = 76;
		} else {
			backGroundImageName = "gfx/" + levelData.getGameOverImage() +".png";
			fontSize = 40;
		}

		final ITextureRegion bgTexRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTexAtlas, activity.getBaseContext(),
						backGroundImageName, 0, 0);
		
		// The font atlas is the full camera width and half the camera height.
		scoreFontTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX,
				sizeY/2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Utility.loadBitmapTextureAtlases(bgTexAtlas, scoreFontTextureAtlas);
		
		// The stroke colour comes from the level's border colour string; Color.parseColor throws
		// IllegalArgumentException if that string cannot be parsed.
		scoreFont = GradientFontFactory.createStrokeFromAsset(
				activity.getFontManager(), scoreFontTextureAtlas,
				activity.getAssets(),
				Constants.FONT, fontSize, true,
				Constants.gameColor, 2, Color.parseColor(levelData.getBorderColor()));
		
		scoreFont.load();


        Sprite backgroundSprite = new Sprite(0, 0, bgTexRegion, GameActivity.activity.getVertexBufferObjectManager());
		attachChild(backgroundSprite);

        Sprite titleSprite =  new Sprite(20, 10, Utility.getTexRegFromTexPack(MainMenu.LOGONAME_ID,activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager());
        titleSprite.setPosition(Constants.CAMERA_WIDTH * 0.5f - titleSprite.getWidth() * 0.5f, 10);
        attachChild(titleSprite);

        AnimatedSprite mainAnimationSprite = HSAnimUtility.getAnimatedSprite(MainMenu.MAN_ANIM_0_ID,9,activity.menuTexPack);
        // The character sits at 66% of the camera width, 10 pixels below the title's bottom edge.
        mainAnimationSprite.setPosition(Constants.CAMERA_WIDTH * 0.66f,  titleSprite.getY() + titleSprite.getHeight() + 10);
        attachChild(mainAnimationSprite);
        mainAnimationSprite.animate(300, true);

        // Region ids for the panel and buttons are the _1 id plus imageType - 1, so imageType 1
        // picks the _1 region and 3 picks the region two ids later; this assumes the variants have
        // consecutive ids.
        Sprite scoreBgSprite =  new Sprite(0, 0, Utility.getTexRegFromTexPack(imageType + MainMenu.PAUSEBACKGROUND_1_ID -1,activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager());
        scoreBgSprite.setPosition(10, titleSprite.getY() + titleSprite.getHeight() * 0.6f);
        attachChild(scoreBgSprite);
        // The panel is squashed vertically after it is placed. Its texts are children, so they are
        // scaled with it and are placed in its unscaled local coordinates.
        scoreBgSprite.setScaleY(0.6f);
		
		Text fartsText = new Text(0, 0, scoreFont, "FARTS: " + scoreData.getFartCount(),
				activity.getVertexBufferObjectManager());
		// Each line is centred horizontally in the panel; the three lines sit near 20%, 65% and
		// 90% of the panel's local height.
		fartsText.setPosition( scoreBgSprite.getWidth() * 0.5f - fartsText.getWidth() * 0.5f, scoreBgSprite.getHeight() * 0.2f - fartsText.getHeight() * 0.4f);
        scoreBgSprite.attachChild(fartsText);
        fartsText.setScale(0.7f);

        Text scoreText = new Text(0, 0, scoreFont, "NEW SCORE: " + scoreData.getGameScore(),
				activity.getVertexBufferObjectManager());
		scoreText.setPosition( scoreBgSprite.getWidth() * 0.5f - scoreText.getWidth() * 0.5f, scoreBgSprite.getHeight() * 0.65f - scoreText.getHeight());
        scoreBgSprite.attachChild(scoreText);
        scoreText.setScale(0.7f);

		// The totals are updated before the best score is read, so the best-score line already
		// reflects whatever setLevelBestScore stored for this round.
		Utility.setTotalScore(scoreData.getGameScore());
		Utility.setLevelBestScore(levelData,scoreData.getGameScore());

        Text bestScoreText = new Text(0, 0, scoreFont, "BEST SCORE: " + Utility.getLevelBestScore(levelData),
                activity.getVertexBufferObjectManager());
        bestScoreText.setPosition( scoreBgSprite.getWidth() * 0.5f - bestScoreText.getWidth() * 0.5f, scoreBgSprite.getHeight() * 0.9f - bestScoreText.getHeight());
        scoreBgSprite.attachChild(bestScoreText);
        bestScoreText.setScale(0.7f);

        ArrayList<LevelData> levelDataArrayList = Utility.getlevelDataList();

        // levelData must be in the list: indexOf returns -1 otherwise, and get(-1) inside the loop
        // would throw.
        int currentGroupIndex = levelDataArrayList.indexOf(levelData);

        // Unlock every following level whose fart and score requirements are now met
        for(int i = currentGroupIndex; i < levelDataArrayList.size(); i ++){
            LevelData nextLevelData = levelDataArrayList.get(i);

            // A level unlocks only when all three tests pass: the global fart count meets its fart
            // requirement, it is still locked, and the total score meets its score requirement.
            // The loop does not stop at a level that stays locked, so one pass can unlock several
            // levels.
            if(Utility.getFartsCount() >= nextLevelData.getfartsRequiredToUnlock()){
                if(!Utility.isLevelUnlocked(nextLevelData.getLevelId())){
                    if(Utility.getTotalScore() >= nextLevelData.getScoreRequiredToUnlock()){
                        Utility.unlockLevel(nextLevelData.getLevelId(),true);
                    }
                }
            }
        }

        // Press pattern shared by both buttons: DOWN shrinks to 0.9, a MOVE outside the sprite
        // restores 1.0 and cancels the press, and UP acts only if the sprite is still shrunk.
        // Every event returns true and is consumed.
        Sprite playAgainSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(imageType + MainMenu.PLAYAGAIN_1_ID -1,activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(0.9f);
				} 
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
					// contains is given scene coordinates, not the local ones passed in.
					if(!this.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())){
						setScale(1.0f);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(isScaled()){
						setScale(1.0f);
						Utility.playSound(activity.button_click_sound);
						// Starts a loading scene for the same level, passing this scene as the
						// previous one.
						new LoadingScene(levelData,GameOverScene.this)
						.LoadResources(false);
					}
				}

				return true;

			}
		};
		registerTouchArea(playAgainSprite);

		Sprite menuSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(imageType + MainMenu.MENUBUTTON_1_ID -1,activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setScale(0.9f);
				} 
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
					if(!this.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY())){
						setScale(1.0f);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(isScaled()){
						setScale(1.0f);
						Utility.playSound(activity.button_click_sound);
						// Opens the menu scene, passing this scene as the previous one.
						new MenuScene(GameOverScene.this)
						.LoadResources(false);
					}
				}
				

				return true;

			}
		};
		registerTouchArea(menuSprite);
		
		
		// Both buttons are centred on the panel. On large devices, play again sits at 90% of the
		// panel height and menu 1.5 button heights below play again's top. Elsewhere they sit at
		// 85%, and menu 5 pixels below play again's bottom.
		if (GameActivity.isLargeDeivice) {
			playAgainSprite.setPosition( scoreBgSprite.getX() + scoreBgSprite.getWidth() * 0.5f  - playAgainSprite.getWidth() * 0.5f,scoreBgSprite.getY() + scoreBgSprite.getHeight()*0.9f);
			menuSprite.setPosition( scoreBgSprite.getX() + scoreBgSprite.getWidth() * 0.5f - menuSprite.getWidth() * 0.5f,playAgainSprite.getY() + playAgainSprite.getHeight() * 1.5f );
		}else {
			playAgainSprite.setPosition( scoreBgSprite.getX() + scoreBgSprite.getWidth() * 0.5f - playAgainSprite.getWidth() * 0.5f,scoreBgSprite.getY() + scoreBgSprite.getHeight() * 0.85f);
			menuSprite.setPosition(scoreBgSprite.getX() + scoreBgSprite.getWidth() * 0.5f - menuSprite.getWidth() * 0.5f, playAgainSprite.getY() + playAgainSprite.getHeight() + 5 );
		}

        attachChild(playAgainSprite);
        attachChild(menuSprite);

		// This is called last, so the scene is set only after every sprite is attached and every
		// touch area registered.
		onLoadScene();
	}

	@Override
	protected void onLoadScene() {
		
		activity.getEngine().setScene(this);
		GameActivity.currentSceneIndex = Constants.LevelIndex.kGameOverScene;
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.backEnabled = true;
		// The previous scene is unloaded once and then cleared, so calling this again cannot
		// unload it twice.
		if (previousScene != null) {
			previousScene.unloadScene();
			previousScene = null;
		}
		
		// The rater and the bottom ad are posted to the Android UI thread, separate from the
		// engine's thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AppRater.app_launched(activity);
				GameActivity.activity.showBottomAd();
			}
		});
	}

	@Override
	public void unloadScene() {
		super.unloadScene();
		// Unloading the font and removing the atlases is deferred to the engine's update thread
		// instead of happening in the calling thread.
		activity.getEngine().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				scoreFont.unload();
				ResourceMgr.removeTextureAtlas(bgTexAtlas,
						scoreFontTextureAtlas);
			}
		});

	}

	@Override
	protected void onLoadComplete() {

	}

}
