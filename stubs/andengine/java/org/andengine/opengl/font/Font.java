/*
 * Stand-in for AndEngine's Font (not served by any registry). It measures with its Paint, and the
 * first time it lays out a letter it calls updateTextBounds and drawLetter for it, drawing the
 * letter into a bitmap as large as its texture, so that subclasses that change the paint, the
 * bounds or the drawing take part as on a phone.
 */
package org.andengine.opengl.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;

import org.andengine.opengl.texture.ITexture;

public class Font {

	protected final Paint mPaint;
	protected final Canvas mCanvas;
	protected final Rect mTextBounds = new Rect();
	private final ITexture mTexture;
	private final HashMap<Character, Float> mLetterAdvances = new HashMap<Character, Float>();
	private float mCurrentTextureX;
	private float mCurrentTextureY;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		this.mTexture = pTexture;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColorARGBPackedInt);
		this.mCanvas = new Canvas(Bitmap.createBitmap(pTexture.getWidth(), pTexture.getHeight(), Bitmap.Config.ARGB_8888));
	}

	public void load() {
		this.mTexture.load();
	}

	public void unload() {
		this.mTexture.unload();
	}

	public float getLineHeight() {
		return this.mPaint.getFontSpacing();
	}

	/** The width of one line of text: the sum of its letters' advances. */
	public float measureText(final String pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += this.getLetterAdvance(pText.charAt(i));
		}
		return width;
	}

	private float getLetterAdvance(final char pCharacter) {
		Float advance = this.mLetterAdvances.get(pCharacter);
		if (advance == null) {
			final String characterAsString = String.valueOf(pCharacter);
			this.updateTextBounds(characterAsString);
			advance = Math.max(this.mPaint.measureText(characterAsString), this.mTextBounds.width());
			if (this.mCurrentTextureX + advance > this.mTexture.getWidth()) {
				this.mCurrentTextureX = 0;
				this.mCurrentTextureY += this.getLineHeight();
			}
			this.drawLetter(characterAsString, this.mCurrentTextureX - this.mTextBounds.left, this.mCurrentTextureY - this.mTextBounds.top);
			this.mCurrentTextureX += advance;
			this.mLetterAdvances.put(pCharacter, advance);
		}
		return advance;
	}

	protected void updateTextBounds(final String pCharacterAsString) {
		this.mPaint.getTextBounds(pCharacterAsString, 0, 1, this.mTextBounds);
	}

	protected void drawLetter(final String pCharacterAsString, final float pLeft, final float pTop) {
		this.mCanvas.drawText(pCharacterAsString, pLeft, pTop, this.mPaint);
	}
}
