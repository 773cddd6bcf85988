// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.util;

/** The GL state handed to the (never called) draw hooks. */
public class GLState {
	private final float[] mModelViewProjectionGLMatrix = new float[16];

	/**
	 * Always zeros in this stub; AndEngine fills it from the GL matrix stacks.
	 */
	public float[] getModelViewProjectionGLMatrix() {
		return this.mModelViewProjectionGLMatrix;
	}
}
