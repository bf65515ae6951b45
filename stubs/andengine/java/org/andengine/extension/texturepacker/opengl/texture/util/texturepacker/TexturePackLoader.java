/*
 * Stand-in for AndEngine's texturepacker extension (not served by any registry). It reads a pack
 * XML from the assets, <texture file=".." width=".." height=".."> holding
 * <textureregion id=".." src=".." x=".." y=".." width=".." height=".."/>, checks that the pack's
 * image is there, and gives the texture and its regions. Anything it can't read is a
 * TexturePackParseException.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {

	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					if (pQualifiedName.equals("texture")) {
						texture[0] = new BitmapTextureAtlas(TexturePackLoader.this.mTextureManager, SAXUtils.getIntAttributeOrThrow(pAttributes, "width"), SAXUtils.getIntAttributeOrThrow(pAttributes, "height"), null);
						try {
							// The image is only opened and closed to show it exists, whereas
							// AndEngine's loader reads its pixels into the pack's texture.
							pAssetManager.open(TexturePackLoader.this.mAssetBasePath + SAXUtils.getAttributeOrThrow(pAttributes, "file")).close();
						} catch (final java.io.IOException e) {
							throw new IllegalArgumentException(e);
						}
					} else if (pQualifiedName.equals("textureregion")) {
						// Only id, src, x, y, width and height are read into a plain
						// TextureRegion, whereas AndEngine builds a TexturePackTextureRegion that
						// also records rotation and trimming.
						final String source = SAXUtils.getAttributeOrThrow(pAttributes, "src");
						library.put(SAXUtils.getIntAttributeOrThrow(pAttributes, "id"), source, new TextureRegion(texture[0],
								SAXUtils.getIntAttributeOrThrow(pAttributes, "x"), SAXUtils.getIntAttributeOrThrow(pAttributes, "y"),
								SAXUtils.getIntAttributeOrThrow(pAttributes, "width"), SAXUtils.getIntAttributeOrThrow(pAttributes, "height"), source));
					}
				}
			});
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
		if (texture[0] == null) {
			throw new TexturePackParseException(new IllegalArgumentException("No texture in " + pAssetPath));
		}
		return new TexturePack(texture[0], library);
	}
}
