package com.torneto.lib.engine.entity.menuitems;

import com.torneto.lib.JustGameActivity;

/**
 * A setting switch: its id is the player's on/off pref it shows and toggles
 * (PlayerManager.SETTINGS_SOUND, SETTINGS_MUSIC ...)
 */
public class OnOffText extends ButtonText {

	protected String mLabel;

	public OnOffText(int pID, float pX, float pY, String pLabel) {
		super(pID, pX, pY, 1, pLabel);
		mLabel = pLabel;
		refresh();
	}

	@Override
	public boolean doAct() {
		JustGameActivity.getPlayermanager().setOnOffPref(getID(), !JustGameActivity.getPlayermanager().getOnOffPref(getID()));
		refresh();
		return true;
	}

	protected void refresh() {
		final boolean on = JustGameActivity.getPlayermanager().getOnOffPref(getID());
		stopAnimation(on ? 1 : 4);
		setTitle(mLabel + (on ? " : ON" : " : OFF"));
	}
}
