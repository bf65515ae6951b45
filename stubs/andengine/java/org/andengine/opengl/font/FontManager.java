/* Stand-in for AndEngine's FontManager (not served by any registry): nothing is drawn, so it holds nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
