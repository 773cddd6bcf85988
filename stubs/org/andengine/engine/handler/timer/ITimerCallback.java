// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
