// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.scene.background;

/** A plain colour background (nothing is drawn). */
public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) { }

	public void onUpdate(final float pSecondsElapsed) { }
}
