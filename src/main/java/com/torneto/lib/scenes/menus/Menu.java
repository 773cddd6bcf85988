/*
 * Builds a pause overlay that dims the screen behind a fixed column of entries. The entries are
 * rebuilt by setInGameMenu or setMultiplayerMenu.
 */
package com.torneto.lib.scenes.menus;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.ClassicMenu;
import com.torneto.lib.tools.Tools;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;

public class Menu extends ClassicMenu {

	/**
	 * Centred on the screen at full width and height, so it dims the whole view.
	 */
	protected Rectangle bg=new Rectangle(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.5f,JustGameActivity.getWidth(),JustGameActivity.getHeight(), JustGameActivity.get().getVertexBufferObjectManager());
	
	public Menu(Camera mCamera) {
		super(mCamera);

		bg.setColor(0f, 0f, 0f);
		bg.setAlpha(0f);
		attachChild(bg);

		setInGameMenu();
		setBackgroundEnabled(false);
		// Scrolling is off because the entries fit in a box as tall as the screen.
		mScrollDetector.setEnabled(false);
	}
	
	public void addMenuEntry(int code, String text, boolean round)
	{
		Button menuItem = new ButtonText(code, text);
		addMenuItem(menuItem);
	}

	public void setInGameMenu()
	{	
		bg.setColor(0f, 0f, 0f);
		bg.setAlpha(0.7f);

		// Clears the items first, so calling the menu setups again swaps the entries rather than
		// adding to them.
		clearMenuItems();
		addMenuEntry(10000,Tools.getText("continuer"),false);
		addMenuEntry(MENU_REPLAY,"replay",true);
		// The levels entry exists only in multi-level games.
		if(JustGameActivity.isAMultiLevelGame()){
			addMenuEntry(MENU_LEVELS,"levels",true);
		}
		addMenuEntry(MENU_HOME,"quit",true);
		menuItemsBox.setHeight(JustGameActivity.getHeight());
		// Rebuilt after every change to the entries, so the animations cover the current items.
		buildAnimations();
	}

	public void setMultiplayerMenu()
	{
		bg.setColor(0f, 0f, 0f);
		bg.setAlpha(0.7f);

		clearMenuItems();
		addMenuEntry(10000,Tools.getText("continuer"),false);
		addMenuEntry(MENU_MULTIPLAYERLEAVE,Tools.getText("leave"),false);
		menuItemsBox.setHeight(JustGameActivity.getHeight());
		buildAnimations();
	}

}
