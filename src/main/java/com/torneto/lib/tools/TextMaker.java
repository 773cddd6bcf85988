package com.torneto.lib.tools;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.TextPoints;

import org.andengine.entity.scene.Scene;

/**
 * TextMaker makes text on the spot and/or on the camera. 
 */
public abstract class TextMaker {

	/**
	 * Display floating points text at the given position
	 * @param mX 
	 * @param mY
	 * @param points
	 */
	public static void infoPoints(float mX, float mY, int points) {
		
		//Create the texte
		final TextPoints textStroke = new TextPoints(mX, mY, JustGameActivity.getTexturemanager().mNormalFont, String.valueOf(points));
		textStroke.setColor(0.5f,1,0.5f);
		textStroke.setScale(1.2f);
		//Attach it to current scene
		
		Scene scene = JustGameActivity.get().mCamera.getHUD();
		if (scene == null)
			scene = JustGameActivity.get().getEngine().getScene();

		if (scene.hasChildScene()) {
			scene = scene.getChildScene();
			
			if (scene.hasChildScene()) {
				scene = scene.getChildScene();
			}
		}
		scene.attachChild(textStroke);
		scene.sortChildren();
	}

	public static void infoBig(float mX, float mY, String text) {
		infoBig(mX, mY, text, 3.0f);
	}

	public static void infoBig(float mX, float mY, String text, float duration) {
		//Create the texte
		final TextPoints textStroke = new TextPoints(mX, mY, JustGameActivity.getTexturemanager().mMenuFont, text, duration);
		//Attach it to current scene
		
		Scene scene = JustGameActivity.get().mCamera.getHUD();
		if (scene == null)
			scene = JustGameActivity.get().getEngine().getScene();

		textStroke.setZIndex(99000);
		
		if (scene.hasChildScene()) {
			scene = scene.getChildScene();
			
			if (scene.hasChildScene()) {
				scene = scene.getChildScene();
			}
		}
		
		scene.attachChild(textStroke);
		scene.sortChildren();
	}
}
