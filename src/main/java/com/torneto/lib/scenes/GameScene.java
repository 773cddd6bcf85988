/*
 * Base scene with a black background and a pause menu built once; showMenu opens that menu over
 * this still-drawn but frozen scene and plays the pause sound.
 */
package com.torneto.lib.scenes;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.scenes.menus.Menu;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;

public class GameScene extends Scene {

	protected Menu menu;
	
	public GameScene(){
		super();
		setBackground(new Background( 0, 0, 0) );
		menu = new Menu(JustGameActivity.get().getEngine().getCamera());
	}

	public void showMenu() {
		setChildScene(menu, false, true, true);
		JustGameActivity.getMusicmanager().playPauseSound();
	}

}
