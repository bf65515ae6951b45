/* Stand-in for AndEngine's TextureOptions (not served by any registry): how a texture is filtered. */
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
