/*
 * Builds the store dialog once, in its constructor, from the store manager's Google inventory.
 * With no inventory only a connection message is shown and every item field stays null. Otherwise
 * each listed SKU that the inventory returns becomes a StoreItem stacked down the background, plus
 * either a test item in dev mode or a video item outside it. setTouchAreas and clearTouchAreas
 * register and remove the buy control of each item that was built, then defer to FrameSubhud.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.FrameSubhud;
import com.torneto.jellymonsters.objects.UI.StoreItem;
import com.torneto.jellymonsters.objects.UI.VideoItem;
import com.torneto.lib.managers.store.SkuDetails;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.Text;

public class DiagStore extends FrameSubhud{
	
	StoreItem item1, item2,  item3, itemtest;
	VideoItem item4;
	Text subtitle;
	
	public DiagStore() {
		super();
		
               addTitle(Tools.getText("store"));
		
		//check internet 
		if (GameActivity.getStoremanager().getGoogleInventory()!=null) {
			
			//text
			subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.8f, GameActivity.getTexturemanager().mNormalFont, Tools.getText("makeyourjellyhappy"), GameActivity.get().getVertexBufferObjectManager());
	        subtitle.setScale(0.5f);
	        bg.attachChild(subtitle);
			
	        // Each lookup can return null, which skips that item and leaves its field null; sku is
	        // reused for the following lookups, and the items land at 0.65, 0.5 and 0.35 of the
	        // background height.
	        SkuDetails sku = GameActivity.getStoremanager().getGoogleInventory().getSkuDetails("chocolatefirst");
	        if (sku!=null) {
		        item1 = new StoreItem(sku, 34);
		        item1.setPosition(bg.getWidth()*0.5f, bg.getHeight()*0.65f);
		        bg.attachChild(item1);
	        }
	        
	        sku = GameActivity.getStoremanager().getGoogleInventory().getSkuDetails("chocolatesmid");
	        if (sku!=null) {
		        item2 = new StoreItem(sku, 33);
		        item2.setPosition(bg.getWidth()*0.5f, bg.getHeight()*0.5f);
		        bg.attachChild(item2);
	        }
	        
	        sku = GameActivity.getStoremanager().getGoogleInventory().getSkuDetails("chocolatebig");
	        if (sku!=null) {
		        item3 = new StoreItem(sku, 32);
		        item3.setPosition(bg.getWidth()*0.5f, bg.getHeight()*0.35f);
		        bg.attachChild(item3);
	        }
	        
	        //test item
	        if (GameActivity.isDevMode()) {
		        // Dev mode and the video item exclude each other: itemtest is built only here, at
		        // the bottom edge of the background, and item4 only in the else branch, at 0.20 of
		        // the height.
		        sku = GameActivity.getStoremanager().getGoogleInventory().getSkuDetails("android.test.purchased");
			        if (sku!=null) {
			       	 itemtest = new StoreItem(sku, 32);
			       	itemtest.setPosition(bg.getWidth()*0.5f, bg.getHeight()*0.0f);
			       	bg.attachChild(itemtest);
			        }
	        }
	        else {
	        	item4 = new VideoItem(VideoItem.CHOCOLATES, "3 chocolates", "Watch a ads, get free stuff");
	        	item4.setPosition(bg.getWidth()*0.5f, bg.getHeight()*0.20f);
		        bg.attachChild(item4);
	        }
        
		}
		else {
			 //text
			subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.75f, GameActivity.getTexturemanager().mNormalFont, Tools.getText("checkconnexion"), GameActivity.get().getVertexBufferObjectManager());
	        subtitle.setScale(0.5f);
	        bg.attachChild(subtitle);
	        
		}
    }
	
	@Override
	public void setTouchAreas() {
		
		// Only the buy control of each item takes touches, and the null checks cover items skipped
		// for a missing SKU, for the mode branch or for a missing inventory.
		if (item1!=null) GameActivity.getScenemanager().getHud().registerTouchArea(item1.buy);
		if (item2!=null) GameActivity.getScenemanager().getHud().registerTouchArea(item2.buy);
		if (item3!=null) GameActivity.getScenemanager().getHud().registerTouchArea(item3.buy);
		if (item4!=null) GameActivity.getScenemanager().getHud().registerTouchArea(item4.buy);
		if (itemtest!=null) GameActivity.getScenemanager().getHud().registerTouchArea(itemtest.buy);
		super.setTouchAreas();
	}

	@Override
	public void clearTouchAreas() {
		if (item1!=null) GameActivity.getScenemanager().getHud().unregisterTouchArea(item1.buy);
		if (item2!=null) GameActivity.getScenemanager().getHud().unregisterTouchArea(item2.buy);
		if (item3!=null) GameActivity.getScenemanager().getHud().unregisterTouchArea(item3.buy);
		if (item4!=null) GameActivity.getScenemanager().getHud().unregisterTouchArea(item4.buy);
		if (itemtest!=null) GameActivity.getScenemanager().getHud().unregisterTouchArea(itemtest.buy);
		super.clearTouchAreas();
	}

}
