/* Stand-in for AndEngine (not served by any registry): how a Text aligns its lines. */
package org.andengine.util;

public enum HorizontalAlign {
	CENTER
}
