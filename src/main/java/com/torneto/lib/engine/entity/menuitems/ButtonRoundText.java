package com.torneto.lib.engine.entity.menuitems;

import com.torneto.lib.JustGameActivity;

/**
 * A round button with a text instead of an icon
 */
public class ButtonRoundText extends ButtonText {

	public ButtonRoundText(int pID, int pStyle, String pText) {
		super(pID, 0, 0, JustGameActivity.getTexturemanager().getTiledTexture("buttons/round.png", 4, 2), pStyle, pText);
	}
}
