/* Stand-in for AndEngine (not served by any registry): how a Text breaks its lines. */
package org.andengine.entity.text;

public enum AutoWrap {
	WORDS
}
