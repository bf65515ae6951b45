/*
 * Stand-in for AndEngine (not served by any registry): a modifier that lasts a given number of
 * seconds, tells its listener when it starts (its first update) and when that time has passed, and
 * meanwhile sets its value, linear in time, through onSetValue.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetValue(pEntity, 0);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pEntity);
			}
		}
		final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsUsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValue(pEntity, 1);
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pEntity);
			}
		} else {
			this.onSetValue(pEntity, this.mSecondsElapsed / this.mDuration);
		}
		return secondsUsed;
	}

	/** Sets the entity's value at the given share (0 to 1) of the duration. */
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
