// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.shader;

public class PositionTextureCoordinatesShaderProgram extends ShaderProgram {
	private static PositionTextureCoordinatesShaderProgram INSTANCE;

	public static PositionTextureCoordinatesShaderProgram getInstance() {
		if(PositionTextureCoordinatesShaderProgram.INSTANCE == null) {
			PositionTextureCoordinatesShaderProgram.INSTANCE = new PositionTextureCoordinatesShaderProgram();
		}
		return PositionTextureCoordinatesShaderProgram.INSTANCE;
	}

	private PositionTextureCoordinatesShaderProgram() {
		// Empty sources, unlike AndEngine, which passes real vertex and fragment shaders.
		super("", "");
	}
}
