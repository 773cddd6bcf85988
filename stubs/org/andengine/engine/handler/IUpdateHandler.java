// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
	public void reset();
}
