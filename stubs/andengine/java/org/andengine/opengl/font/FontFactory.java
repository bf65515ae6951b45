/* Stand-in for AndEngine's FontFactory (not served by any registry): keeps where font assets are. */
package org.andengine.opengl.font;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
