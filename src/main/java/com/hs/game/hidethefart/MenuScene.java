/*
 * Builds the main menu: a background, the title logo, a looping animated character that plays a
 * random fart sound, and touch buttons for play, instructions and a help-text toggle.
 * onLoadResources loads the background atlas, lays out the items, then calls onLoadScene to make
 * the menu current and unload the scene that opened it. Play and instructions each build a new
 * scene and pass this menu as its predecessor. activePlaySound ties the sound started on a frame
 * change to the one stopped when the animation finishes.
 */
package com.hs.game.hidethefart;

import com.hs.game.hidethefart.spritesheets.MainMenu;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuScene extends HSScene
{
	BitmapTextureAtlas bgTexAtlas;
	ITextureRegion bgTexRegion;
	/**
	 * Index into activity.farts of the sound last started, so pauseSound stops that same one; it
	 * is 0 until a sound has played.
	 */
	int activePlaySound;
	
	SplashScene splashScene;
	GameActivity activity;
	
	HSScene previousScene;
	
	public MenuScene(HSScene prescene)
	{
		this.previousScene = prescene;
		activity = GameActivity.activity;
		// With binding on ACTION_DOWN, later move and up events go to the area that got the down
		// even after the finger leaves it, which lets the buttons cancel a press by checking
		// contains on move.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	protected void onLoadResources()
	{
		int sizeX = GameActivity.activity.CAMERA_WIDTH;
		int sizeY = GameActivity.activity.CAMERA_HEIGHT;
		
		bgTexAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Large devices load the ~iPad variant of the same background image.
		if(GameActivity.isLargeDeivice)
		{
			bgTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas, this.activity.getBaseContext(), "gfx/gameOverBackground_1~iPad.png",0,0);
		}
		else
		{
			bgTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas, this.activity.getBaseContext(), "gfx/gameOverBackground_1.png",0,0);
		}
		
		this.bgTexAtlas.load();
		this.menuSceneItems();
		
		this.onLoadScene();
		
	}
	
	private void menuSceneItems()
	{
		Sprite backgroundSprite = new Sprite(0, 0,bgTexRegion, GameActivity.activity.getVertexBufferObjectManager());
		this.attachChild(backgroundSprite);
		
		Sprite titleSprite = new Sprite(20,10,Utility.getTexRegFromTexPack(MainMenu.LOGONAME_ID, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager());
		titleSprite.setPosition(Constants.CAMERA_WIDTH*0.5f-titleSprite.getWidth()*0.5f,10);
		this.attachChild(titleSprite);
		
		// The character uses 9 frames from the menu texture pack starting at MAN_ANIM_0_ID, each
		// shown for 300 ms, looping.
		AnimatedSprite mainAnimationSprite = HSAnimUtility.getAnimatedSprite(MainMenu.MAN_ANIM_0_ID, 9, activity.menuTexPack);
		mainAnimationSprite.setPosition(Constants.CAMERA_WIDTH*0.66f,titleSprite.getY()+titleSprite.getHeight()+10);
		this.attachChild(mainAnimationSprite);
		
		mainAnimationSprite.animate(300, true,new AnimatedSprite.IAnimationListener()
		{

			@Override
			public void onAnimationStarted(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
			{
				
			}

			@Override
			public void onAnimationFrameChanged(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) 
			{
				// A sound plays once per loop, on the step from frame 2 to frame 3; with 300 ms
				// frames that is 0.9 s into each 2.7 s loop.
				if(pOldFrameIndex == 2 && pNewFrameIndex == 3)
				{
					playFartSound();
				}
				
			}
			@Override
			public void onAnimationLoopFinished(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) 
			{
				
			}

			@Override
			public void onAnimationFinished(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite)
			{
				pauseSound();
			}
		});
		
		
		
		Sprite playSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.PLAYBUTTON_ID, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				// Down shrinks the button to 0.9, a move outside it restores 1.0, and up acts only
				// if it is still scaled, so dragging off a button cancels the press.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setScale(0.9f);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
				{
					if(!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) )
					{
						setScale(1.0f);
					}
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if(isScaled())
					{
						setScale(1.0f);
						Utility.playSound(activity.button_click_sound);
						// On first run, play opens the help scene instead of level selection;
						// either new scene receives this menu as the scene it replaces.
						if(Utility.isFirstRun())
						{
							HelpScene helpScene = new HelpScene(MenuScene.this);
							helpScene.LoadResources(false);
						}
						else
						{
							LevelSelectionScene levelSelectionScene = new LevelSelectionScene(MenuScene.this);
							levelSelectionScene.LoadResources(false);
						}		
					}
				}
				return true;
			}
		};
		
		this.registerTouchArea(playSprite);
		playSprite.setPosition(Constants.CAMERA_WIDTH*0.12f,Constants.CAMERA_HEIGHT*0.45f - playSprite.getHeight());
		this.attachChild(playSprite);

		
		Sprite instructSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.INSTRUCTIONSBUTTON_ID, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setScale(0.9f);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
				{
					if(!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) )
					{
						setScale(1.0f);
					}
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if(isScaled())
					{
						setScale(1.0f);
						Utility.playSound(activity.button_click_sound);
						HelpScene helpScene = new HelpScene(MenuScene.this);
						helpScene.LoadResources(false);
					}
				}
				return true;
			}
		};
		
		this.registerTouchArea(instructSprite);
		// Instructions sit below play, separated by half the instructions button's height.
		instructSprite.setPosition(playSprite.getX(),(playSprite.getY()+playSprite.getHeight())+(instructSprite.getHeight()*0.5f));
		
		this.attachChild(instructSprite);
		
		// activeHelpSprite gets no touch area; it is placed at the same position as
		// deActiveHelpSprite and attached after it, so when visible it covers it while touches
		// still go to deActiveHelpSprite.
		final Sprite activeHelpSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.ACTIVATE_HELP_ID, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager());
		
		
		Sprite deActiveHelpSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.DEACTIVATE_HELP_ID, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{

				}
				
				// Each up flips the help-text preference, showing the overlay when the preference
				// becomes false and hiding it when true; this button has no scale feedback.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					
					if(Utility.getHelpTextPref())
					{
						Utility.setHelpPref(false);
						activeHelpSprite.setVisible(true);
					}
					else
					{
						Utility.setHelpPref(true);
						activeHelpSprite.setVisible(false);
					}
					
					Utility.playSound(activity.button_click_sound);
				}
					
				
				return true;
			}
		};
		
		this.registerTouchArea(deActiveHelpSprite);
		deActiveHelpSprite.setPosition(playSprite.getX(),(instructSprite.getY()+deActiveHelpSprite.getHeight())+(instructSprite.getHeight()*0.5f));
		activeHelpSprite.setPosition(deActiveHelpSprite);
		
		this.attachChild(deActiveHelpSprite);
		
		this.attachChild(activeHelpSprite);
		
		// The overlay starts in the state the stored preference gives, using the same rule as the
		// toggle.
		if(Utility.getHelpTextPref())
		{
			activeHelpSprite.setVisible(false);
		}
		else
		{
			activeHelpSprite.setVisible(true);
		}
		
		

	}
	
	/**
	 * rand.nextInt(10) picks an index from 0 to 9, so activity.farts must hold at least ten
	 * sounds.
	 */
	protected void playFartSound() 
	{
		Random rand = new Random();
		activePlaySound = rand.nextInt(10);
		Utility.playSound(activity.farts.get(activePlaySound));
	}
	
	/**
	 * Stops the sound at the last index chosen; called from onAnimationFinished.
	 */
	private void pauseSound()
	{
		Utility.stopSound(activity.farts.get(activePlaySound));
	}
	
	@Override
	protected void onLoadScene()
	{
		activity.getEngine().setScene(this);
		
		GameActivity.backEnabled = true;
		Utility.shouldDisplayChartboostAd(false);
		
		GameActivity.currentSceneIndex = Constants.LevelIndex.kMainMenuScene;
		// Back from the main menu maps to quitting.
		GameActivity.backSceneIndex = Constants.LevelIndex.kQuit;
		
		if(previousScene != null)
		{
			previousScene.unloadScene();
			previousScene = null;
		}
		
		GameActivity.activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run() 
			{
				GameActivity.activity.showBottomAd();
			}
		});
	}

	@Override
	protected void onLoadComplete()
	{
		
	}
	
	@Override
	public void unloadScene()
	{		
		super.unloadScene();
		// Only the background atlas is removed here; sprites taken from activity.menuTexPack leave
		// that pack loaded.
		activity.getEngine().runOnUpdateThread(new Runnable()
		{
			
			@Override
			public void run() 
			{
				ResourceMgr.removeTextureAtlas(bgTexAtlas);
				MenuScene.this.detachChildren();
			}
		});
	}

}
