/*
 * Supplies an AndEngine shader program whose fragment shader draws seven glowing circles that
 * bounce around the screen over a background tinted by the mouse and time uniforms. The vertex
 * shader only transforms positions by the model-view-projection matrix and passes texture
 * coordinates through. One lazily created instance is shared. link binds attribute slots, links,
 * then stores the uniform locations in public static fields, which bind reads. This class never
 * uploads time, mouse or resolution itself. bind disables the color attribute array and unbind
 * re-enables it, so the two are meant to be paired around a draw.
 */
package com.torneto.jellymonsters.effects;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

//-----------------------------------------------
//simple shader
public class SPColoredLights extends ShaderProgram {
	private static SPColoredLights instance;
	/**
	 * Creates the program on the first call and returns that same object on every later call.
	 */
	public static SPColoredLights getInstance() {
		if(instance == null)
			instance = new SPColoredLights();
		return instance;
	}
	/**
	 * center moves a point by offset + vel*time and wraps it with mod into a range of 2-4*border,
	 * then reflects it so it stays within [border, 1-border]. For example, with border.x = 0.1, a
	 * wrapped c.x of 1.2 exceeds 0.9 and becomes 2-1.2-0.2 = 0.6. Inside its radius a circle adds
	 * half its color; outside, the added glow falls with distance and is floored at -0.2, which
	 * darkens the area slightly.
	 */
	public static final String FRAGMENTSHADER =
			"#ifdef GL_ES\r\n"
			+ "precision mediump float;\r\n"
			+ "#endif\r\n"
			+ "uniform float time;\r\n"
			+ "uniform vec2 mouse;\r\n"
			+ "uniform vec2 resolution;\r\n"
			+ "varying mediump vec2 v_textureCoordinates;\n"
			+ "//fixes for intel 4000 GPU color must be inited to a value\r\n"
			+ "vec3 color = vec3(0.0);\r\n"
			+ "vec2 center ( vec2 border , vec2 offset , vec2 vel ) {\r\n"
			+ "	vec2 c = offset + vel * time;\r\n"
			+ "	c = mod ( c , 2. - 4. * border );\r\n"
			+ "	if ( c.x > 1. - border.x ) c.x = 2. - c.x - 2. * border.x;\r\n"
			+ "	if ( c.x < border.x ) c.x = 2. * border.x - c.x;\r\n"
			+ "	if ( c.y > 1. - border.y ) c.y = 2. - c.y - 2. * border.y;\r\n"
			+ "	if ( c.y < border.y ) c.y = 2. * border.y - c.y;\r\n"
			+ "	return c;\r\n"
			+ "}\r\n"
			+ "void circle ( float r , vec3 col , vec2 offset , vec2 vel ) {\r\n"
			+ "	vel/=2.;       \r\n"
			+ "	vec2 pos = gl_FragCoord.xy / resolution.y;\r\n"
			+ "	float aspect = resolution.x / resolution.y;\r\n"
			+ "	vec2 c = center ( vec2 ( r / aspect , r ) , offset , vel );\r\n"
			+ "	c.x *= aspect;\r\n"
			+ "	float d = distance ( pos , c );\r\n"
			+ "	color += col * ( ( d < r ) ? 0.5 : max ( 0.8 - min ( pow ( d - r , .3 ) , 0.9 ) , -.2 ) );\r\n"
			+ "}\r\n"
			+ "void main( void ) {\r\n"
			+ "	vec3 bkgd = vec3(.2*abs(sin(mouse.x)),.4*abs(sin(mouse.y)),.8*abs(sin(mouse.x-mouse.y)+.4));\r\n"
			+ "	circle ( .03 , vec3 ( 0.7 , 0.2*sin(time) , 0.8 ) , vec2 ( .1 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	circle ( .05 , vec3 ( 0.7 , 0.9 , 0.6*cos(time) ) , vec2 ( .6 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	circle ( .07 , vec3 ( 0.3*sin(time) , 0.4 , 0.1 ) , vec2 ( .6 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	circle ( .10 , vec3 ( 0.2 , 0.5 , cos(time+.2) ) , vec2 ( .6 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	circle ( .20 , vec3 ( 0.1 , 0.3 , sin(time+10.)-cos(time+20.) ) , vec2 ( .6 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	circle ( .30 , vec3 ( 0.9 , cos(time) , 0.2 ) , vec2 ( .6 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	circle ( .15 , abs(vec3 ( sin(time) , 0.4 , 0.2 )) , vec2 ( .3 ) , vec2 ( .30 , .20 ) );\r\n"
			+ "	color+=bkgd*(abs(sin(time/5.))+.3);\r\n"
			+ "	gl_FragColor = vec4( color, 1.0 );\r\n"
			+ "}";

	// model-view-projection matrix uniform location
	public static int sUniformModelViewPositionMatrixLocation = -1;
	// texture0 Binding
	public static int sUniformTexture0Location = -1;
	/**
	 * Like the fields above, each of these holds -1 until link looks it up by the uniform's name
	 * in the shader source.
	 */
	public static int sUniformV2Mouse = -1;
	public static int sUniformV2Resolution = -1;
	public static int sUniformFTime = -1;
	// ===========================================================
	// Constructors
	// ===========================================================
	private SPColoredLights() {
		// Vertex shader source; its attribute names must match the names bound to fixed locations
		// in link.
		super("uniform mat4 u_modelViewProjectionMatrix;\nattribute vec4 a_position;\nattribute vec2 a_textureCoordinates;\nvarying vec2 v_textureCoordinates;\nvoid main() {\n\tv_textureCoordinates = a_textureCoordinates;\n\tgl_Position = u_modelViewProjectionMatrix * a_position;\n}",
				FRAGMENTSHADER);
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		// GL applies attribute bindings only at link time, so these calls must come before
		// super.link.
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);
		super.link(pGLState);
		// Uniform locations exist only after a successful link, hence this ordering.
		SPColoredLights.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		SPColoredLights.sUniformV2Mouse = this.getUniformLocation("mouse");
		SPColoredLights.sUniformFTime = this.getUniformLocation("time");
		SPColoredLights.sUniformV2Resolution = this.getUniformLocation("resolution");
	}
	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.bind(pGLState, pVertexBufferObjectAttributes);
		// Reads the current matrix from GLState on every bind, so each draw uses the transform in
		// effect at that moment.
		GLES20.glUniformMatrix4fv(SPColoredLights.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		// The fragment shader declares no sampler and link never looks this location up, so it
		// stays -1, and GL ignores uploads to location -1.
		GLES20.glUniform1i(SPColoredLights.sUniformTexture0Location, 0);
	}
	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		// Turns the color attribute array back on, undoing bind, so later programs that use that
		// attribute find it enabled.
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}
}
