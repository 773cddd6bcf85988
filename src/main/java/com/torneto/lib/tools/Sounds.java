/*
 * HashMap of loaded AndEngine sounds keyed by string name.
 */
package com.torneto.lib.tools;

import java.util.HashMap;

import org.andengine.audio.sound.Sound;

public class Sounds extends HashMap<String, Sound> {
	private static final long serialVersionUID = 1L;

}
