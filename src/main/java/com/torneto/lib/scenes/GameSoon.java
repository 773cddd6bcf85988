/*
 * Dialog that, once its pop-in animation ends, places a single text at the center of the dialog
 * sprite.
 */
package com.torneto.lib.scenes;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.scenes.menus.ChildDialog;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TickerText;
import org.andengine.util.adt.align.HorizontalAlign;

public class GameSoon extends ChildDialog{

	public GameSoon() {
		super(JustGameActivity.getTexturemanager().getTexture("dialog"));
	}

	public void howToPlay()
	{
		TickerText text1= new TickerText(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.5f, JustGameActivity.getTexturemanager().mNormalFont,Tools.getText("moretocome"),new TickerText.TickerTextOptions(AutoWrap.WORDS, JustGameActivity.getWidth()*0.8f,HorizontalAlign.CENTER,40f), JustGameActivity.get().getVertexBufferObjectManager());
		// The text is enlarged 1.5 times and turned 45 degrees; it wraps at 80% of the width and
		// types out at 40 characters per second.
		text1.setScale(1.5f);
		text1.setRotation(45f);
		bg.attachChild(text1);
	}

	@Override
	public void onDisplay() {
		howToPlay();
	}

}
