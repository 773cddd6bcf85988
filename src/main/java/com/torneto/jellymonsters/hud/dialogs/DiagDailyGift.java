/*
 * Runs a daily gift wheel. Six icons ring the centre, the close button is removed, and pressing
 * play spins an arrow to a random slot. When the spin ends, the reward is shown, added to the
 * store coins, and the HUD goes back, so the frame closes only through a spin.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.FrameSubhud;
import com.torneto.jellymonsters.objects.UI.Icon;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.scenes.multiplayer.RealTimeMessageBox;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class DiagDailyGift extends FrameSubhud {
	Text subtitle, decription;
	Sprite imgBoat;
	Button play;
	Sprite arrow;
	
	public DiagDailyGift() {
		addTitle(Tools.getText("dailygift"));
		bg.attachChild(new Icon(bg.getWidth()*0.5f-150, bg.getHeight()*0.5f, 36));
		bg.attachChild(new Icon(bg.getWidth()*0.5f-75, bg.getHeight()*0.5f+125, 35));
		bg.attachChild(new Icon(bg.getWidth()*0.5f+75, bg.getHeight()*0.5f+125, 36));
		bg.attachChild(new Icon(bg.getWidth()*0.5f+150, bg.getHeight()*0.5f, 35));
		bg.attachChild(new Icon(bg.getWidth()*0.5f+75, bg.getHeight()*0.5f-125, 36));
		bg.attachChild(new Icon(bg.getWidth()*0.5f-75, bg.getHeight()*0.5f-125, 34));
		// Removing goBack leaves play as the only way out of this frame.
		Tools.removeEntity(goBack);
		play = new ButtonText(0, 0.5f*bg.getWidth(), bg.getHeight()*0.1f, 1, Tools.getText("play")) {
			@Override
			public void doClic() {
				super.doClic();
			}
			@Override
			public boolean doAct() {
				stopAnimation(4);
				lauchWheel();
				return true;
			}
		};
		bg.attachChild(play);
		
	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		GameActivity.getScenemanager().getHud().registerTouchArea(play);
	}
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		GameActivity.getScenemanager().getHud().unregisterTouchArea(play);
	}

	private void lauchWheel() {
		if(arrow==null){
			// The arrow is created once and kept, so later spins start from its current angle.
			// Anchored at its bottom edge, it turns around the wheel centre, starting at -90.
			arrow = new Sprite(bg.getWidth()*0.5f, bg.getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("jellies/arrow.png", 1, 1), GameActivity.get().getVertexBufferObjectManager());
			arrow.setAnchorCenterY(0f);
			bg.attachChild(arrow);	
			arrow.setRotation(-90);
		}
		float target = MathUtils.random(0, 5);
		// slot 5 gives 3 chocolates, slots 1 and 3 give 2, the others 1
		final int choco = (target==5)?3:((target==1 || target==3)?2:1);
		// Clearing first stops any spin still running before the new one starts.
		arrow.clearEntityModifiers();
		// Each slot is 60 degrees on from the -90 start, plus one full turn. For example, target 2
		// ends at 360+120-90 = 390.
		arrow.registerEntityModifier(new RotationModifier(1, arrow.getRotation(), 360+60*target-90, EaseCubicOut.getInstance()) {
		@Override
			protected void onModifierFinished(IEntity pItem) { super.onModifierFinished(pItem); 
			// The reward is granted only once the rotation finishes.
			RealTimeMessageBox.makeRealTimeMessage("+"+choco+"!");
			GameActivity.getPlayermanager().addStoreCoins(choco);
			GameActivity.getScenemanager().getHud().goBack(true);
			}
		});
	}	

}
