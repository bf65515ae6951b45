/* Stand-in for AndEngine's MoveYModifier (not served by any registry): moves y linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Always linear in this stub, while AndEngine's MoveYModifier also has constructors taking an ease
 * function.
 */
public class MoveYModifier extends EntityModifier {

	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setY(this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}
}
