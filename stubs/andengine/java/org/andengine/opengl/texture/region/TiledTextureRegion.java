/* Stand-in for AndEngine's TiledTextureRegion (not served by any registry): the frames of an animation. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Size always comes from the first frame here; AndEngine's TiledTextureRegion reports the current
 * tile's size.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		for (final ITextureRegion textureRegion : this.mTextureRegions) {
			textureRegion.setTextureWidth(pTextureWidth);
		}
	}

	@Override
	public String toString() {
		return this.mTextureRegions[0].toString();
	}
}
