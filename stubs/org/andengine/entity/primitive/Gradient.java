// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A rectangle that would be filled with a gradient (nothing is drawn). */
public class Gradient extends Rectangle {
	public Gradient(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}

	public void setGradient(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromAlpha, final float pToAlpha, final float pGradientVectorX, final float pGradientVectorY) { }

	public void setGradientDitherEnabled(final boolean pGradientDitherEnabled) { }
}
