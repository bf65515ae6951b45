/* Stand-in for AndEngine's texturepacker extension (not served by any registry): a pack's regions by id and by source name. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.ITextureRegion;

public class TexturePackTextureRegionLibrary {

	private final HashMap<Integer, ITextureRegion> mIdMapping = new HashMap<Integer, ITextureRegion>();
	private final HashMap<String, ITextureRegion> mSourceMapping = new HashMap<String, ITextureRegion>();

	void put(final int pId, final String pSource, final ITextureRegion pTextureRegion) {
		this.mIdMapping.put(pId, pTextureRegion);
		this.mSourceMapping.put(pSource, pTextureRegion);
	}

	public ITextureRegion get(final int pId) {
		return this.mIdMapping.get(pId);
	}

	public ITextureRegion get(final String pSource) {
		return this.mSourceMapping.get(pSource);
	}
}
