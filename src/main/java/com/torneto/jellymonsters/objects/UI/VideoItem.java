/*
 * Builds a 400 by 100 row offering a rewarded video. It draws an icon, a title and a description.
 * It then checks video availability once, at construction. If a video is ready it adds a FREE
 * button that plays the incentive for the given type. Otherwise it adds a no-offer line and leaves
 * buy null.
 */
package com.torneto.jellymonsters.objects.UI;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.vungle.sdk.VunglePub;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class VideoItem extends Entity {
	Sprite icon;
	public ButtonText buy;
	/**
	 * Values intended for the type argument, which is passed unchanged to playIncentive.
	 */
	public static final int CHOCOLATES=1, LIFE=2;
	/**
	 * type is final so the anonymous button class can capture it.
	 */
	public VideoItem(final int type, String stitle, String description) {
		setSize(400, 100);
		icon = new Sprite(0,getHeight(), GameActivity.getTexturemanager().getTiledTexture("buttons/icones.png", 10, 4).getTextureRegion(23), GameActivity.get().getVertexBufferObjectManager());
		icon.setAnchorCenterX(0);
		icon.setAnchorCenterY(1);
		attachChild(icon);

		Text title = new Text(icon.getWidth(),getHeight(), GameActivity.getTexturemanager().mMenuFont, stitle, GameActivity.get().getVertexBufferObjectManager());
		title.setScale(0.6f);
		title.setAnchorCenterX(0);
		title.setAnchorCenterY(1);
		attachChild(title);

		Text subtitle = new Text(icon.getWidth(),getHeight()*0.5f, GameActivity.getTexturemanager().mNormalFont, description, GameActivity.get().getVertexBufferObjectManager());
		subtitle.setScale(0.45f);
		subtitle.setAnchorCenterX(0);
		attachChild(subtitle);

		// Availability is checked only here, so the row does not change if a video becomes ready
		// later.
		if (VunglePub.isVideoAvailable()){
			buy=new ButtonText(0,1, "FREE") {
				@Override
				public boolean doAct() {
					GameActivity.playIncentive(type);
					return super.doAct();
				}};
				buy.setScale(0.8f);
				buy.setX(getWidth()*0.5f);
				// A negative y places the button below the row's bottom edge.
				buy.setY(-20);
				attachChild(buy);			
		} else {
			// Reassigning subtitle leaves the description already attached; this adds a second
			// line at the row's bottom edge.
			subtitle = new Text(icon.getWidth(),0, GameActivity.getTexturemanager().mNormalFont, "No offer at this time", GameActivity.get().getVertexBufferObjectManager());
			subtitle.setScale(0.45f);
			subtitle.setAnchorCenterX(0);
			attachChild(subtitle);			
		}

	}
}
