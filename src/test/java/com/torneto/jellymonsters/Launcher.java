package com.torneto.jellymonsters;

import org.junit.Test;

/** The README's start command: the host's part, starting the game and printing its screen. */
public class Launcher extends GameTest {
	@Test
	public void start() {
		// Prints the scene name and the visible HUD buttons and texts once the game has started.
		System.out.println(screen());
	}
}
