/*
 * Builds an AnimatedSprite at the origin from framesCount texture-pack regions with consecutive
 * ids. For example, textRegId 10 and framesCount 3 load ids 10, 11 and 12 as frames, in that
 * order.
 */
package com.hs.game.hidethefart;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class HSAnimUtility {

	public static AnimatedSprite getAnimatedSprite(final int textRegId, final int framesCount, final TexturePack imageTexturePack) {
		final ITextureRegion[] iTextureRegions = new ITextureRegion[framesCount];

		for (int i = 0; i < framesCount; i++) {
			iTextureRegions[i] = Utility.getTexRegFromTexPack(textRegId + i, imageTexturePack);
		}

		// The tiled region takes its texture from frame 0, so all frames are expected on that one
		// texture; framesCount 0 leaves the array empty and indexing it throws.
		final ITiledTextureRegion tiledTextureRegion = new TiledTextureRegion(iTextureRegions[0].getTexture(), iTextureRegions);
		return new AnimatedSprite(0, 0, tiledTextureRegion, GameActivity.activity.getVertexBufferObjectManager());
	}
}
