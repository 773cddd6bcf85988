/*
 * Offers the player more lives through a buy button that trades 10 coins for 5 lives, and a video
 * item. Both controls take taps through setTouchAreas, and a completed purchase goes back in the
 * HUD and clears them.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.FrameSubhud;
import com.torneto.jellymonsters.objects.UI.ButtonBuy;
import com.torneto.jellymonsters.objects.UI.VideoItem;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.Text;

public class DiagLifeReload extends FrameSubhud {

	Text subtitle;
	
	ButtonBuy item1;
	VideoItem item4;
	
	public DiagLifeReload() {
		super();
		
		addTitle(Tools.getText("reloadlife"));
		
		subtitle = new Text(bg.getWidth()*.5f, bg.getHeight()*.7f, GameActivity.getTexturemanager().mNormalFont, Tools.getText("dobuy1"), GameActivity.get().getVertexBufferObjectManager());
		subtitle.setScale(0.5f);
		bg.attachChild(subtitle);
		
		item1 = new ButtonBuy(bg.getWidth()*.5f, bg.getHeight()*.55f, 10){

			@Override
			public void doBuy() {
				// Charges 10 coins and adds 5 lives, then goes back and unregisters the buttons so
				// the closed dialog takes no more taps.
				GameActivity.getPlayermanager().addUsedCoins(10);
				GameActivity.getPlayermanager().addLife(5);
				GameActivity.getScenemanager().getHud().goBack();
				DiagLifeReload.this.clearTouchAreas();
			}
			
		};
		bg.attachChild(item1);
		
		item4 = new VideoItem(VideoItem.LIFE, "1 lifes for free", "Watch Ads, get free stuff!");
		item4.setPosition(bg.getWidth()*0.5f, bg.getHeight()*.35f  );
		bg.attachChild(item4);
		
	}
	
	
	@Override
	public void setTouchAreas() {
		if(item1 != null)GameActivity.getScenemanager().getHud().registerTouchArea(item1);
		// For the video item, only its buy member is registered as a touch area, not the item
		// itself.
		if(item4 != null)GameActivity.getScenemanager().getHud().registerTouchArea(item4.buy);
		super.setTouchAreas();
	}
	
	
	@Override
	public void clearTouchAreas() {
		if(item1 != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(item1);
		if(item4 != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(item4.buy);
		
		super.clearTouchAreas();
	}
}
