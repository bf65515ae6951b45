/*
 * Shows a loading screen for a level: a level-specific background, a centred LOADING label, a
 * random fun fact near the bottom, and a car that drives in, pauses and drives off.
 * onLoadResources builds everything and then calls onLoadScene, which makes this scene current and
 * unloads the scene that opened it. When the car's exit move finishes, the listener builds a
 * GameScene for the same level data. unloadScene frees the fonts and all three atlases on the
 * update thread.
 */
package com.hs.game.hidethefart;

import android.graphics.Color;

import com.hs.game.hidethefart.spritesheets.MainMenu;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class LoadingScene extends HSScene
{
	GameActivity activity;
	BitmapTextureAtlas bgTexAtlas;
	BitmapTextureAtlas loadingFontTextureAtlas;
	BitmapTextureAtlas funFactsFontTextureAtlas;
	Font font, funFactsFont;
	LevelData levelData;
	
	HSScene previousScene;
	
	/**
	 * Only stores references; nothing is loaded until onLoadResources runs, and the previous scene
	 * stays alive until onLoadScene unloads it.
	 */
	public LoadingScene(LevelData levelData,HSScene scene)
	{ 
		activity = GameActivity.activity;
		previousScene = scene;
		this.levelData = levelData;
	}
	

	@Override
	protected void onLoadResources()
	{
		int sizeX = activity.CAMERA_WIDTH;
		int sizeY = activity.CAMERA_HEIGHT;
		
		bgTexAtlas = new BitmapTextureAtlas(this.activity.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		int loadingSize;
		int funFactsSize;
		String backGroundImageName;
		
		// Large devices use the ~iPad variant of the background and bigger fonts, 76 and 42
		// against 50 and 21.
		if(GameActivity.isLargeDeivice)
		{
			backGroundImageName = "gfx/"+levelData.getBgImage()+"~iPad.png";
			loadingSize = 76;
			funFactsSize = 42;
		}
		else
		{
			backGroundImageName = "gfx/"+levelData.getBgImage()+".png";
			loadingSize = 50;
			funFactsSize = 21;
		}
		
		ITextureRegion bgTexRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexAtlas, this.activity.getBaseContext(), backGroundImageName,0,0);
		
		this.bgTexAtlas.load();
		
		// Each font gets its own atlas, as wide as the camera and half its height, and the atlas
		// is loaded before the font is created in it.
		loadingFontTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY/2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		loadingFontTextureAtlas.load();
		
		funFactsFontTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), sizeX, sizeY/2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		funFactsFontTextureAtlas.load();
		
		// The stroke colour comes from the level's border colour string; Color.parseColor throws
		// IllegalArgumentException if it does not recognise that string.
		font = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(),
				loadingFontTextureAtlas, activity.getAssets(),
				Constants.FONT,
				loadingSize, true, Constants.gameColor, 3.0f, Color.parseColor(levelData.getBorderColor()));
		font.load();
		
		funFactsFont = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(),funFactsFontTextureAtlas, activity.getAssets(),"font/Lucida_Grande.ttf",funFactsSize,true, Constants.loadingColor,1,Constants.loadingBorderColor);
		
		funFactsFont.load();
		
		Sprite bgSprite = new Sprite(0,0,bgTexRegion,this.activity.getVertexBufferObjectManager());
		
		this.attachChild(bgSprite);
		
		// The tyres are attached as children of the car, so their positions are relative to the
		// car and they travel with it.
		final Sprite carSprite = new Sprite(0,0,
				Utility.getTexRegFromTexPack(MainMenu.CAR1_ID, this.activity.menuTexPack),
				this.activity.getVertexBufferObjectManager());
		
		final Sprite fruntTireSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.TYRE_ID, this.activity.menuTexPack),this.activity.getVertexBufferObjectManager());
		final Sprite backTireSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.TYRE_ID, this.activity.menuTexPack),this.activity.getVertexBufferObjectManager());
		
		// The first MoveXModifier sets x to minus the car width, so only the y of 0.45 of the
		// camera height lasts from this call.
		carSprite.setPosition(carSprite.getWidth(), Constants.CAMERA_HEIGHT*0.45f);
		fruntTireSprite.setPosition((carSprite.getWidth()*0.50f)+fruntTireSprite.getWidth()*1.35f,carSprite.getHeight()-fruntTireSprite.getHeight()*0.70f);
		backTireSprite.setPosition((carSprite.getWidth()*0.25f)-backTireSprite.getWidth()*1.10f,carSprite.getHeight()-backTireSprite.getHeight()*0.72f);
		
		this.attachChild(carSprite);
		carSprite.attachChild(fruntTireSprite);
		carSprite.attachChild(backTireSprite);
		
		fruntTireSprite.setScale(0.95f);
		
		// Each tyre turns a full 360 degrees every 1.5 seconds and loops with no end, so it spins
		// for as long as it stays attached.
		fruntTireSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.5f, 0, 360)));
		backTireSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.5f, 0, 360)));
		
		// once the car has driven off screen, start loading the game scene
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) 
			{
				
			}

			// Runs only after the second move ends, with the car past the right edge; the tyres
			// are detached first, then the game scene is built and asked to load its resources.
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				fruntTireSprite.detachSelf();
				backTireSprite.detachSelf();
				
				GameScene gameScene = new GameScene(levelData, LoadingScene.this);
				gameScene.LoadResources(false);
			}
		};
		
		// Worked example with a camera width of 800 and a car width of 200: the car slides from x
		// -200 to 400-140 = 260 in 1.7 s, waits 0.1 s, then moves from 260 to 1000 in 1.5 s, about
		// 3.3 s before the listener fires.
		carSprite.registerEntityModifier(new SequenceEntityModifier(
                new MoveXModifier(1.7f, -carSprite.getWidth(), Constants.CAMERA_WIDTH*0.5f - carSprite.getWidth()*0.7f),
                new DelayModifier(0.1f),
                new MoveXModifier(1.5f, Constants.CAMERA_WIDTH*0.5f - carSprite.getWidth()*0.7f, Constants.CAMERA_WIDTH+carSprite.getWidth(),listener)));
		
		Text loadingText = new Text(0, 0, font, "LOADING...", activity.getVertexBufferObjectManager());
		
		loadingText.setPosition(Constants.CAMERA_WIDTH*0.5f-loadingText.getWidth()*0.5f, Constants.CAMERA_HEIGHT*0.5f-loadingText.getHeight()*0.5f);
		this.attachChild(loadingText);
		
		ArrayList<FunFact> funFacts = Utility.loadFunFacts();
		Random rand = new Random();
		// nextInt needs a positive bound, so an empty fun-fact list throws
		// IllegalArgumentException here.
		int randomIndex = rand.nextInt(funFacts.size());
		
		FunFact fact = funFacts.get(randomIndex);
		
		// The fact wraps at word boundaries within 80 percent of the camera width; it is centred
		// horizontally and its bottom sits half its own height above the bottom edge.
		Text funFactsText = new Text(0, 0, funFactsFont, fact.getText(),new TextOptions(AutoWrap.WORDS, Constants.CAMERA_WIDTH*0.80f),  activity.getVertexBufferObjectManager());
		
		funFactsText.setPosition(Constants.CAMERA_WIDTH*0.50f-funFactsText.getWidth()*0.50f, Constants.CAMERA_HEIGHT-funFactsText.getHeight()*1.5f);
		
		this.attachChild(funFactsText);
		funFactsText.setHorizontalAlign(HorizontalAlign.CENTER);

		// The scene switch happens only after every entity has been attached.
		this.onLoadScene();	
	}

	@Override
	protected void onLoadScene() 
	{
		// The engine switches to this scene before the previous scene is unloaded, so the scene
		// being torn down is no longer current.
		activity.getEngine().setScene(this);
		GameActivity.currentSceneIndex = Constants.LevelIndex.kLoadingScene;
		// Back from the loading screen is mapped to the main menu, not to the scene that opened
		// it.
		GameActivity.backSceneIndex = Constants.LevelIndex.kMainMenuScene;
		GameActivity.backEnabled = true;
		if(previousScene != null)
		{
			previousScene.unloadScene();
			// Clearing the reference makes any later onLoadScene call skip the unload.
			previousScene = null;
		}
		
		// The ad call goes through runOnUiThread because Android views may only be changed on the
		// UI thread.
		GameActivity.activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run() 
			{
				GameActivity.activity.showTopAd();
			}
		});	
	}

	@Override
	protected void onLoadComplete() 
	{
		
		
	}
	
	@Override
	protected void unloadScene()
	{
		super.unloadScene();
		
		// Teardown runs on the update thread, between engine updates; the fonts are unloaded
		// before the atlases that hold them are removed.
		activity.runOnUpdateThread(new Runnable()
		{

			@Override
			public void run() 
			{				
				LoadingScene.this.clearEntityModifiers();
				LoadingScene.this.detachChildren();
				font.unload();
				funFactsFont.unload();
				ResourceMgr.removeTextureAtlas(bgTexAtlas,loadingFontTextureAtlas,funFactsFontTextureAtlas);
			}
		});
	}

}
