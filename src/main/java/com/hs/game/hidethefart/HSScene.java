package com.hs.game.hidethefart;

import org.andengine.entity.scene.Scene;

/**
 * Base of every scene of the game. LoadResources builds the scene: onLoadResources, then
 * onLoadScene only when asked (the splash asks; the other scenes call onLoadScene themselves at
 * the end of onLoadResources), then onLoadComplete.
 */
public abstract class HSScene extends Scene {

	public void LoadResources(boolean loadScene) {
		onLoadResources();
		if (loadScene) {
			onLoadScene();
		}
		onLoadComplete();
	}

	protected abstract void onLoadResources();

	protected abstract void onLoadScene();

	protected abstract void onLoadComplete();

	/**
	 * Stops the scene reacting once another one replaces it. Overrides call this first, then free
	 * their resources on the update thread.
	 */
	protected void unloadScene() {
		clearTouchAreas();
		clearUpdateHandlers();
	}
}
