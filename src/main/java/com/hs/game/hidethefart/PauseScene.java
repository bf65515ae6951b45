/*
 * Builds the overlay shown while a game is paused: a panel slides down to the centre with resume
 * and menu buttons on it, and the game stays visible underneath because the background is
 * disabled. The constructor sets the back and current scene indices for the paused state. Resume
 * tears the overlay down, restores the game-scene indices, clears the child scene of
 * GameScene.gameScene and restarts its car sounds; menu opens a MenuScene that receives the game
 * scene as its predecessor.
 */
package com.hs.game.hidethefart;

import com.hs.game.hidethefart.spritesheets.MainMenu;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class PauseScene extends Scene
{

	GameActivity activity;
	
	public PauseScene(final GameScene gameScene,LevelData lvlData)
	{		
		this.activity = GameActivity.activity;
		this.setBackgroundEnabled(false);
		
		this.setTouchAreaBindingOnActionDownEnabled(true);
		
		GameActivity.backSceneIndex = Constants.LevelIndex.kGameScene;
		GameActivity.currentSceneIndex = Constants.LevelIndex.kPauseScene;
		GameActivity.backEnabled = true;
		
		// levels above 2 reuse the first set of pause images
		int idx = 1;
		// Level 0 gives idx 1, level 1 gives 2, level 2 gives 3; idx-1 is added to each _1_ID, so
		// level 2 uses the third panel and buttons.
		if(lvlData.getLevelId() <= 2)
		{
			idx = lvlData.getLevelId()+1;
		}
			
		Sprite pauseBgSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(MainMenu.PAUSEBACKGROUND_1_ID+idx-1, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager());
		// The panel starts just above the top edge, and a 0.5 s MoveYModifier drops it until it is
		// vertically centred.
		pauseBgSprite.setPosition(Constants.CAMERA_WIDTH*0.5f-pauseBgSprite.getWidth()*0.5f, -pauseBgSprite.getHeight());
		this.attachChild(pauseBgSprite);
		
		pauseBgSprite.registerEntityModifier(new MoveYModifier(0.5f, -pauseBgSprite.getHeight(), (Constants.CAMERA_HEIGHT*0.5f-pauseBgSprite.getHeight()*0.5f) ));
		
		Sprite resumeSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(MainMenu.RESUMEBUTTON_1_ID+idx-1, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(
					org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				// Up acts only while the sprite is still at 0.9 scale, so dragging off cancels the
				// press.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setScale(0.9f);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
				{
					if( !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) )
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
						// Children and touch areas go first, then the indices are set back to the
						// running game before the overlay is removed from the game scene.
						unloadScene();
						
						GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
						GameActivity.currentSceneIndex = Constants.LevelIndex.kGameScene;
						GameScene.gameScene.clearChildScene();
						GameScene.gameScene.resumeCarSounds();
					}	
				}
				
				return true;
			}
		};
		
		this.registerTouchArea(resumeSprite);
		// Buttons are children of the panel, so these coordinates are relative to it and the
		// buttons slide in with it.
		resumeSprite.setPosition(pauseBgSprite.getWidth()*0.5f-resumeSprite.getWidth()*0.5f,resumeSprite.getHeight()*0.5f);
		pauseBgSprite.attachChild(resumeSprite);
				
		Sprite menuSprite = new Sprite(0, 0, Utility.getTexRegFromTexPack(MainMenu.MENUBUTTON_1_ID+idx-1, activity.menuTexPack),GameActivity.activity.getVertexBufferObjectManager())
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
					if( !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) )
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
						// MenuScene unloads the game scene passed here once it becomes the current
						// scene.
						MenuScene menuScene = new MenuScene(gameScene);
						menuScene.LoadResources(false);
					}	
				}
				return true;
			}
		};
		
		this.registerTouchArea(menuSprite);
		
		if(GameActivity.isLargeDeivice)
		{
			// The menu button sits 1.6 resume heights below the resume button's top on large
			// devices and 1.7 on others.
			menuSprite.setPosition(pauseBgSprite.getWidth()*0.5f-menuSprite.getWidth()*0.5f,resumeSprite.getY()+resumeSprite.getHeight()*1.6f);	
				
		}
		else
		{
			menuSprite.setPosition(pauseBgSprite.getWidth()*0.5f-menuSprite.getWidth()*0.5f,resumeSprite.getY()+resumeSprite.getHeight()*1.7f);

		}
		
		pauseBgSprite.attachChild(menuSprite);
	}
	
	/**
	 * Only detaches children and clears touch areas; no textures are unloaded, since every image
	 * here comes from activity.menuTexPack.
	 */
	protected void unloadScene() 
	{	
		detachChildren();
		clearTouchAreas();
	}
}
