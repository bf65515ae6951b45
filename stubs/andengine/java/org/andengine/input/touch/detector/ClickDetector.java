/* Stand-in for AndEngine's ClickDetector (not served by any registry): a DOWN followed soon by an UP is a click. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {

	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private boolean mEnabled = true;
	private long mDownTime = Long.MIN_VALUE;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final long eventTime = pSceneTouchEvent.getMotionEvent().getEventTime();
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.mDownTime = eventTime;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && this.mDownTime != Long.MIN_VALUE) {
			final boolean click = eventTime - this.mDownTime <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS;
			this.mDownTime = Long.MIN_VALUE;
			if (click) {
				// The pointer ID is always 0 here, whereas AndEngine's ClickDetector passes the
				// event's own pointer ID.
				this.mClickDetectorListener.onClick(this, 0, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return true;
			}
		}
		return false;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
