/*
 * Plays one timed round of the game: it loads the level's background, bus stop, fonts and progress
 * line, then a repeating 0.1 s timer grows a progress bar until it fills the line, which starts a
 * kick animation and, after a short delay, the game over scene. Touches drive play: a press while
 * isFartEnabled is set plays a fart animation and sound, counts a fart and makes the bar shrink,
 * and the release scores the width lost during the hold. The flags isTouchDown, isFartEnabled and
 * isTimeCompleted are shared between the touch handler and the timer and animation callbacks. The
 * constructor must run first, and onLoadResources then calls onLoadScene itself to make this the
 * engine's active scene.
 */
package com.hs.game.hidethefart;

import android.graphics.Color;

import com.hs.game.hidethefart.spritesheets.CharacterAnims;
import com.hs.game.hidethefart.spritesheets.MainMenu;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Scene for a single level. It is also its own scene touch listener, so every touch that no
 * registered touch area consumes reaches onSceneTouchEvent.
 */
public class GameScene extends HSScene implements IOnSceneTouchListener {
	
	BitmapTextureAtlas bgTexAtlas, busStandTexAtlas, scoreFontTextureAtlas, helpTextFontTextureAtlas, progressTexAtlas;
	ScoreData scoreData;
	LevelData levelData;
	Font scoreFont, helpTextFont;
	/**
	 * Taken from the static activity when the scene is constructed, so the activity must exist
	 * before any GameScene is created.
	 */
	GameActivity activity = GameActivity.activity;
	/**
	 * Current bar width in pixels, raised by fixedStep plus touchTimer on each 0.1 s tick. It can
	 * go negative during long holds.
	 */
	float width;
	/**
	 * Pixels added to the bar per 0.1 s tick. One eighteenth of the line per second, so an
	 * untouched bar fills the line in about 18 seconds.
	 */
	float fixedStep;
	Sprite progressSprite;
	HSScene previousScene;
	ITextureRegion progressTexRegion;
	/**
	 * Points at the most recently constructed instance. showGameOverScene registers its delay on
	 * this reference, not on this.
	 */
	public static GameScene gameScene;
	CharacterAnim characterAnim;
	/**
	 * Extra per-tick change to the bar: 0 normally, or -2.1 times fixedStep while a fart is held,
	 * which makes the bar shrink.
	 */
	float touchTimer;
	AnimatedSprite fartAnimatedSprite, maleHitAnimationSprite, footHitAnimSprite;
	/**
	 * activePlaySound is the index into activity.farts of the last fart sound started, so
	 * pauseSound stops that same sound.
	 */
	int currentFartCount , activePlaySound;
	boolean isFartEnabled, isTimeCompleted,  pause , stop  ;
	boolean isTouchDown ;
	Sprite fartManSprite, pauseBgSprite ;
	IEntity nearCarEntity, oppositeCarEntity ;
	/**
	 * Bar widths sampled at touch down and touch up. Their difference is the raw score of one
	 * hold.
	 */
	float startPos, endPos ;
	RandomCars randomCars ;
	Text scoreNumText, fartsNumText ;
	/**
	 * Container for the floating "+N" score text, which is moved up and cleared after each gain.
	 */
	IEntity currentScore   ;
	int totalScore = 0;
	
	/**
	 * Sets the static instance and keeps touch areas bound after ACTION_DOWN and during
	 * ACTION_MOVE, so the pause button keeps receiving the moves and the release of a press that
	 * began on it.
	 */
	public GameScene(LevelData levelData,final HSScene preScene) {
		gameScene = this;
		previousScene  = preScene;
		this.levelData = levelData;
		scoreData = new ScoreData();
		characterAnim  = new CharacterAnim();
		randomCars = new RandomCars(characterAnim , levelData);
		currentScore = new Entity();
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnSceneTouchListener(this);
	}
	
	@Override
	protected void onLoadResources() {
		// All full-size atlases are sized to the camera, so each image loaded at (0,0) must fit
		// within those dimensions.
		int sizeX = activity.CAMERA_WIDTH;
		int sizeY = activity.CAMERA_HEIGHT;
		bgTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),  sizeX, sizeY , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		busStandTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),  sizeX, sizeY , TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		String backGroundImageName, busStopImageName, lineImageName ;
		int fontSize;
		// levels beyond the third reuse the first bus stop image
		int imageIndex1;
		// Level id 0 maps to image 1, 1 to 2 and 2 to 3. The same mapping picks the pause icon in
		// onLoadScene.
		if(levelData.getLevelId() <= 2)
			imageIndex1 = levelData.getLevelId()+1;
		else
			imageIndex1 = 1;
		if(GameActivity.isLargeDeivice){
			backGroundImageName = "gfx/"+levelData.getBgImage()+"~iPad.png" ;
			busStopImageName = "gfx/busStop_"+imageIndex1+"~iPad.png" ;
			lineImageName  = "gfx/line~iPad.png" ;
			fontSize = 37 ;
		}else{
			backGroundImageName = "gfx/"+levelData.getBgImage() +".png";
			busStopImageName = "gfx/busStop_"+imageIndex1+".png" ;
			lineImageName  = "gfx/line.png" ;
			fontSize = 21 ;
		}		
		// Regions are created here, but the atlases are only uploaded by the
		// loadBitmapTextureAtlases call below.
		ITextureRegion bgTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas, activity.getBaseContext(),backGroundImageName, 0, 0);
		ITextureRegion busStandTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(busStandTexAtlas, activity.getBaseContext(), busStopImageName, 0, 0);

		scoreFontTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX/2, sizeY/2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		helpTextFontTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX/2, sizeY/2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Utility.loadBitmapTextureAtlases(bgTexAtlas,busStandTexAtlas,scoreFontTextureAtlas, helpTextFontTextureAtlas);
		scoreFont = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(), scoreFontTextureAtlas, activity.getAssets(), Constants.FONT, fontSize, true,Constants.gameColor , 1, Constants.gameBorderColor);
		scoreFont.load();
		
		// Same font as the score font, but stroked with the level's own border colour, which must
		// be a string Color.parseColor accepts or it throws.
		helpTextFont = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(), helpTextFontTextureAtlas, activity.getAssets(), Constants.FONT, fontSize, true,Constants.gameColor , 1, Color.parseColor(levelData.getBorderColor()));
		helpTextFont.load();

		final Sprite bgSprite = new Sprite(0, 0, bgTexRegion, GameActivity.activity.getVertexBufferObjectManager());
		attachChild(bgSprite);
		// The opposite car layer is attached before the near car layer, so near cars draw on top.
		// Both sit above the background and below the bus stand.
		nearCarEntity = new Entity();
		oppositeCarEntity  = new Entity();
		attachChild(oppositeCarEntity);
		attachChild(nearCarEntity);
		final Sprite busStandSprite = new Sprite(0, 0, busStandTexRegion,GameActivity.activity.getVertexBufferObjectManager());
		busStandSprite.setPosition(Constants.CAMERA_WIDTH*0.5f-busStandSprite.getWidth()*0.5f, Constants.CAMERA_HEIGHT*0.2f);
		attachChild(busStandSprite);

		progressTexAtlas = new BitmapTextureAtlas(activity.getTextureManager(),  sizeX, sizeY , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.progressTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(progressTexAtlas, activity.getBaseContext(), lineImageName, 0, 0);
		progressTexAtlas.load();
		// The bar's region starts at zero width, so the bar is empty when the round begins.
		progressTexRegion.setTextureWidth(0);
		// The character animations are set up here, after the background and bus stand, so they
		// draw above those sprites.
		characterAnim.characterAnimImplimentation();
		final Sprite progressLineSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(MainMenu.LINEBACKGROUND_ID, activity.menuTexPack), GameActivity.activity.getVertexBufferObjectManager());	
		if(GameActivity.isLargeDeivice)
			progressLineSprite.setPosition(Constants.CAMERA_WIDTH*0.5f-progressLineSprite.getWidth()*0.5f, Constants.CAMERA_HEIGHT - progressLineSprite.getHeight()*1.2f);
		else
			progressLineSprite.setPosition(123, Constants.CAMERA_HEIGHT - progressLineSprite.getHeight()*1.2f);
		attachChild(progressLineSprite);
		

		progressSprite = new Sprite(0, 0, this.progressTexRegion, GameActivity.activity.getVertexBufferObjectManager());
		progressSprite.setPosition(progressLineSprite.getX(), Constants.CAMERA_HEIGHT - progressSprite.getHeight()*1.2f);
		attachChild(progressSprite);

		// Example: a 540 px line gives (540/18)/10 = 3 px per tick, which is 30 px per second.
		fixedStep = (progressLineSprite.getWidth()/18)/10;
		// grows the progress bar every tick; the round ends when it fills the line
		registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// While a fart is held the net change is fixedStep minus 2.1 times fixedStep,
				// which is -1.1 times fixedStep. With fixedStep 3 the bar shrinks by 3.3 px per
				// tick.
				width = width + fixedStep + touchTimer ;
				// While width is negative the region is left at its last non-negative width, so
				// the bar stops shrinking on screen.
				if(width>=0){
					progressTexRegion.setTextureWidth(width);
					setProgerssBar();
					// The isTimeCompleted check keeps the end sequence from starting twice.
					// findedFartableCharacter also clears the update handlers, which stops this
					// timer.
					if(progressTexRegion.getWidth() >= progressLineSprite.getWidth() && !isTimeCompleted){
						findedFartableCharacter();
						isFartEnabled = false;
					}
				}
			}
		}));

		// Starts the first car on each lane before the scene is shown.
		randomCars.callNewNearCar();
		randomCars.callNewOppositCar();
		onLoadScene();
		// Draws the initial FARTS and SCORE labels. totalScore is 0 here, so no "+N" text appears.
		setScore(0, 0);
		currentScore.setPosition(Constants.CAMERA_WIDTH*0.6f, Constants.CAMERA_HEIGHT*0.65f);
		attachChild(currentScore);
	}


	/**
	 * Rebuilds the bar sprite on each tick so it takes the region's new texture width. The x of
	 * 123, or 232 on large devices, is fixed and independent of where the line sprite was placed.
	 */
	protected void setProgerssBar() { 
		progressSprite.detachSelf();
		progressSprite = new Sprite(0, 0, this.progressTexRegion, GameActivity.activity.getVertexBufferObjectManager());
		progressSprite.setPosition(123, Constants.CAMERA_HEIGHT - progressSprite.getHeight()*1.2f);
		if(GameActivity.isLargeDeivice)
			progressSprite.setPosition(232, Constants.CAMERA_HEIGHT - progressSprite.getHeight()*1.2f);
		attachChild(progressSprite);
	}
	@Override
	protected void onLoadScene() {
		// Makes this the active scene and marks the main menu as the back target before the
		// previous scene's resources are released.
		activity.getEngine().setScene(this);
		Utility.shouldDisplayChartboostAd(false);
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
		GameActivity.backEnabled = true;
		// The previous scene is unloaded only once, because the reference is cleared afterwards.
		if(previousScene != null){
			previousScene.unloadScene();
			previousScene = null;
		}
		int imageIndex1;
		if(levelData.getLevelId() <= 2)
			imageIndex1 = levelData.getLevelId()+1;
		else
			imageIndex1 = 1;
		// Pause button: pressing scales it to 0.9, dragging off it restores scale 1, and releasing
		// it while it is still scaled counts as a click. The scale works as the pressed flag.
		pauseBgSprite  = new Sprite(0, 0, Utility.getTexRegFromTexPack(MainMenu.BUTTON_BG_SMALL_ID, activity.menuTexPack), GameActivity.activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
					this.setScale(0.9f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
						this.setScale(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (this.isScaled()) {
						this.setScale(1);
						Utility.playSound(activity.button_click_sound);
						pauseGame();
					}
				}
				return true;
			}
		};
		registerTouchArea(pauseBgSprite);

		// Pause icons are looked up by offset from PAUSE_1_ID, so the icon IDs for levels 0 to 2
		// must be consecutive in the texture pack.
		Sprite pauseBtnSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(imageIndex1+MainMenu.PAUSE_1_ID-1, activity.menuTexPack), GameActivity.activity.getVertexBufferObjectManager());	
		pauseBgSprite.setPosition(Constants.CAMERA_WIDTH-pauseBgSprite.getWidth(), Constants.CAMERA_HEIGHT-pauseBgSprite.getHeight());
		if(GameActivity.isLargeDeivice)
			pauseBgSprite.setPosition(Constants.CAMERA_WIDTH-pauseBgSprite.getWidth()*1.5f, Constants.CAMERA_HEIGHT-pauseBgSprite.getHeight()*1.5f);
		pauseBtnSprite.setPosition(pauseBgSprite.getWidth()*0.5f -pauseBtnSprite.getWidth()*0.5f,pauseBgSprite.getHeight()*0.5f -pauseBtnSprite.getHeight()*0.5f);
		
		attachChild(pauseBgSprite);	
		pauseBgSprite.attachChild(pauseBtnSprite);	
		// Ads are shown on the Android UI thread because this runs on the engine's thread.
		GameActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameActivity.activity.showTopAd();
			}
		});
	}
	 
	protected void pauseGame() {
		PauseScene ps = new PauseScene(this, levelData);
		// The pause scene is modal for updates and touches but not for drawing. The round stays
		// visible, and its timers and touches halt until the child scene is cleared.
		setChildScene(ps, false, true, true);
		pause = true;
		stop = false;
		pauseCarSounds(true, false);
		pauseSound();
	}

	/**
	 * Stops whatever fart sound is playing, starts a random one, and replaces any previous fart
	 * sprite with a new 5-frame animation at 150 ms per frame.
	 */
	private void fartAnim() {
		pauseSound(); 
		playSound();
		if(fartAnimatedSprite != null)
			fartAnimatedSprite.detachSelf();

		fartAnimatedSprite = HSAnimUtility.getAnimatedSprite(CharacterAnims.MAN2_FART_ANIM_0_ID, 5, activity.characterTexPack);
		fartAnimatedSprite.setPosition(Constants.CAMERA_WIDTH*0.54f, Constants.CAMERA_HEIGHT*0.65f);
		attachChild(fartAnimatedSprite);
		fartAnimatedSprite.animate(150, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Chains another full animation for as long as the finger stays down, so a long
				// hold loops the effect.
				if(isTouchDown)
					fartAnim();
			}
		});
	} 
 
	/**
	 * End of the round: clearing the update handlers stops the progress timer and every touch
	 * timer before the character sprites are swapped for the hit sequence.
	 */
	private void findedFartableCharacter() {
		clearUpdateHandlers();
		isTimeCompleted = true;
		characterAnim.maleAnimationSprite.stopAnimation();
		characterAnim.maleAnimationSprite.detachSelf();
		characterAnim.fartManAnimatedSprite.stopAnimation();
		characterAnim.fartManAnimatedSprite.detachSelf();
		maleHitAnimationSprite = HSAnimUtility.getAnimatedSprite(CharacterAnims.MAN1_HITTING_ANIM_0_ID, 8, activity.characterTexPack);
		fartManSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(CharacterAnims.MAN2_WATCHING_ANIM_0_ID, activity.characterTexPack), GameActivity.activity.getVertexBufferObjectManager());	
		maleHitAnimationSprite.setPosition(Constants.CAMERA_WIDTH*0.24f, Constants.CAMERA_HEIGHT*0.4f);
		fartManSprite.setPosition(Constants.CAMERA_WIDTH*0.5f , Constants.CAMERA_HEIGHT*0.46f);
		attachChild(fartManSprite);
		attachChild(maleHitAnimationSprite);
		// Eight frames at 110 ms each. When they finish, the kick sound plays and the foot impact
		// effect follows.
		maleHitAnimationSprite.animate(110,false , new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished( AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged( AnimatedSprite pAnimatedSprite, int pOldFrameIndex,int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				Utility.playSound(activity.kick_sound);
				footHitAnimation();
			}
		});
	}

	protected void footHitAnimation() {
		footHitAnimSprite = HSAnimUtility.getAnimatedSprite(CharacterAnims.MAN1_HITTINGEFFECT_ANIM_0_ID, 2, activity.characterTexPack);
		// The impact effect is placed at 85% of the hitting sprite's width, measured from its left
		// edge.
		footHitAnimSprite.setPosition(maleHitAnimationSprite.getX()+maleHitAnimationSprite.getWidth()*0.85f, Constants.CAMERA_HEIGHT*0.5f);
		attachChild(footHitAnimSprite);
		footHitAnimSprite.animate(100,false , new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished( AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged( AnimatedSprite pAnimatedSprite, int pOldFrameIndex,int pNewFrameIndex) {
			}

			// After the two impact frames, the watcher sprite is hidden and the game over sequence
			// starts.
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				Utility.playSound(activity.ouch_sound);
				footHitAnimSprite.stopAnimation();
				footHitAnimSprite.detachSelf();
				fartManSprite.setVisible(false);
				showGameOverScene();
			}
		});  
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if(!isTimeCompleted ){
				// The pause button stops taking touches while the finger is down, so a hold cannot
				// also pause the game. The release below restores it.
				unregisterTouchArea(pauseBgSprite);
				isTouchDown = true;
				currentScore.detachChildren();
				currentScore.clearEntityModifiers();
				// Bar width when the hold begins. Because the bar shrinks during a fart hold,
				// startPos minus endPos is positive only if it shrank.
				startPos = progressTexRegion.getWidth(); 
				if(isFartEnabled){
					fartAnim(); 
					Utility.setFartsCount(1);
					currentFartCount++; 
					// Example: with fixedStep 3, touchTimer becomes -6.3, so each tick moves the
					// bar by 3 - 6.3 = -3.3 px.
					touchTimer = -fixedStep*2.1f ;
					characterAnim.fartManAnimatedSprite.stopAnimation(); 
					characterAnim.feamleAnimationSprite.animate(300, true);
				}else{
					nearCarEntity.clearEntityModifiers(); 
				}
				// Each press registers another 10 ms repeating timer. All of them stay registered
				// until clearUpdateHandlers runs at the end of the round.
				registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// While the finger is down and no fart is allowed, the smell reaction
						// fires and the fart animation restarts on every tick.
						if(!isFartEnabled && isTouchDown && !isTimeCompleted){
							characterAnim.fartSmellReached();
							if(fartAnimatedSprite != null){
								fartAnimatedSprite.stopAnimation();
								fartAnimatedSprite.detachSelf();
							}
							fartAnim();
						}
					}
				})); 
			} 
		}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ) { 
			if(!isTimeCompleted ){
				registerTouchArea(pauseBgSprite);
				touchTimer = 0;
				endPos  = progressTexRegion.getWidth();
				// Example: if the bar went from 200 to 167 px during the hold, setScore gets 33
				// and adds 330 points.
				setScore(startPos - endPos, currentFartCount);
				isTouchDown = false;  
				pauseSound();  
				if(isFartEnabled){
					characterAnim.fartManAnimatedSprite.animate(300, true);
					characterAnim.feamleAnimationSprite.stopAnimation();
					if(fartAnimatedSprite != null){
						fartAnimatedSprite.stopAnimation();
						fartAnimatedSprite.detachSelf(); 
					}  
				}  
			}
		}
		return true;
	}

	/**
	 * Replaces the two label texts. The raw progress is scaled by 10, and a positive gain is added
	 * to totalScore and shown as a "+N" text that rises from 60% to 30% of the screen height in
	 * 0.7 s.
	 */
	private void setScore(float progress, int numFarts) {
		// On the first call from onLoadResources both texts are still null, so nothing is
		// detached.
		if(scoreNumText != null || fartsNumText != null){
			scoreNumText.detachSelf();
			fartsNumText.detachSelf();
		}
		float scoreGained = progress*10;
		// A hold that changed the bar by exactly 0 still scores 0 to 9 random points once the
		// player has some score. A negative change scores nothing.
		if(totalScore > 0 && scoreGained == 0){
			Random random = new Random();
			scoreGained = random.nextInt(10);
		}
		if(scoreGained > 0){
			// The gain is truncated to an int, so 33.3 px becomes 333 points.
			totalScore = (int) (totalScore + scoreGained);
			Text addText  = new Text(0, 0, helpTextFont, "+"+ (int)scoreGained, activity.getVertexBufferObjectManager());
			currentScore.attachChild(addText);
			IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {

					// When the rise finishes the "+N" text is removed, so only one gain shows at a
					// time.
					currentScore.detachChildren();
				}
			};
			currentScore.registerEntityModifier(new MoveYModifier(0.7f,Constants.CAMERA_HEIGHT*0.6f,Constants.CAMERA_HEIGHT*0.3f,listener));
		}

		fartsNumText = new Text(74, 45, scoreFont , "FARTS: "+numFarts , activity.getVertexBufferObjectManager());
		scoreNumText = new Text(422, 45, scoreFont , "SCORE: "+totalScore , activity.getVertexBufferObjectManager());			
		fartsNumText.setPosition(17, Constants.CAMERA_HEIGHT*0.15f);
		scoreNumText.setPosition(Constants.CAMERA_WIDTH-(scoreNumText.getWidth()*1.2f), Constants.CAMERA_HEIGHT*0.15f);
		attachChild(scoreNumText);	
		attachChild(fartsNumText);	
	}



	private void playSound() {
		Random random = new Random();
		// Picks an index in [0, fartSoundsCount), so farts must hold at least that many sounds,
		// and fartSoundsCount must be positive or nextInt throws.
		activePlaySound = random.nextInt(activity.fartSoundsCount);  
		activity.farts.get(activePlaySound).setRate(2.00f);
		Utility.playSound(activity.farts.get(activePlaySound)); 
	}

	private void pauseSound() {
		Utility.stopSound(activity.farts.get(activePlaySound)); 
	}
	/**
	 * stop takes precedence over pause. If both are false nothing happens, which is how resuming
	 * is left to resumeCarSounds.
	 */
	public void pauseCarSounds(boolean pause,boolean stop) {
		if(stop){
			Utility.stopSound(activity.redCarl_r_sound);
			Utility.stopSound(activity.rollsRoycel_r_sound);
			Utility.stopSound(activity.silverCarl_r_sound);
			Utility.stopSound(activity.truckl_r_sound);
			Utility.stopSound(activity.motorcycle_sound);
			Utility.stopSound(activity.scooter_sound);
		}else if(pause){
			Utility.pauseSound(activity.redCarl_r_sound);
			Utility.pauseSound(activity.rollsRoycel_r_sound);
			Utility.pauseSound(activity.silverCarl_r_sound);
			Utility.pauseSound(activity.truckl_r_sound);
			Utility.pauseSound(activity.motorcycle_sound);
			Utility.pauseSound(activity.scooter_sound);
		}
	}
	public void resumeCarSounds() {
		Utility.resumeSound(activity.redCarl_r_sound);
		Utility.resumeSound(activity.rollsRoycel_r_sound);
		Utility.resumeSound(activity.silverCarl_r_sound);
		Utility.resumeSound(activity.truckl_r_sound);
		Utility.resumeSound(activity.motorcycle_sound);
		Utility.resumeSound(activity.scooter_sound);
	}

	/**
	 * Detaching and unloading are posted to the update thread so they do not run while the engine
	 * is updating or drawing this scene. This path also frees the progress atlas.
	 */
	@Override
	public void unloadScene() {
		super.unloadScene();
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				scoreFont.unload();
				helpTextFont.unload();
				ResourceMgr.removeTextureAtlas(bgTexAtlas,busStandTexAtlas,scoreFontTextureAtlas, helpTextFontTextureAtlas, progressTexAtlas);
			}
		});
	}
	@Override
	protected void onLoadComplete() { 
	}


	/**
	 * Saves the final counts, then after a 0.5 s delay stops car and fart sounds and builds the
	 * game over scene on the UI thread.
	 */
	public void showGameOverScene(){
		scoreData.setFartCount(currentFartCount);
		scoreData.setGameScore(totalScore);
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				pause = false;
				stop = true;
				pauseCarSounds(false, true);
				pauseSound();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GameOverScene gameOverScene = new GameOverScene(levelData,GameScene.this,scoreData);
						gameOverScene.LoadResources(false);
					}
				});
			}
		}; 
		gameScene.registerEntityModifier(new DelayModifier(0.5f,listener));
	}
	/**
	 * Unlike unloadScene, this leaves the children attached and does not free the progress atlas.
	 */
	public void unLoadScene(){
		super.unloadScene();
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scoreFont.unload();
				helpTextFont.unload();
				ResourceMgr.removeTextureAtlas(bgTexAtlas,busStandTexAtlas,scoreFontTextureAtlas, helpTextFontTextureAtlas);
			}
		});
	}
}
