/* Stand-in for AdWhirl's AdWhirlTargeting (an ad service, not rebuilt): keeps the test-mode flag. */
package com.adwhirl;

public class AdWhirlTargeting {

	private static boolean testMode;

	public static void setTestMode(final boolean pTestMode) {
		testMode = pTestMode;
	}
}
