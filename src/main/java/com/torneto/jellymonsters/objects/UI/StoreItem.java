/*
 * Builds one 480 by 100 store row from SKU details. The row holds the icon at the top left, a
 * cleaned title beside it, the description below, and a price button at the right edge. Pressing
 * the button starts a purchase of that SKU through the store manager.
 */
package com.torneto.jellymonsters.objects.UI;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.managers.store.SkuDetails;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class StoreItem extends Entity {
	Sprite icon;
	SkuDetails sku;
	public ButtonText buy;
	public StoreItem(SkuDetails s, int iconId) {
		// The size is set first because every child position below is computed from getWidth and
		// getHeight.
		setSize(480, 100);
		// Anchors (0,1) pin the icon's top-left corner to the row's top-left corner.
		icon = new Sprite(0,getHeight(), GameActivity.getTexturemanager().getTiledTexture("buttons/icones.png", 10, 4).getTextureRegion(iconId), GameActivity.get().getVertexBufferObjectManager());
		icon.setAnchorCenterX(0);
		icon.setAnchorCenterY(1);
		attachChild(icon);
		sku=s;
		// Starts at the icon's right edge so the text does not overlap it.
		Text title = new Text(icon.getWidth(),getHeight(), GameActivity.getTexturemanager().mMenuFont, Tools.getCleanSkuTitle(sku.getTitle()), GameActivity.get().getVertexBufferObjectManager());
		title.setScale(0.6f);
		title.setAnchorCenterX(0);
		title.setAnchorCenterY(1);
		attachChild(title);

		Text subtitle = new Text(icon.getWidth(),getHeight()*0.5f, GameActivity.getTexturemanager().mNormalFont, sku.getDescription(), GameActivity.get().getVertexBufferObjectManager());
		subtitle.setScale(0.35f);
		subtitle.setAnchorCenterX(0);
		attachChild(subtitle);
		
		// The anonymous subclass keeps sku reachable inside doAct through the field.
		buy=new ButtonText(0,1, sku.getPrice()) {
			@Override
			public boolean doAct() {
				// Starts the purchase before the parent's own handling, whose result is returned.
				GameActivity.getStoremanager().purchasseGoogleFeature(sku.getSku());
				return super.doAct();
			}};
		buy.setScale(0.5f);
		// The right-edge anchor plus an x of width minus 5 keep the button 5 px inside the row's
		// right side.
		buy.setAnchorCenterX(1);
		buy.setX(getWidth()-5);
		buy.setY(getHeight()*0.5f);
		attachChild(buy);
		
	}
}
