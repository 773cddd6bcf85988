/*
 * Pages through numbered help screens, each made of a text looked up as "help"+nb and an image at
 * "help/"+nb+".png". Paging does not change this dialog: prev and next build a new DiagHelp one
 * page over and hand it to the HUD with the same bounds.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class DiagHelp extends DialogSubhud {
	Text subtitle, decription;
	Sprite imgHelp;
	Button next, prev;
	/**
	 * Default page count used by the no-argument constructor, which shows pages 1 to 8.
	 */
	public static int totalNb = 8;

	public int nb;

	public DiagHelp() {
		this(1, totalNb);
	}
	
	public DiagHelp(final int minNb, final int maxNb) {
		// Starts on the first page of the range.
		this(minNb, minNb, maxNb);
	}
	
	public DiagHelp(final int minNb, int num, final int maxNb) {
		super("items/dialogFull.png");
		addTitle(Tools.getText("How to play"));
		nb = num;
		String txt = Tools.getText("help"+nb);
		subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.75f, GameActivity.getTexturemanager().mNormalFont, txt, GameActivity.get().getVertexBufferObjectManager());
		subtitle.setScale(0.5f);
		bg.attachChild(subtitle);
		imgHelp=new Sprite(bg.getWidth()*0.5f, bg.getHeight()*0.4f, GameActivity.getTexturemanager().getTexture("help/"+nb+".png", 300), GameActivity.get().getVertexBufferObjectManager());
		imgHelp.setScale(1.2f);
		bg.attachChild(imgHelp);
		// prev exists only above minNb and next only below maxNb, so page 1 of 1..8 has no prev. A
		// button that is not created leaves its field null, which the touch-area methods check.
		if(minNb<num){
			prev = new ButtonRound(10008, bg.getWidth()*0.1f, bg.getHeight()*0.5f, 2, 5) {
				@Override
				public boolean doAct() {
					GameActivity.getScenemanager().getHud().dispDialog(new DiagHelp(minNb, DiagHelp.this.nb-1, maxNb));
		        	return true;
		        }
			};
			prev.setScale(0.6f);
			bg.attachChild(prev);
		}
		if(num<maxNb){		
			next = new ButtonRound(10008, bg.getWidth()*0.9f, bg.getHeight()*0.5f, 1, 6) {
				@Override
				public boolean doAct() {
					// Each page change rebuilds the whole dialog, reloading its text and image.
					GameActivity.getScenemanager().getHud().dispDialog(new DiagHelp(minNb, DiagHelp.this.nb+1, maxNb));
		        	return true;
		        }
			};
			next.setScale(0.6f);
			bg.attachChild(next);	
		}
	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		if (prev!=null)
			GameActivity.getScenemanager().getHud().registerTouchArea(prev);		
		if (next!=null)
			GameActivity.getScenemanager().getHud().registerTouchArea(next);		
	}
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		if (prev!=null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(prev);		
		if (next!=null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(next);		
	}

}
