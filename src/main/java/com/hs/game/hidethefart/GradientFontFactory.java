/*
 * Builds outlined gradient fonts from font assets through two static overloads. Both overloads
 * load a new Typeface from the asset path and end in the same GradientStrokeFont constructor. They
 * differ only in how the stroke colour is given.
 */
package com.hs.game.hidethefart;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

/**
 * Makes outlined gradient fonts from font assets. The asset path is used as given, e.g.
 * "font/HelpScene.ttf".
 */
public class GradientFontFactory {

	/**
	 * Loads the asset with Typeface.createFromAsset and passes every other argument unchanged to
	 * GradientStrokeFont; each call loads the typeface again.
	 */
	public static GradientStrokeFont createStrokeFromAsset(final FontManager pFontManager,
			final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath,
			final int pSize, final boolean pAntiAlias, final Color[] pColors,
			final float pStrokeWidth, final int pStrokeColorARGBPackedInt) {
		return new GradientStrokeFont(pFontManager, pTexture,
				Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColors,
				pStrokeWidth, pStrokeColorARGBPackedInt);
	}

	/**
	 * Turns the Color into a packed ARGB int with getARGBPackedInt and delegates, so callers can
	 * give the stroke colour either way.
	 */
	public static GradientStrokeFont createStrokeFromAsset(final FontManager pFontManager,
			final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath,
			final int pSize, final boolean pAntiAlias, final Color[] pColors,
			final float pStrokeWidth, final Color pStrokeColor) {
		return createStrokeFromAsset(pFontManager, pTexture, pAssetManager, pAssetPath, pSize,
				pAntiAlias, pColors, pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}
}
