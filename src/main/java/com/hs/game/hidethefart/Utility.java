/*
 * Holds the static helpers the game shares: saved settings and progress, sound playback gated by a
 * setting, parsing of level and fun-fact XML, and texture pack lookups. Every preference helper
 * reads and writes the shared preferences object held by the running GameActivity, so that
 * activity must exist before any of them is called. Level data is parsed once from an asset and
 * cached in a static list, while fun facts are parsed again on every call. Writes use commit, so
 * the value is stored before the method returns.
 */
package com.hs.game.hidethefart;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

/**
 * A utility class which contains methods that are used across various game
 * classes.
 */
public class Utility {

	private static String KEY_SCORE_PRIVATE = "Score";
	private static String KEY_FARTS_PRIVATE = "Farts";
	protected static String KEY_SOUND_PRIVATE = "Sound";
	protected static String KEY_MUSIC_PRIVATE = "Music";
	private static String KEY_FIRST_RUN = "firstrun";
	protected static String HELP_KEY = "help";
	protected static String LEVEL_UNLOCK_KEY = "unlock";
	protected static String LAST_LEVEL_KEY = "lastplayedLevel";
	/**
	 * Cache filled lazily by getlevelDataList; it stays null until the first call.
	 */
	static ArrayList<LevelData> levelsDataList;

	/**
	 * The first call parses leveldata.xml, and later calls return the same list object. If reading
	 * the asset fails, the partly filled or empty list is still cached and the asset is not read
	 * again.
	 */
	public static ArrayList<LevelData> getlevelDataList() {
		if (levelsDataList == null) {
			levelsDataList = loadGroupsData();
		}
		return levelsDataList;
	}
	public static void setLastLevelPlayed(int levelIndex)
	{
		SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence
				.edit();
		editor.putInt(LAST_LEVEL_KEY,levelIndex);
		editor.commit();		
	}
	/**
	 * Defaults to 1 when no level has been recorded yet.
	 */
	public static int getLastlevelPlayed()
	{		
		return GameActivity.activity.gamePrefrence.getInt(LAST_LEVEL_KEY,1);
	}
	/**
	 * Keeps the higher value: with 120 stored, 90 is ignored and 150 replaces it. This is the same
	 * key that setTotalScore adds to and getScore and getTotalScore read.
	 */
	public static void putScore(int newScore)
	{
		int lastScore=GameActivity.activity.gamePrefrence.getInt(KEY_SCORE_PRIVATE,0);
		if(newScore > lastScore)
		{
			SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence
					.edit();
			editor.putInt(KEY_SCORE_PRIVATE,newScore);
			editor.commit();
		}
	}
	/**
	 * The sound setting defaults to on. When it is off, the call is skipped entirely, and the same
	 * holds for the pause, stop and resume helpers below.
	 */
	public static void playSound(Sound sound)
	{
		boolean shouldPlaySound = GameActivity.activity.gamePrefrence.getBoolean(KEY_SOUND_PRIVATE, true);//false in case we want to keep sound off by default
		if(shouldPlaySound){sound.play();}
	}
	public static void pauseSound(Sound sound)
	{
		boolean shouldPlaySound = GameActivity.activity.gamePrefrence.getBoolean(KEY_SOUND_PRIVATE, true);//false in case we want to keep sound off by default
		if(shouldPlaySound){sound.pause();}
	}
	public static void stopSound(Sound sound)
	{
		boolean shouldPlaySound = GameActivity.activity.gamePrefrence.getBoolean(KEY_SOUND_PRIVATE, true);//false in case we want to keep sound off by default
		if(shouldPlaySound){sound.stop();}
	}
	public static void resumeSound(Sound sound)
	{
		boolean shouldPlaySound = GameActivity.activity.gamePrefrence.getBoolean(KEY_SOUND_PRIVATE, true);//false in case we want to keep sound off by default
		if(shouldPlaySound){sound.resume();}
	}
	public static boolean getSoundPreference()
	{
		return GameActivity.activity.gamePrefrence.getBoolean(KEY_SOUND_PRIVATE, true);//false in case we want to keep sound off by default
	}
	public static int getScore()
	{
		return GameActivity.activity.gamePrefrence.getInt(KEY_SCORE_PRIVATE, 0);
	}
	/**
	 * The key is just the level id as decimal text, so level 3 is stored under "3".
	 */
	public static int getLevelBestScore(LevelData levelData)
	{
		String levelKey = ""+levelData.getLevelId();
		return GameActivity.activity.gamePrefrence.getInt(levelKey,0);
	}	
	/**
	 * A higher score always replaces the stored one. A stored 0, which is also what a missing key
	 * reads as, is overwritten even by a lower or equal score: with 0 stored, -4 is written as -4.
	 */
	public static void setLevelBestScore(LevelData levelData,int currentScore)
	{
		String levelKey = ""+levelData.getLevelId();
		int lastScore=GameActivity.activity.gamePrefrence.getInt(levelKey,0);
		if(currentScore > lastScore)
		{
			SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence
					.edit();
			editor.putInt(levelKey,currentScore);
			editor.commit();
		}else{
			if(lastScore == 0)
			{
				SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence
						.edit();
				editor.putInt(levelKey,currentScore);
				editor.commit();
			}
		}
	}
	
	/**
	 * Adds to the stored count rather than replacing it: with 10 stored, a call with 3 stores 13.
	 */
	public static void setFartsCount(int newFarts)
	{		
		int lastFarts = getFartsCount();
		int totalFarts=lastFarts+newFarts;
		SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence
				.edit();
		editor.putInt(KEY_FARTS_PRIVATE,totalFarts);
		editor.commit();				
	}
	
	public static int getFartsCount(){return GameActivity.activity.gamePrefrence.getInt(KEY_FARTS_PRIVATE, 0);}
	
	/**
	 * Adds to the stored score: with 200 stored, a call with 50 stores 250.
	 */
	public static void setTotalScore(int currentScore)
	{
		int lastTotalScore=getTotalScore();
		int totalScore=lastTotalScore+currentScore;
		SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence
				.edit();
		editor.putInt(KEY_SCORE_PRIVATE,totalScore);
		editor.commit();
	}
	
	public static int getTotalScore(){return GameActivity.activity.gamePrefrence.getInt(KEY_SCORE_PRIVATE, 0);}
	
	/**
	 * The key joins the prefix and the id, so level 5 uses "unlock5". Passing false relocks the
	 * level.
	 */
	public static void unlockLevel(int levelId, boolean option) {
		String key = LEVEL_UNLOCK_KEY+levelId;
		SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence.edit();
		editor.putBoolean(key, option);
		editor.commit();
	}
	
	/**
	 * Level 0 always counts as unlocked. Any other level counts as locked until unlockLevel has
	 * stored true for it.
	 */
	public static boolean isLevelUnlocked(int levelId)
	{	
		String key = LEVEL_UNLOCK_KEY+levelId;
		return levelId==0?true:GameActivity.activity.gamePrefrence.getBoolean(key, false);
	}
	public static void addSpritesToList(ArrayList<Sprite> spriteList, Sprite... sprites) {
		for (Sprite sprite : sprites) {
			spriteList.add(sprite);
		}
	}
	
	/**
	 * Returns false when no network is active, and otherwise whether the active one is connected.
	 */
	public static boolean isNetworkReachable(Context context){
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();
		if(activeNetwork!=null)		
			return activeNetwork.isConnected();
		else
			return false;
	}
	public static void setFirstRun(Boolean option){
		SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence.edit();
		editor.putBoolean(KEY_FIRST_RUN, option);
		editor.commit();
	}
	/**
	 * Defaults to true until setFirstRun stores a value.
	 */
	public static boolean isFirstRun() {
		return GameActivity.activity.gamePrefrence.getBoolean(KEY_FIRST_RUN, true);
	}
	
	public static void loadBitmapTextureAtlases(BitmapTextureAtlas... textAtlases) {
		for (BitmapTextureAtlas textAtlas : textAtlases) {
			textAtlas.load();
		}
	}
	
	public static void setHelpPref(Boolean option){
		SharedPreferences.Editor editor = GameActivity.activity.gamePrefrence.edit();
		editor.putBoolean(HELP_KEY, option);
		editor.commit();
	}
	/**
	 * The help setting defaults to true when nothing has been stored.
	 */
	public static boolean getHelpTextPref() {
		return GameActivity.activity.gamePrefrence.getBoolean(HELP_KEY, true);
	}
	
	
	/**
	 * Each call parses the asset again and returns a new list in document order. The outer element
	 * needs a loader that creates nothing. Each inner element must have a text attribute, or the
	 * attribute lookup throws. An IOException is only logged, and the facts gathered so far are
	 * returned.
	 */
	public static ArrayList<FunFact> loadFunFacts()
	{
		LevelLoader funfactsLoader = new LevelLoader();
		funfactsLoader.setAssetBasePath("xmls/");	

		final ArrayList<FunFact> funfactList = new ArrayList<FunFact>();

		// Creating entity loader for funfacts
		funfactsLoader.registerEntityLoader("funfacts", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				return null;
			}
		});

		// The loader returns null and adds the fact to the list instead, so parsing yields data
		// without creating scene entities.
		funfactsLoader.registerEntityLoader("funfact",
				new IEntityLoader() {				
					@Override
					public IEntity onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						FunFact funfact = new FunFact();
						funfact.setText(SAXUtils.getAttributeOrThrow(
								pAttributes, "text"));							
						funfactList.add(funfact);							
						return null;
					}
				});	
		try {
			funfactsLoader.loadLevelFromAsset(
					GameActivity.activity.getAssets(), "funfacts.xml");
		} catch (IOException e) {

			Debug.e(e);
		}
		return funfactList;
	}
	
	public static void shouldDisplayChartboostAd(boolean cbEnabled){
		GameActivity.showChartBoostAd = cbEnabled;
	}

	/**
	 * Parses leveldata.xml under the xmls/ base path into one LevelData per level element, in
	 * document order. Every listed attribute is required: the OrThrow readers throw if one is
	 * missing or, for the int and float values, not a number. An IOException is only logged, and
	 * the levels parsed so far are returned.
	 */
	private static ArrayList<LevelData> loadGroupsData() {
		LevelLoader levelDataLoader = new LevelLoader();
		levelDataLoader.setAssetBasePath("xmls/");

		final ArrayList<LevelData> gDataList = new ArrayList<LevelData>();

		// Creating entity loader for levels
		levelDataLoader.registerEntityLoader(LevelXmlConstant.TAG_levels, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				return null;
			}
		});

		levelDataLoader.registerEntityLoader(LevelXmlConstant.TAG_level, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {

				LevelData levelData = new LevelData();
				levelData.setName(SAXUtils.getAttributeOrThrow(pAttributes,
						LevelXmlConstant.TAG_name));
				levelData.setLevelId(SAXUtils.getIntAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_id));
				levelData.setfartsRequiredToUnlock(SAXUtils
						.getIntAttributeOrThrow(pAttributes, LevelXmlConstant.TAG_requiredFartstounlock));
				levelData.setLevelSceneImage(SAXUtils.getAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_levelsceneimage));
				levelData.setGameOverImage(SAXUtils.getAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_gameOverBackgroundimage));
				levelData.setBgImage(SAXUtils.getAttributeOrThrow(pAttributes,
						LevelXmlConstant.TAG_bgimage));
				levelData.setProgressTime(SAXUtils.getFloatAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_progress));
				levelData.setTruckCrossTime(SAXUtils.getFloatAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_truck));
				levelData
				.setRolceRoyaleCrossTime(SAXUtils.getFloatAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_rolceRoyale));
				levelData.setRedCarCrossTime(SAXUtils.getFloatAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_redCar));
				levelData
				.setSilverCarCrossTime(SAXUtils.getFloatAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_silverCar));
				levelData.setBorderColor(SAXUtils.getAttributeOrThrow(
						pAttributes, LevelXmlConstant.TAG_borderColor));
				
				levelData.setScoreRequiredToUnlock(SAXUtils
						.getIntAttributeOrThrow(pAttributes,
								LevelXmlConstant.TAG_scoreRequiredToUnlock));				
				// Returning null after adding to the list means the parse produces data only and
				// attaches nothing to a scene.
				gDataList.add(levelData);
				return null;
			}
		});

		try {
			levelDataLoader.loadLevelFromAsset(GameActivity.activity.getAssets(), "leveldata.xml");
		} catch (IOException e) {
			Debug.e(e);
		}

		return gDataList;
	}

	/**
	 * Looks up a region in the pack's region library by numeric id. The String overload below does
	 * the same lookup by region name.
	 */
	public static ITextureRegion getTexRegFromTexPack(int textRegId,
			TexturePack imageTexturePack) {
		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack
				.getTexturePackTextureRegionLibrary();
		return imageTexPackRegLib.get(textRegId);
	}

	public static ITextureRegion getTexRegFromTexPack(String textReg,
			TexturePack imageTexturePack) {
		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack
				.getTexturePackTextureRegionLibrary();
		return imageTexPackRegLib.get(textReg);
	}

	/**
	 * Wraps the looked-up region in a new sprite at 0,0 using the activity's vertex buffer
	 * manager, so each call creates a separate sprite over the same shared region.
	 */
	public static Sprite getSpriteFromTexPack(int textRegId,TexturePack imageTexturePack) {
		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack.getTexturePackTextureRegionLibrary();
		return new Sprite(0f, 0f, imageTexPackRegLib.get(textRegId),GameActivity.activity.getVertexBufferObjectManager());
	}
	
	public static Sprite getSpriteFromTexPack(String textReg,
			TexturePack imageTexturePack) {
		TexturePackTextureRegionLibrary imageTexPackRegLib = imageTexturePack.getTexturePackTextureRegionLibrary();
		return new Sprite(0f, 0f, imageTexPackRegLib.get(textReg),GameActivity.activity.getVertexBufferObjectManager());
	}
}
