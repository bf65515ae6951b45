package com.hs.game.hidethefart;

/**
 * Plain holder for one game's score and fart count; the fields are public, so the setters are
 * optional.
 */
public class ScoreData {
	/**
	 * Game score.
	 */
	public int gameScore;

	/**
	 * @return the gameScore
	 */
	public int getGameScore() {
		return gameScore;
	}

	/**
	 * @param fortsScore
	 *            the gameScore to set
	 */
	public void setGameScore(int fortsScore) {
		this.gameScore = fortsScore;
	}

	/**
	 * No of farts done.
	 */
	public int fartCount;

	/**
	 * @return the fartCount
	 */
	public int getFartCount() {
		return fartCount;
	}

	/**
	 * @param numOfFarts
	 *            the fartCount to set
	 */
	public void setFartCount(int numOfFarts) {
		this.fartCount = numOfFarts;
	}

}
