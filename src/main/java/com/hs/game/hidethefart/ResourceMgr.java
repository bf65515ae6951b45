/*
 * Static helpers that unload textures through the engine's texture manager: one takes any number
 * of bitmap atlases, the other a texture pack's texture, each followed by a garbage-collection
 * request.
 */
package com.hs.game.hidethefart;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class ResourceMgr 
{
	public static void removeTextureAtlas(BitmapTextureAtlas... textAtlases)
	{	
		for(BitmapTextureAtlas textAtlas:textAtlases)
		{
			GameActivity.activity.getEngine().getTextureManager().unloadTexture(textAtlas);
			System.gc();
		}
	}
	
	public static void removeTexPack(TexturePack texturePack)
	{
		GameActivity.activity.getEngine().getTextureManager().unloadTexture(texturePack.getTexture());
		System.gc();
	}

}
