/*
 * Shows one full-screen image as a splash scene, picking the image by whether the device is
 * flagged as large. The texture atlas is sized to the camera, filled from an asset and loaded,
 * then a single sprite at the origin shows it. Unloading detaches the sprite and releases the
 * atlas on the engine's update thread.
 */
package com.hs.game.hidethefart;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A splash scene showing a full screen image.
 * 
 */
public class SplashScene extends HSScene {
	BitmapTextureAtlas bitmapTextureAtlas;
	ITextureRegion textureRegion;
	GameActivity activity = GameActivity.activity;

	@Override
	protected void onLoadResources() {
		int sizeX = activity.CAMERA_WIDTH;
		int sizeY = activity.CAMERA_HEIGHT;
		// The atlas matches the camera width and height, so the image, placed at 0,0, must fit
		// within those bounds.
		bitmapTextureAtlas = new BitmapTextureAtlas(activity.getEngine()
				.getTextureManager(),sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		if(GameActivity.isLargeDeivice){
			textureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, activity,
							"gfx/DefaultiPad-Landscape.png", 0, 0);			
		}
		else{
			textureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(bitmapTextureAtlas, activity,
							"gfx/Default_landscape.png", 0, 0);
			
		}
		bitmapTextureAtlas.load();

	}

	@Override
	protected void onLoadScene() {	
		// The scene makes itself the engine's current scene before adding its sprite.
		activity.getEngine().setScene(this);
		final Sprite sprite = new Sprite(0f, 0f, textureRegion, activity.getVertexBufferObjectManager());
		attachChild(sprite);
		GameActivity.backEnabled = true;
	}

	@Override
	protected void onLoadComplete() {

	}

	@Override
	public void unloadScene() {
		super.unloadScene();
		// Detaching and freeing the atlas are queued for the update thread, so they run between
		// engine updates rather than in the middle of a frame that may still draw the sprite.
		activity.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				ResourceMgr.removeTextureAtlas(bitmapTextureAtlas);
			}
		});
	}

}
