/*
 * Stand-in for AndEngine's IEntityModifier (not served by any registry): a modifier of an entity.
 * onUpdate takes the seconds that passed and returns how many of them it used.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	public interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
