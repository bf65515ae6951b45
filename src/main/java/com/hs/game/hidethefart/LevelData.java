/*
 * Holds the settings of one level as plain fields with getters and setters. These are its id and
 * name, the image asset names for the level scene, game-over screen and background, a border
 * colour string, score and fart thresholds for unlocking, a progress time, and cross times for
 * four vehicles. No setter checks its input, so unset numbers stay 0 and unset strings stay null.
 */
package com.hs.game.hidethefart;

public class LevelData {
	private int levelId;
	private String name;
	private String levelSceneImage;
	private String gameOverImage;
	private String bgImage;
	/**
	 * Package-private, so classes in this package can read it directly as well as through
	 * getBorderColor; the string is stored exactly as given and is not parsed here.
	 */
	String borderColor;
	public int getScoreRequiredToUnlock() {
		return scoreRequiredToUnlock;
	}

	public void setScoreRequiredToUnlock(int scoreRequiredToUnlock) {
		this.scoreRequiredToUnlock = scoreRequiredToUnlock;
	}

	/**
	 * A threshold separate from fartsRequiredToUnlock; this class neither combines nor compares
	 * the two.
	 */
	private int scoreRequiredToUnlock;
	private float progressTime;
	
	private float truckCrossTime;
	private float rolceRoyaleCrossTime;
	private float redCarCrossTime;
	private float silverCarCrossTime;
	
	private int fartsRequiredToUnlock;

	/**
	 * Package-private flag with no accessor in this class; it stays false until code in this
	 * package sets it.
	 */
	boolean unlocked;

	public String getName() {
		return name;
	}

	public int getLevelId() {
		return levelId;
	}

	public String getLevelSceneImage() {
		return levelSceneImage;
	}

	public String getGameOverImage() {
		return gameOverImage;
	}

	public String getBgImage() {
		return bgImage;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The parameter name differs from the field, but the value is stored unchanged as the level
	 * id.
	 */
	public void setLevelId(int levelNumber) {
		this.levelId = levelNumber;
	}

	public void setLevelSceneImage(String levelSceneImage) {
		this.levelSceneImage = levelSceneImage;
	}

	public void setGameOverImage(String levelCompletionImage) {
		this.gameOverImage = levelCompletionImage;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public float getProgressTime() {
		return progressTime;
	}

	public float getTruckCrossTime() {
		return truckCrossTime;
	}

	public float getRolceRoyaleCrossTime() {
		return rolceRoyaleCrossTime;
	}

	public float getRedCarCrossTime() {
		return redCarCrossTime;
	}
	
	public float getSilverCarCrossTime() {
		return silverCarCrossTime;
	}
	
	public void setProgressTime(float progressTime) {
		this.progressTime = progressTime;
	}

	public void setTruckCrossTime(float truckCrossTime) {
		this.truckCrossTime = truckCrossTime;
	}

	public void setRolceRoyaleCrossTime(float rolceRoyaleCrossTime) {
		this.rolceRoyaleCrossTime = rolceRoyaleCrossTime;
	}

	public void setRedCarCrossTime(float redCarCrossTime) {
		this.redCarCrossTime = redCarCrossTime;
	}

	public void setSilverCarCrossTime(float silverCarCrossTime) {
		this.silverCarCrossTime = silverCarCrossTime;
	}

	public int getfartsRequiredToUnlock() {
		return fartsRequiredToUnlock;
	}

	public void setfartsRequiredToUnlock(int farts) {
		this.fartsRequiredToUnlock = farts;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

}
