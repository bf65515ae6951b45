/*
 * Makes an engine font whose glyphs are painted through a vertical linear gradient. Every
 * constructor builds the base Font with white as its colour, then sets a LinearGradient shader and
 * dithering on the inherited mPaint, so glyphs take the gradient's colours. Two constructors take
 * a start and end colour (Color objects or packed ARGB ints) spread over half the text size. The
 * other two take a colour list spaced evenly with null positions.
 */
package com.hs.game.hidethefart;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class GradientFont extends Font {

	public GradientFont(final FontManager pFontManager,


			final ITexture pTexture,

			final Typeface pTypeface,

			final float pSize,

			final boolean pAntiAlias,

			final Color pColorFrom,

			final Color pColorTo) {

		// The Color objects are converted to packed ARGB ints and passed to the int-based
		// constructor.
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				pColorFrom.getARGBPackedInt(), pColorTo.getARGBPackedInt());

	}

	public GradientFont(final FontManager pFontManager,

	final ITexture pTexture,

	final Typeface pTypeface,

	final float pSize,

	final boolean pAntiAlias,

	final int pColorFromARGBPackedInt,

	final int pColorToARGBPackedInt) {



		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				Color.WHITE_ARGB_PACKED_INT);


		// The ramp runs from y = 0 to half the text size, and CLAMP holds the end colour beyond
		// it; size 40 gives a 20-unit ramp.
		final LinearGradient gradient = new LinearGradient(0,

		0,

		0,

		mPaint.getTextSize() / 2,

		pColorFromARGBPackedInt,

		pColorToARGBPackedInt,

		Shader.TileMode.CLAMP);



		mPaint.setDither(true);

		mPaint.setShader(gradient);



	}
	

	public GradientFont(final FontManager pFontManager,

	final ITexture pTexture,

	final Typeface pTypeface,

	final float pSize,

	final boolean pAntiAlias,

	final Color[] pColors) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
		
		// The Color objects are packed into ints for the multi-colour LinearGradient.
		int[] colorsFromARGBPackedInts = new int[pColors.length];
		
		for (int i = 0; i < pColors.length; i++) {
			colorsFromARGBPackedInts[i] = pColors[i].getARGBPackedInt();
		}

		// The ramp ends at textSize - textSize/n for n colours; for example, 4 colours at size 40
		// end at 30. LinearGradient throws if given fewer than two colours.
		final LinearGradient gradient = new LinearGradient(0,

		0,

		0,

		mPaint.getTextSize() - (mPaint.getTextSize()/colorsFromARGBPackedInts.length),
		colorsFromARGBPackedInts,
		null,
		Shader.TileMode.CLAMP);



		mPaint.setDither(true);

		mPaint.setShader(gradient);
		
	}
	
	public GradientFont(final FontManager pFontManager,

			final ITexture pTexture,

			final Typeface pTypeface,

			final float pSize,

			final boolean pAntiAlias,

			final int[] pColorsFromARGBPackedInt) {
				super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);




				// Unlike the Color[] variant, this one ends the ramp at half the text size
				// whatever the number of colours.
				final LinearGradient gradient = new LinearGradient(0,

				0,

				0,

				mPaint.getTextSize() / 2,
				pColorsFromARGBPackedInt,
				null,
				Shader.TileMode.CLAMP);



				mPaint.setDither(true);

				mPaint.setShader(gradient);
				
			}
	



}
