/*
 * Stand-in for AndEngine's Sound (not served by any registry). It makes no sound: it keeps what a
 * player would hear (playing, paused, stopped) so that it can be seen. toString gives its asset.
 */
package org.andengine.audio.sound;

public class Sound {

	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private float mVolume = 1;
	private float mRate = 1;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		this.mPaused = this.mPlaying;
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = this.mPlaying || this.mPaused;
		this.mPaused = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}

	@Override
	public String toString() {
		return this.mAssetPath;
	}
}
