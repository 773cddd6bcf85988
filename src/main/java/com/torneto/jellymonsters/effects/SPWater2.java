/*
 * Builds a GLES 2.0 shader program for AndEngine whose fragment stage computes an animated water
 * pattern from math alone, with no texture input. The one shared instance comes from getInstance.
 * The engine links it, then binds and unbinds it around each draw. link fixes the attribute slots
 * before linking and stores the uniform locations in static fields afterwards, and bind and
 * callers use those fields to upload values. bind turns off the per-vertex color array for the
 * draw and unbind turns it back on, so the two calls must stay paired.
 */
package com.torneto.jellymonsters.effects;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

//
// Simple Water effect shader.
//

public class SPWater2 extends ShaderProgram {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String VERTEXSHADER =
			"uniform mat4 u_modelViewProjectionMatrix;\n" +

					"attribute vec4 a_position;\n" +
					"attribute vec2 a_textureCoordinates;\n" +

					"varying vec2 v_textureCoordinates;\n" +

					"void main() {\n" +
					"\tv_textureCoordinates = a_textureCoordinates;\n" +

					"\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
					"}";
	/**
	 * col sums cosine waves over `steps` directions, each turned by 2π/angle (about 0.898 rad for
	 * angle 7) and drifting with time, then passes the sum through cos to get a height. main
	 * samples that height at the pixel and at two points offset by resolution/delta to get the
	 * slopes dx and dy. Their product, scaled by intence, brightens the blue-green tint and the
	 * overall gain.
	 */
	public static final String FRAGMENTSHADER =
			"// Simple Water shader. (c) Jane Roe, jane.roe@mail.example; 2012.\r\n"
					+ "//\r\n"
					+ "// Attribution-ShareAlike CC License.\r\n\r\n"
					+ "#ifdef GL_ES\r\n"
					+ "precision highp float;\r\n"
					+ "#endif\r\n"
					+ "uniform vec2 resolution;\r\n"
					+ "uniform vec2 center;\r\n"
					+ "uniform float time;\r\n"
					+ "const float PI = 3.1415926535897932;\r\n\r\n"
					+ "// play with these parameters to custimize the effect\r\n"
					+ "// ===================================================\r\n\r\n"
					+ "//speed\r\n"
					+ "//speed\r\n"
					+ "const float speed = 0.025;\r\n"
					+ "const float speed_x = 0.0;\r\n"
					+ "const float speed_y = 0.0;\r\n\r\n"
					+ "// refraction\r\n"
					+ "const float emboss = 0.50;\r\n"
					+ "const float intensity = 2.4;\r\n"
					+ "const int steps = 8;\r\n"
					+ "const float frequency = 8.0;\r\n"
					+ "const int angle = 7; // better when a prime\r\n\r\n"
					+ "// reflection\r\n"
					+ "const float delta = 60.;\r\n"
					+ "const float intence = 700.;\r\n\r\n"
					+ "const float reflectionCutOff = 0.012;\r\n"
					+ "const float reflectionIntence = 200000.;\r\n"
					+ "// ===================================================\r\n\r\n"

					//-------- refract ---------
					+ "  float col(vec2 coord)\r\n"
					+ "  {\r\n"
					+ "    float delta_theta = 2.0 * PI / float(angle);\r\n"
					+ "    float col = 0.0;\r\n"
					+ "    float theta = 0.0;\r\n"
					+ "    for (int i = 0; i < steps; i++)\r\n"
					+ "    {\r\n"
					+ "      vec2 adjc = coord;\r\n"
					+ "      theta = delta_theta*float(i);\r\n"
					+ "      adjc.x += cos(theta)*time*speed + time * speed_x;\r\n"
					+ "      adjc.y -= sin(theta)*time*speed - time * speed_y;\r\n"
					+ "      col = col + cos( (adjc.x*cos(theta) - adjc.y*sin(theta))*frequency)*intensity;\r\n"
					+ "    }\r\n\r\n"
					+ "    return cos(col);\r\n"
					+ "  }"
					//-------- refract ---------

					+ "void main(void)\r\n"
					+ "{\r\n"
					+ "vec2 p = ((gl_FragCoord.xy) / resolution.xy), c1 = p, c2 = p;\r\n"
					+ "float cc1 = col(c1);\r\n\r\n"
					+ "c2.x += resolution.x/delta;\r\n"
					+ "float dx = emboss*(cc1-col(c2))/delta;\r\n\r\n"
					+ "c2.x = p.x;\r\n"
					+ "c2.y += resolution.y/delta;\r\n"
					+ "float dy = emboss*(cc1-col(c2))/delta;\r\n\r\n"
					+ "c1.x += dx*2.;\r\n"
					+ "c1.y = -(c1.y+dy*2.);\r\n\r\n"
					+ "float alpha = dot(dx,dy)*intence;\r\n"
					+ "gl_FragColor = vec4(0.0,0.2+alpha,0.6+alpha,1.)*(0.6+2.*alpha);"
					+ "}\r\n";
	// ===========================================================
	// Fields
	// ===========================================================

	private static SPWater2 instance;

	/**
	 * Uniform locations shared by every user of the program. They stay -1 until link runs, and
	 * OpenGL silently ignores glUniform calls at location -1.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformResolutionLocation = -1;
	public static int sUniformTimeLocation = -1;
	public static int sUniformCenterLocation = -1;

	// ===========================================================
	// "Constructors" & "Methods"
	// ===========================================================

	public static SPWater2 getInstance() {
		// Creates the single instance lazily on the first call. Later calls return the same
		// object, so the static uniform locations always belong to it.
		if(instance == null) {
			instance = new SPWater2();
		}
		return instance;
	}

	private SPWater2() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}

	@Override
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		// Attribute bindings take effect only when the program is linked, so they must be set
		// before super.link. They pin the position and texture-coordinate attributes to the
		// engine's fixed slots, which its vertex buffers feed.
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

		super.link(pGLState);

		// Uniform locations exist only after a successful link, so they are queried here and
		// cached for bind.
		SPWater2.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		SPWater2.sUniformResolutionLocation = this.getUniformLocation("resolution");
		SPWater2.sUniformTimeLocation = this.getUniformLocation("time");

	}

	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// The shaders declare no color attribute, so the engine's color array is switched off for
		// draws made with this program.
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.bind(pGLState, pVertexBufferObjectAttributes);

		// glUniform writes to the current program, and super.bind makes this one current, so the
		// matrix upload has to follow it.
		GLES20.glUniformMatrix4fv(SPWater2.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		// Re-enables the color array that bind turned off, so programs drawn afterwards that read
		// vertex colors get it back.
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}
}
