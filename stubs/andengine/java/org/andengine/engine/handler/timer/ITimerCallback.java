/* Stand-in for AndEngine (not served by any registry): what a TimerHandler calls. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
