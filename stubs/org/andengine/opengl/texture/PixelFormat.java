// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture;

public enum PixelFormat {
	RGBA_4444, RGBA_5551, RGBA_8888, RGB_565, A_8;
}
