/* Stand-in for AndEngine's SoundManager (not served by any registry): the sounds made for the engine. */
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {

	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public ArrayList<Sound> getSounds() {
		return this.mSounds;
	}
}
