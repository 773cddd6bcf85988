/*
 * Shows one world of a range in a paged dialog, with prev and next buttons that replace it with a
 * new DiagWorld for the neighbouring world while keeping the same bounds. The last world, totalNb,
 * only shows a coming-soon message. Any other world shows its title and image, then checkWorld
 * adds a lock or a GO button depending on the player's total stars and current world. Touch areas
 * cover only the buttons that were actually created.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class DiagWorld extends DialogSubhud {
	
	public static final int totalNb = 3;

	/**
	 * Index of the world shown; prev and next read it to build the neighbouring dialog.
	 */
	public int nb;
	
	Sprite imgWorld;
	Text decription;
	Text subtitle;
	Button prev;
	Button next;
	
	Button go;
	
	public DiagWorld() {
		this(1, totalNb);
	}
	
	public DiagWorld(final int begin, final int end) {
		// Starts on the first world of the range, so DiagWorld() opens world 1 with bounds 1 to 3.
		this(begin, begin, end);
	}
	
	public DiagWorld(final int begin, final int actual, final int end) {
		super("items/dialogFull.png");
		
		addTitle(Tools.getText("Fly to..."));
		
		nb = actual;
		
		//image soon
		if (nb == totalNb) {
			 //text
			subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.5f, GameActivity.getTexturemanager().mNormalFont, Tools.getText("More world soon"), GameActivity.get().getVertexBufferObjectManager());
	        subtitle.setScale(0.5f);
	        bg.attachChild(subtitle);
		}
		else {
			//titre
			String txt = Tools.getText("world"+nb);
			
			 //image
	        imgWorld = new Sprite(bg.getWidth()*0.5f, bg.getHeight()*0.4f, GameActivity.getTexturemanager().getTexture("world/"+nb+".png", 425), GameActivity.get().getVertexBufferObjectManager());
	        imgWorld.setScale(1);
	        bg.attachChild(imgWorld);
			
			//text
			subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.75f, GameActivity.getTexturemanager().mNormalFont, txt, GameActivity.get().getVertexBufferObjectManager());
	        bg.attachChild(subtitle);
	        
	        checkWorld();
		}
		
		// Paging example with bounds 1 and 3: world 1 gets only next, which opens world 2 with
		// both buttons, whose next opens world 3 with only prev.
		if (begin<actual) {
			prev = new ButtonRound(10008, bg.getWidth()*0.10f, bg.getHeight()*.5f, 2, 5) {
				@Override
				public boolean doAct() {
					GameActivity.getScenemanager().getHud().dispDialog(new DiagWorld(begin, DiagWorld.this.nb-1, end));
					return true;
				}
			};
			prev.setScale(0.6f);
			bg.attachChild(prev);
		}
		if (actual<end) {
			next = new ButtonRound(10008, bg.getWidth()*0.90f, bg.getHeight()*.5f, 1, 6) {
				@Override
				public boolean doAct() {
					GameActivity.getScenemanager().getHud().dispDialog(new DiagWorld(begin, DiagWorld.this.nb+1, end));
					return true;
				}
			};
			next.setScale(0.6f);
			bg.attachChild(next);
		}
	}
	
	public void setTouchAreas() {
		super.setTouchAreas();
		if (prev != null) GameActivity.getScenemanager().getHud().registerTouchArea(prev);
		if (next != null) GameActivity.getScenemanager().getHud().registerTouchArea(next);
		if (go != null) GameActivity.getScenemanager().getHud().registerTouchArea(go);
	}
	
	public void clearTouchAreas() {
		super.clearTouchAreas();
		if (prev != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(prev);
		if (next != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(next);
		if (go != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(go);
	}
	
	protected void checkWorld() {
		boolean locked = true;
		boolean actual = false;
		
		//locked
		 if (GameActivity.getPlayermanager().getTotalStars()>=getWorldMinStars()) locked=false;
		 
		//actual
		if (nb==GameActivity.getPlayermanager().getActualWorld()) actual=true;
		
		//si afficher le lock
		if (!actual) {
			// Nothing is added for the player's current world. A locked world gets a lock image
			// and a button showing the stars still missing, and that button opens the UnlockWorld
			// confirmation; for world 2 with 60 stars the button shows 85 minus 60, which is 25.
			if (locked) {
				 //image lock
				Sprite splock = new Sprite(bg.getWidth()*0.5f, bg.getHeight()*0.4f, GameActivity.getTexturemanager().getTexture("world/locked.png", 290), GameActivity.get().getVertexBufferObjectManager());
				splock.setScale(1);
				bg.attachChild(splock);
			       
				 //bouton
				go = new ButtonText(0, bg.getWidth()*0.5f, bg.getHeight()*.1f, 3, Tools.getTextWithXVal("needxmore", ""+(getWorldMinStars()-GameActivity.getPlayermanager().getTotalStars()))) {
					@Override
					public boolean doAct() {
						GameActivity.getScenemanager().getHud().dispDialog(new DiagConfirm(DiagConfirm.UnlockWorld));
						return true;
					}
				};
				bg.attachChild(go);
			}
			else {
				go = new ButtonText(BaseMenuScene.MENU_LEVELS, bg.getWidth()*0.5f, bg.getHeight()*.1f, 1,"GO !") {
					@Override
					public void doClic() {
						// Records nb as the actual world before the base click handling runs.
						GameActivity.getPlayermanager().setActualWorld(DiagWorld.this.nb);
						super.doClic();
					}
				};
				go.enableGlobalAnim(true);
				bg.attachChild(go);
			}
		}
	}
	
	/**
	 * Minimum total stars per world: 85 for world 2, 175 for world 3 and 0 for any other nb; the
	 * constructor reaches checkWorld only for nb below totalNb.
	 */
	private int getWorldMinStars() {
		int min = 0;
		if (nb==2) min=85;
		if (nb==3) min=175;
		return min;
	}

}
