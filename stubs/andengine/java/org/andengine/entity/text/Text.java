/*
 * Stand-in for AndEngine's Text (not served by any registry): an entity holding a string, as wide
 * and as high as its font lays the lines out (split at '\n' and, with AutoWrap.WORDS, wrapped at the
 * options' width). It draws nothing.
 */
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends Entity {

	private final CharSequence mText;
	private HorizontalAlign mHorizontalAlign;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mText = pText;
		final ArrayList<String> lines = new ArrayList<String>();
		for (final String line : pText.toString().split("\n")) {
			if (pTextOptions != null && pTextOptions.mAutoWrap == AutoWrap.WORDS) {
				String wrapped = "";
				for (final String word : line.split(" ")) {
					final String longer = wrapped.isEmpty() ? word : wrapped + " " + word;
					if (!wrapped.isEmpty() && pFont.measureText(longer) > pTextOptions.mAutoWrapWidth) {
						lines.add(wrapped);
						wrapped = word;
					} else {
						wrapped = longer;
					}
				}
				lines.add(wrapped);
			} else {
				lines.add(line);
			}
		}
		for (final String line : lines) {
			this.mWidth = Math.max(this.mWidth, pFont.measureText(line));
		}
		this.mHeight = lines.size() * pFont.getLineHeight();
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}
}
