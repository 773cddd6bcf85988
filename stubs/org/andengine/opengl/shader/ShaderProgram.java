// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * There is no GL: nothing compiles, links or binds a program, so subclasses'
 * link/bind/unbind overrides (which call GLES20) are never reached.
 */
public class ShaderProgram {
	protected int mProgramID = -1;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) { }

	protected void link(final GLState pGLState) throws ShaderProgramLinkException { }

	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException { }

	public void unbind(final GLState pGLState) throws ShaderProgramException { }

	/** @return -1: no program was linked. */
	public int getUniformLocation(final String pUniformName) {
		return -1;
	}
}
