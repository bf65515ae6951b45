package com.hs.game.hidethefart;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
