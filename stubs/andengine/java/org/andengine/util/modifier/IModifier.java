/* Stand-in for AndEngine's IModifier (not served by any registry): a change that runs over time. */
package org.andengine.util.modifier;

public interface IModifier<T> {

	boolean isFinished();

	void reset();
}
