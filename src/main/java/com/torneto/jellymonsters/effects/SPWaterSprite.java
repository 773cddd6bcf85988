/*
 * Builds a shader program that draws a texture as rippling water. Its fragment stage scrolls and
 * warps each pixel's lookup position by time, then wraps the position back into the texture. The
 * shared instance from getInstance is linked once and stores its uniform locations in static
 * fields. Callers write time and resolution through those fields while the program is bound. bind
 * sets the projection matrix and a default resolution and turns off the color attribute, and
 * unbind turns it back on.
 */
package com.torneto.jellymonsters.effects;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Simple Water effect that distorts a scrolling texture.
 */
public class SPWaterSprite extends ShaderProgram {

	/**
	 * The lookup position is the pixel's screen coordinate divided by iResolution, so the pattern
	 * follows screen space rather than v_textureCoordinates. For example, at iGlobalTime 1.0 the
	 * base point drifts by 0.032 in x and 0.022 in y. The two sine terms then add at most 0.013 to
	 * x. mod(point, 1.) folds any value past 1.0 back into 0..1, so the texture repeats.
	 */
	public static final String FRAGMENTSHADER =
			"// Simple Water shader. (c) Jane Roe, jane.roe@mail.example; 2012.\r\n"
					+ "//\r\n"
					+ "// Attribution-ShareAlike CC License.\r\n\r\n"
					+ "#ifdef GL_ES\r\n"
					+ "precision highp float;\r\n"
					+ "#endif\r\n"
					+ "uniform float iGlobalTime;\r\n"
					+ "uniform vec2 iResolution;\r\n"
					+ "uniform sampler2D u_texture_0;\n"
					+ "varying mediump vec2 v_textureCoordinates;\n"
					+ "const float waterSpeed = 0.1;\r\n"
					+ "const float waterHeight = 0.01;\r\n"

					+ "void main(void)\r\n"
                         + "{\r\n"
                    		+ "   vec2 point = gl_FragCoord.xy; "
							+ "   point = point / iResolution.xy;"
							+ "\tpoint.y += iGlobalTime*0.022;"
							+ "\tpoint.x += iGlobalTime*0.032;"
							+ "   point.x += (sin((point.y + (iGlobalTime * 0.2)) * 35.0) * 0.005) +\r\n"
							+ "\t\t(sin((point.y + (iGlobalTime * 0.05)) * 35.0) * 0.008);\r\n"
							+ "   point.y += (sin((point.x + (iGlobalTime * 0.035)) * 35.0) * 0.005) +\r\n"
							+ "\t\t(sin((point.x + (iGlobalTime * 0.1)) * 35.0) * 0.003);\r\n"
							+ "\tpoint = mod(point, 1.);"
							+ "\tvec4 texColor = texture2D(u_texture_0,point);\r\n"
							+ "\tgl_FragColor = texColor;"
							+ "}";


	/**
	 * Projects the position and passes the texture coordinates through. The fragment stage samples
	 * by screen position instead of using them.
	 */
	private static final String VERTEXSHADER =
			"uniform mat4 u_modelViewProjectionMatrix;\n" +

					"attribute vec4 a_position;\n" +
					"attribute vec2 a_textureCoordinates;\n" +

					"varying vec2 v_textureCoordinates;\n" +

					"void main() {\n" +
					"\tv_textureCoordinates = a_textureCoordinates;\n" +

					"\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
					"}";

	// ===========================================================
	// Fields
	// ===========================================================

	private static SPWaterSprite instance;

	/**
	 * Uniform locations cached by link and read by bind and by the sprites that draw with this
	 * program. They stay -1 until link runs.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformResolutionLocation = -1;
	public static int sUniformTexture0Location = -1;
	public static int sUniformTimeLocation = -1;

	// ===========================================================
	// "Constructors" & "Methods"
	// ===========================================================

	public static SPWaterSprite getInstance() {
		// Created lazily on the first call. Every later call returns this same instance.
		if(instance == null) {
			instance = new SPWaterSprite();
		}
		return instance;
	}

	private SPWaterSprite() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}

	@Override
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		// These bindings must be set before super.link, because attribute slots are fixed when the
		// program links.
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

		super.link(pGLState);

		// Uniform locations can be queried only after the link succeeds.
		SPWaterSprite.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		SPWaterSprite.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
		SPWaterSprite.sUniformTimeLocation = this.getUniformLocation("iGlobalTime");
		SPWaterSprite.sUniformResolutionLocation = this.getUniformLocation("iResolution");
	}


	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// Neither shader reads a color attribute, so the color array stays off while this program
		// is bound.
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.bind(pGLState, pVertexBufferObjectAttributes);
		GLES20.glUniformMatrix4fv(SPWaterSprite.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);

		// Uploads a default 200×200 resolution. A caller drawing at another size must overwrite it
		// after bind, as the water sprite does in preDraw.
		GLES20.glUniform2f(SPWaterSprite.sUniformResolutionLocation, 200, 200);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		// Restores the color array for later programs, undoing the step in bind.
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}
}
