/*
 * Stand-in for AdWhirl's AdWhirlLayout (an ad service, not rebuilt): a plain view that marks where
 * an ad would show. It fetches nothing.
 */
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdWhirlLayout extends TextView {

	public AdWhirlLayout(final Activity context, final String keyAdWhirl) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
