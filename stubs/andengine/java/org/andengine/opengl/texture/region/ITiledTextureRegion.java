/* Stand-in for AndEngine's ITiledTextureRegion (not served by any registry): frames of one size. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();
}
