package com.torneto.lib.managers;

public class MultiplayerManager {

	/**
	 * @param feeling "smile" ...
	 * @return the texture (under gfx/) of the smiley showing this feeling
	 */
	public static String getSmiley(String feeling) {
		return "multiplayer/" + feeling + ".png";
	}
}
