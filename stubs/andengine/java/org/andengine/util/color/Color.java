/* Stand-in for AndEngine's Color (not served by any registry): an RGB colour with components 0 to 1. */
package org.andengine.util.color;

public class Color {

	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public int getARGBPackedInt() {
		return 0xFF000000 | Math.round(this.mRed * 255) << 16 | Math.round(this.mGreen * 255) << 8 | Math.round(this.mBlue * 255);
	}
}
