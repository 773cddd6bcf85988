/*
 * Shows a text message in a dialog with one OK button. The constructor only stores the string. The
 * ticker text and the button are built in display, which onDisplay calls, so they are created when
 * the dialog is shown. The ticker reveals the text centred, 40 characters per second.
 */
package com.torneto.lib.scenes.menus;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.TickerText;
import org.andengine.util.adt.align.HorizontalAlign;

public class TextDialog extends ChildDialog {
	protected ButtonText quit;  	
	/**
	 * Vertical position of the OK button, which is centred on the dialog width.
	 */
	protected float quitY = 135;
	protected TickerText text1;
	protected String text;
	
	public TextDialog(String eText) {
		super(JustGameActivity.getTexturemanager().getTexture("items/dialogFull.png"));
		text = eText;
		
	}
	
	
	public void display() {
		text1 = new TickerText(JustGameActivity.getWidth()*0.5f, JustGameActivity.getHeight()*0.5f, JustGameActivity.getTexturemanager().mNormalFont, Tools.getText(text), new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 40), JustGameActivity.get().getVertexBufferObjectManager());
    	
		bg.attachChild(text1);
		
		quit = new ButtonText(MENU_QUIT, "OK");
		addStaticMenuItem(quit, getWidth()*0.5f, quitY);
	}

@Override
public void onDisplay() {
	display();
}


}
