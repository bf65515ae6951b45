/* Stand-in for AndEngine's MoveXModifier (not served by any registry): moves x linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Always linear in this stub, while AndEngine's MoveXModifier also has constructors taking an ease
 * function.
 */
public class MoveXModifier extends EntityModifier {

	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setX(this.mFromX + (this.mToX - this.mFromX) * pPercentageDone);
	}
}
