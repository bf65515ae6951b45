/* Stand-in for AndEngine's ITexture (not served by any registry): an image the engine would draw from. */
package org.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();

	void load();

	void unload();
}
