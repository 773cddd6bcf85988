// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.vbo.attribute;

/**
 * Empty in this stub; AndEngine's class holds the vertex attribute layout.
 */
public class VertexBufferObjectAttributes {
}
