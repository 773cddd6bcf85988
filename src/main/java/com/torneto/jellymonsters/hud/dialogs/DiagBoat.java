/*
 * Shows the boat dialog: a status text, a boat picture, and one button that goes back to the
 * previous scene. Whether the player has enough stars decides both texts and the button colour.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class DiagBoat extends DialogSubhud {
	Text subtitle, decription;
	Sprite imgBoat;
	Button play;
	
	public DiagBoat(int previousLevel, int neededStars) {
		super("items/dialogFull.png");
		addTitle(Tools.getText("theboat"));
		// Stars still missing. For example, 30 needed with 24 earned gives 6. A result of 0 or
		// less means the chapter is done, and the button keeps colour 1.
		int remaining = neededStars - GameActivity.getPlayermanager().getTotalStars();
		int color = 1;
		String txt, desc;
		if(remaining<=0){
			txt="Yepee !";
			desc = Tools.getText("endofchapter");
		}
		else {
			txt = Tools.getTextWithXVal("needxmore", ""+remaining);
			desc = Tools.getTextWithXVal("needxstarsboat", ""+neededStars);
			color=3;
		}
		subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.75f, GameActivity.getTexturemanager().mNormalFont, desc, GameActivity.get().getVertexBufferObjectManager());
		subtitle.setScale(0.5f);
		bg.attachChild(subtitle);
		
		imgBoat=new Sprite(bg.getWidth()*0.5f, bg.getHeight()*0.4f, GameActivity.getTexturemanager().getTexture("help/boat.png", 300), GameActivity.get().getVertexBufferObjectManager());
		imgBoat.setScale(1.2f);
		bg.attachChild(imgBoat);

		// The button colour is 3 when stars are missing. Either way, pressing it only goes back
		// and returns true.
		play = new ButtonText(0, 0.5f*bg.getWidth(), bg.getHeight()*0.1f, color, txt) {
			@Override
			public void doClic() { super.doClic(); }
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().goBack();
				return true;
			}
		};
		bg.attachChild(play);

	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		// play is always created in the constructor, so no null check is needed here.
		GameActivity.getScenemanager().getHud().registerTouchArea(play);
	}
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		GameActivity.getScenemanager().getHud().unregisterTouchArea(play);
	}

}
