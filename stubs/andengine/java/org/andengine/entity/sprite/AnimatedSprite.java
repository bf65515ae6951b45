/*
 * Stand-in for AndEngine's AnimatedSprite (not served by any registry): a sprite that steps through
 * the frames of its tiled region, one every given number of milliseconds of update time, and tells
 * its listener when it starts, changes frame, ends a loop and, when not looping, ends.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private long mFrameDuration;
	private boolean mLoop;
	private float mAnimationSeconds;
	private int mLoopsFinished;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationSeconds = 0;
		this.mLoopsFinished = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// super.onManagedUpdate is never called here, whereas AndEngine's AnimatedSprite calls it
		// first, so in AndEngine the sprite's entity modifiers, update handlers and children also
		// update.
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoop ? IAnimationListener.LOOP_CONTINUOUS : 0);
			}
		}
		this.mAnimationSeconds += pSecondsElapsed;
		final long frames = (long) (this.mAnimationSeconds * 1000 / this.mFrameDuration);
		if (!this.mLoop && frames >= this.mTileCount) {
			this.changeTile(this.mTileCount - 1, listener);
			this.mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
			return;
		}
		while (this.mLoopsFinished < frames / this.mTileCount) {
			this.mLoopsFinished++;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, IAnimationListener.LOOP_CONTINUOUS, IAnimationListener.LOOP_CONTINUOUS);
			}
		}
		this.changeTile((int) (frames % this.mTileCount), listener);
	}

	private void changeTile(final int pNewTileIndex, final IAnimationListener pListener) {
		final int oldTileIndex = this.mCurrentTileIndex;
		if (oldTileIndex != pNewTileIndex) {
			this.mCurrentTileIndex = pNewTileIndex;
			if (pListener != null) {
				pListener.onAnimationFrameChanged(this, oldTileIndex, pNewTileIndex);
			}
		}
	}

	public interface IAnimationListener {
		int LOOP_CONTINUOUS = -1;

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
