/*
 * Shows a cost-labelled buy button that checks the player's coin count when pressed. doAppear
 * picks the button's frame from whether the player can afford it. doAct either runs the doBuy hook
 * or opens the store dialog.
 */
package com.torneto.jellymonsters.objects.UI;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagStore;
import com.torneto.lib.engine.entity.menuitems.ButtonText;

import org.andengine.entity.sprite.Sprite;

public  class ButtonBuy extends ButtonText {
	/**
	 * Price in coins; read by both doAct and doAppear.
	 */
	int cost;
	public ButtonBuy(float pX, float pY, int amount) {
		super(0, pX, pY, 1, amount+"");
		cost=amount;
		// Called only after cost is set, because doAppear compares against it.
		doAppear(0);
		title.setAnchorCenterX(0);
		Sprite choc = new Sprite(getHeight()*0.5f, getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("buttons/icones.png", 10, 4).getTextureRegion(36), GameActivity.get().getVertexBufferObjectManager());
		attachChild(choc);
		// Shifts the left-anchored label right by one button height so it clears the icon centred
		// at half that height.
		title.setX(getHeight());
	}
	@Override
	public boolean doAct() {
		boolean success;
		if (GameActivity.getPlayermanager().getCoins()>=cost) {
			doBuy();
			success=true;
		} else {
			GameActivity.getScenemanager().getHud().dispDialog(new DiagStore(), false);
			success =super.doAct();
		}
		return success;
	}
	/**
	 * Hook that does nothing here; subclasses put the purchase effect in it.
	 */
	protected void doBuy() {
		
	}
	public void doAppear(float delay) {
		if (GameActivity.getPlayermanager().getCoins()<cost) {
			stopAnimation(3);
		} else {
			stopAnimation(1);
		}
	}
	
}
