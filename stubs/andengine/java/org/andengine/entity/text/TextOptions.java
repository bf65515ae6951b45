/* Stand-in for AndEngine's TextOptions (not served by any registry): where a Text wraps. */
package org.andengine.entity.text;

public class TextOptions {

	final AutoWrap mAutoWrap;
	final float mAutoWrapWidth;

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth) {
		this.mAutoWrap = pAutoWrap;
		this.mAutoWrapWidth = pAutoWrapWidth;
	}
}
