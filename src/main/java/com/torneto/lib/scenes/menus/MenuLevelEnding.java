package com.torneto.lib.scenes.menus;

import com.torneto.lib.JustGameActivity;

import org.andengine.entity.text.Text;

/**
 * This class is useful when you want to build a menu at the end of your level. It comes already with a Congratulation message. 
 * Simply override the levelResult method to change the size of the dialog or to add some text to this menu. 
 *
 */
public class MenuLevelEnding extends ChildDialog {
	/**
	 * Number of stars you got at the end of the game
	 */
	protected int stars;
	/**
	 * The dialog Congratulation message
	 */
	protected Text congrats = new Text(getWidth()*0.5f, getHeight()-300, JustGameActivity.getTexturemanager().mMenuFont, "", 30, JustGameActivity.get().getVertexBufferObjectManager());
	
	public MenuLevelEnding() {
		super(JustGameActivity.getTexturemanager().getTexture("dialog"));
		bg.attachChild(congrats);
		
		congrats.setAlpha(0);
		JustGameActivity.getScoremanager().levelIsRunning = false;
		sortChildren();
		
	}
	
	/**
	 * You should definitively add some code in here to show the level results.
	 */
	protected void levelResult() {

	}
	
	@Override
	public void onDisplay() {
		levelResult();
		JustGameActivity.getGamelogicmanager().resumeGameState();

	}
	
	

}
