/*
 * Level chooser menu base: the field initializer reads the current world before the constructor
 * clears the current level, and setupArea, which is empty here, runs only when a world exists.
 */
package com.torneto.lib.scenes.menus;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.menus.ClassicMenu;
import com.torneto.lib.models.DBWorld;

public class MenuLevelChooser extends ClassicMenu {


	protected DBWorld world=JustGameActivity.getLevelmanager().getCurrentWorld();
	
	public MenuLevelChooser() {
		super(JustGameActivity.get().getEngine().getCamera());
		JustGameActivity.getLevelmanager().setCurrentLevel(null); //Reset currentLevel before chooser
		if(world!=null)
			setupArea();
	}

	protected void setupArea() {
		
	}

}
