/*
 * Customizes scenes with a gradient for the game background and this game's HUD attached to the
 * camera. Back handling gives the HUD the first chance, and sends level choice back to the title.
 */
package com.torneto.jellymonsters.managers;

import com.torneto.jellymonsters.hud.MyHUD;
import com.torneto.lib.JustGameActivity;

public class SceneManager extends com.torneto.lib.managers.SceneManager {
	@Override
	public void loadGameSceneResources() {
		super.loadGameSceneResources();
		gradiantBackground.setGradient(
				0.25f, 0f, 0.8f
				, 0.6f, 1f, 0.9f
				, 1f, 1f
				, 0f, 1f
				);
		
	}

	@Override
	protected void prepareHud() {
		hud = new MyHUD();
		// The HUD must be attached to the camera to be drawn over the scene.
		JustGameActivity.get().mCamera.setHUD(hud);
	}

	public MyHUD getHud(){
		return ((MyHUD)hud);
	}

	@Override
	public boolean goBack() {
		if (getHud() != null && getHud().goBack()) {
			return true;
		} else {
			// The scene is set to TITLE before the base goBack runs, so the base method sees the
			// title as the current scene.
			if (getCurrentScene()==SceneType.LEVELCHOICE)
				setCurrentScene(SceneType.TITLE);
			return super.goBack();
		}
	}
}
