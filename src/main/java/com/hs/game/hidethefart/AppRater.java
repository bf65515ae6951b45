/*
 * Counts game-over calls in the private "apprater" preferences and shows a custom rating dialog
 * once both the call count and the time since the first counted call reach their thresholds.
 * app_launched adds one to the count, stamps the first-call time if none is stored, commits both,
 * then checks the thresholds. The dialog's buttons either set a stop flag (rate, no thanks) or
 * clear both counts (later). Once the flag is set, app_launched returns before counting anything.
 */
package com.hs.game.hidethefart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Asks the player to rate the game once it has been played for a few days and a few games. Every
 * game over counts as one call; the counts live in their own preferences.
 */
public class AppRater {

	/**
	 * The tests read and write the preference file "apprater" and the keys "launch_count" and
	 * "date_firstlaunch" by their literal names, so renaming any of them here breaks those tests.
	 */
	private static final String PREFS_NAME = "apprater";
	private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
	private static final String KEY_LAUNCH_COUNT = "launch_count";
	private static final String KEY_FIRST_LAUNCH = "date_firstlaunch";
	/**
	 * Package-private so the tests can build their call counts and backdated times from the same
	 * values; the days are turned into milliseconds in the check below.
	 */
	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
			return;
		}
		// The count is raised before the check, so the seventh call is the first that can prompt
		// (7 >= 7).
		long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
		// A stored 0 means no first time is known yet, either because the key never existed or
		// because "later" removed it; the first counted call then stamps the current time.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		// Both values are written on every call, even when the first time is unchanged; commit
		// writes synchronously, so the next call reads them.
		prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();

		// Both conditions must hold. Three days is 3 * 86,400,000 = 259,200,000 ms. The 24L makes
		// the product a long; in int arithmetic, 25 days or more would overflow. Once both
		// thresholds are passed, every further call shows the dialog again until a button changes
		// the stored state.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Rate " + Constants.APP_NAME);
		// The content view must be set before the findViewById lookups below, which search it.
		dialog.setContentView(R.layout.popup);
		((TextView) dialog.findViewById(R.id.textView1)).setText("Rate " + Constants.APP_NAME);
		((TextView) dialog.findViewById(R.id.textView2)).setText("If you enjoy playing "
				+ Constants.APP_NAME + ", please take a moment to rate it. Thanks for your support!");
		((ImageView) dialog.findViewById(R.id.learnimage)).setImageResource(R.drawable.icon);

		// "Rate now" commits the stop flag before it starts the store intent, so the flag is
		// stored even if that activity cannot be started.
		dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
				// Opens the market details page for this app's own package; the test expects the
				// id com.hs.game.hidethefart.
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
				dialog.dismiss();
			}
		});
		// Later starts both counts again, so the prompt comes back at the next threshold.
		dialog.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With both keys gone, the next call counts 1 and stamps a new first time, so
				// another seven calls and three more days are needed.
				prefs.edit().remove(KEY_LAUNCH_COUNT).remove(KEY_FIRST_LAUNCH).commit();
				dialog.dismiss();
			}
		});
		// "No, thanks" sets the same stop flag as rating, without opening the store.
		dialog.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
