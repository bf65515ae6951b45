/* Stand-in for AndEngine (not served by any registry): the orientation the engine asks for. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
