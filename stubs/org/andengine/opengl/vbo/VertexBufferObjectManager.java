// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.vbo;

/** Handed to the shapes; there are no vertex buffers. */
public class VertexBufferObjectManager {
}
