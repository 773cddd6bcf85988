package com.torneto.lib.scenes.menus;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.menus.ClassicMenu;

/**
 * This is the easy basic class for menus in levels like pause menu or victory menu. 
 */
public class MenuScene extends ClassicMenu {
	
	public MenuScene() {
		super(JustGameActivity.get().getEngine().getCamera());
		
		prepareMenu();
		
		buildAnimations();
	}
	
	/**
	 * Builds the menu before its animations are set up. Override it to add the menu items.
	 */
	public void prepareMenu () {
		
	}

}
