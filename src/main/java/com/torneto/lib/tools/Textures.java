/*
 * HashMap of AndEngine texture regions keyed by string name.
 */
package com.torneto.lib.tools;

import java.util.HashMap;

import org.andengine.opengl.texture.region.ITextureRegion;

public class Textures extends HashMap<String, ITextureRegion> {

	private static final long serialVersionUID = 1L;

}
