/*
 * Life counter icon that also shows a refill timer and bar while life is below 5. refresh reads
 * the player manager to set the count and to show or hide those extras, and a touch on release
 * opens the life reload dialog.
 */
package com.torneto.jellymonsters.objects.UI;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagLifeReload;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class IconLifeNb extends IconNb {
	/**
	 * Background bar; it is created during field initialisation, so the texture must already be
	 * loaded.
	 */
	Sprite more = new Sprite(0,0, GameActivity.getTexturemanager().getTexture("buttons/morebar.png"), GameActivity.get().getVertexBufferObjectManager());
	Sprite moreIcon;
	Text moretxt;
	public IconLifeNb(float pX, float pY) {
		super(pX, pY, 37, GameActivity.getPlayermanager().getLife());
		attachChild(more);
		more.setAnchorCenterX(-0.03f);
		more.setScale(1.1f);
		// Negative z-index plus sortChildren draws the bar behind the icon and its count.
		more.setZIndex(-1);
		sortChildren();
		// In AndEngine the initial string's length caps how many characters the Text can later
		// hold, so nine blanks leave room for the timer.
		moretxt = new Text(getWidth()+5, -getHeight()*0.3f, GameActivity.getTexturemanager().mNormalFont,"         ", GameActivity.get().getVertexBufferObjectManager());
		moretxt.setAnchorCenterX(0);
		moretxt.setText("09:22");
		moretxt.setScale(0.4f);
		attachChild(moretxt);
		// Attached to the timer text, so its position is relative to that text.
		moreIcon = new Sprite(-50, moretxt.getHeightScaled()*0.5f+15, GameActivity.getTexturemanager().getTiledTexture("buttons/icones.png", 10, 4).getTextureRegion(31), GameActivity.get().getVertexBufferObjectManager());
		moretxt.attachChild(moreIcon);
		moreIcon.setScale(1.8f);

		// Must run last, since it uses moretxt, moreIcon and more.
		refresh();
	}
	/**
	 * Alpha 0 hides the timer, its icon and the bar; with life 3 they show at alpha 1 and the
	 * timer text updates, while at 5 or more they stay hidden.
	 */
	public void refresh() {
		float alpha=0;
		if (GameActivity.getPlayermanager().getLife()<5) {
			alpha=1;
			moretxt.setText(GameActivity.getPlayermanager().getLifeTimer());
		}
		moretxt.setAlpha(alpha);
		moreIcon.setAlpha(alpha);
		more.setAlpha(alpha);
		nbtxt.setText(GameActivity.getPlayermanager().getLife()+"");
	}
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Opens the dialog only on release and only when life can still be refilled; the event is
		// passed on in every case.
		if (pSceneTouchEvent.isActionUp() && GameActivity.getPlayermanager().getLife()<5) {
			GameActivity.getScenemanager().getHud().dispDialog(new DiagLifeReload());
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
