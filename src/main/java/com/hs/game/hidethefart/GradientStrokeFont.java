/*
 * Renders text glyphs with a colour gradient fill, inherited from GradientFont, and adds an
 * outline drawn with a separate stroke-style Paint. The overloads that take Color objects convert
 * them to packed ARGB ints and delegate. The three constructors that call super each build the
 * same stroke Paint from the typeface, size and anti-alias flag. When a character is rasterised,
 * updateTextBounds measures it with the stroke paint and widens the box by half the stroke width.
 * drawLetter then paints the gradient fill first and the outline over it onto the inherited
 * canvas.
 */
package com.hs.game.hidethefart;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.FloatMath;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class GradientStrokeFont extends GradientFont {
	/**
	 * Outline paint used both to measure each glyph and to draw its stroke; its size and typeface
	 * must match the fill so the outline lines up with it.
	 */
	private final Paint mStrokePaint;
	/**
	 * Kept so updateTextBounds can enlarge the glyph bounds; the same value is also set on
	 * mStrokePaint.
	 */
	private final float mStrokeWidth;

	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color pColorFrom,
			final Color pColorTo, final float pStrokeWidth,
			final int pStrokeColorARGBPackedInt) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				pColorFrom.getARGBPackedInt(), pColorTo.getARGBPackedInt(),
				pStrokeWidth, pStrokeColorARGBPackedInt);
	}

	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color pColorFrom,
			final Color pColorTo, final float pStrokeWidth,
			final Color pStrokeColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				pColorFrom.getARGBPackedInt(), pColorTo.getARGBPackedInt(),
				pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}

	/**
	 * Two-colour gradient given as packed ARGB ints; both Color-based two-colour overloads above
	 * end up here.
	 */
	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias,
			final int pColorFromARGBPackedInt, final int pColorToARGBPackedInt,
			final float pStrokeWidth, final int pStrokeColorARGBPackedInt) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				pColorFromARGBPackedInt, pColorToARGBPackedInt);

		this.mStrokeWidth = pStrokeWidth;

		this.mStrokePaint = new Paint();
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Paint.Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pStrokeColorARGBPackedInt);
		this.mStrokePaint.setTextSize(pSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);
	}

	/**
	 * Multi-stop gradient from a Color array; the stroke setup repeats the one in the two-colour
	 * constructor, so a change to one must be copied to all three.
	 */
	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color[] pColors,
			final float pStrokeWidth, final int pStrokeColorARGBPackedInt) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors);

		this.mStrokeWidth = pStrokeWidth;

		this.mStrokePaint = new Paint();
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Paint.Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pStrokeColorARGBPackedInt);
		this.mStrokePaint.setTextSize(pSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);
	}

	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color[] pColors,
			final float pStrokeWidth, final Color pStrokeColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColors,
				pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}

	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias,
			final int[] pColorsFromARGBPackedInt, final float pStrokeWidth,
			final int pStrokeColorARGBPackedInt) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColorsFromARGBPackedInt);

		this.mStrokeWidth = pStrokeWidth;

		this.mStrokePaint = new Paint();
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Paint.Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pStrokeColorARGBPackedInt);
		this.mStrokePaint.setTextSize(pSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);
	}

	public GradientStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias,
			final int[] pColorsFromARGBPackedInt, final float pStrokeWidth,
			final Color pStrokeColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				pColorsFromARGBPackedInt, pStrokeWidth,
				pStrokeColor.getARGBPackedInt());
	}

	@Override
	protected void updateTextBounds(final String pCharacterAsString) {
		// Measures only the range 0 to 1 of the string, i.e. its first character, using the stroke
		// paint so the result reflects the outline's metrics.
		this.mStrokePaint.getTextBounds(pCharacterAsString, 0, 1, this.mTextBounds);
		/* Take the StrokeWidth into account. */
		final int inset = -(int) FloatMath.floor(this.mStrokeWidth * 0.5f);
		// A negative inset grows the rectangle. Stroke width 3 gives floor(1.5) = 1, so the bounds
		// grow by 1 pixel on every side, while width 1 gives floor(0.5) = 0 and leaves them
		// unchanged.
		this.mTextBounds.inset(inset, inset);
	}

	@Override
	protected void drawLetter(final String pCharacterAsString, final float pLeft,
			final float pTop) {
		// The fill is drawn before the outline so the stroke sits on top of the gradient; the
		// outline is placed one pixel right and one pixel down from pLeft, pTop.
		super.drawLetter(pCharacterAsString, pLeft, pTop);
		this.mCanvas.drawText(pCharacterAsString, pLeft + 1, pTop + 1,
				this.mStrokePaint);
	}
}
