/*
 * Robolectric tests of the rating prompt. They call AppRater.app_launched directly with the
 * launched activity as context. Instead of waiting days, they backdate the stored first-call time.
 * Play.dialog tells whether the popup is showing, and Play.press clicks its buttons by their text.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rating prompt: its thresholds and its three choices. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/**
	 * A Dialog needs an activity context, so each test first launches the game at phone size.
	 */
	@Before
	public void launch() {
		Play.launch(false);
	}

	@Test
	public void itAsksOnceEnoughGamesAndDaysHavePassedAndLaterStartsAgain() {
		// This makes LAUNCHES_UNTIL_PROMPT - 1 = 6 calls, so the next call is the seventh and
		// reaches the count. The first call stamps the first time.
		for (int game = 1; game < AppRater.LAUNCHES_UNTIL_PROMPT; game++) {
			AppRater.app_launched(Play.game);
		}
		// The count becomes 7, but 3 days minus 1 minute is short of the day threshold, so no
		// dialog appears.
		firstGameBefore(Duration.ofDays(AppRater.DAYS_UNTIL_PROMPT).minusMinutes(1));
		AppRater.app_launched(Play.game);
		assertNull(Play.dialog());
		// Backdated by exactly three days, so the >= check passes on the eighth call; textView2
		// identifies the rating popup.
		firstGameBefore(Duration.ofDays(AppRater.DAYS_UNTIL_PROMPT));
		AppRater.app_launched(Play.game);
		assertNotNull(Play.dialog().findViewById(R.id.textView2));

		Play.press("Remind me later");
		assertNull(Play.dialog());
		// "Later" cleared both keys, so this call counts 1 and stamps now. After backdating, the
		// next call passes the day test but has count 2 < 7, so no dialog appears.
		AppRater.app_launched(Play.game);
		firstGameBefore(Duration.ofDays(AppRater.DAYS_UNTIL_PROMPT));
		AppRater.app_launched(Play.game);
		assertNull(Play.dialog());
	}

	@Test
	public void noThanksNeverAsksAgain() {
		// After "No, thanks" the stop flag makes every app_launched call in the second prompt()
		// return at once.
		prompt();
		Play.press("No, thanks");
		prompt();
		assertNull(Play.dialog());
	}

	@Test
	public void rateOpensTheStorePageAndNeverAsksAgain() {
		prompt();
		Play.press("Rate now");
		// getNextStartedActivity returns the intent Robolectric recorded when the button started
		// the store page.
		Intent intent = shadowOf(Play.game.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.hs.game.hidethefart", intent.getDataString());
		prompt();
		assertNull(Play.dialog());
	}

	/**
	 * Calls 0 to 6 reach the count of seven, the backdate satisfies the days, and the eighth call
	 * meets both thresholds.
	 */
	private static void prompt() {
		for (int game = 0; game < AppRater.LAUNCHES_UNTIL_PROMPT; game++) {
			AppRater.app_launched(Play.game);
		}
		firstGameBefore(Duration.ofDays(AppRater.DAYS_UNTIL_PROMPT));
		AppRater.app_launched(Play.game);
	}

	/** As if the first counted game had been this long ago. */
	private static void firstGameBefore(Duration duration) {
		// Mode 0 is MODE_PRIVATE. The write uses commit so the next app_launched reads the
		// backdated time.
		Play.game.getSharedPreferences("apprater", 0).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - duration.toMillis()).commit();
	}
}
