/* Stand-in for AndEngine's ITextureRegion (not served by any registry): a part of a texture. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

	ITexture getTexture();

	float getWidth();

	float getHeight();

	void setTextureWidth(float pTextureWidth);
}
