/*
 * Builds a credits frame: a title, four text blocks stacked down the background, and a row of
 * three round social buttons. Each block gets its own entry animation with a growing delay, so
 * they appear one after another. The buttons are kept in fields so that setTouchAreas and
 * clearTouchAreas can add them to and remove them from the HUD's touch handling.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.FrameSubhud;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;

public class DiagAbout extends FrameSubhud {

	public DiagAbout() {
		addTitle("Credits...");
		// Blocks run from 0.55 down to 0.22 of the background height, with delays 0, 1, 2 and 3 to
		// stagger their entry.
		addBlock("Idea, Coding, Graphix", "Alex D. \\o/", 0.55f*bg.getHeight(), 0f);
		addBlock("Translations", "Sam T.", 0.45f*bg.getHeight(), 1f);
		addBlock("Musics and sounds", "Musicmaker1, Tunesmith, ComposerB\r\nsounds by freesfx.co.uk", 0.35f*bg.getHeight(), 2f);
		addBlock("Thanks", "Every alpha and beta testers\r\nAnd you who play that game !", 0.22f*bg.getHeight(), 3f);
		addButtons();
	}
	
	ButtonRound fb, twitter, gplus;

	private void addButtons() {
		// The row is centred on the background, 50 units up. The buttons inside it sit at 0.16,
		// 0.5 and 0.84 of this frame's width, and the whole row is then shrunk to 0.6.
		Entity buttons = new Entity(0.5f*bg.getWidth(), 50, bg.getWidth(), 100);
		fb = new ButtonRound(500, 0.16f*getWidth(), 50, 5, 20){
			@Override public boolean doAct() { 
				// Each button opens its social intent first, then lets ButtonRound's own doAct
				// supply the return value.
				GameActivity.getSocialmanager().doIntentFacebook();
				return super.doAct(); 
			}
		};
		twitter = new ButtonRound(501, 0.5f*getWidth(), 50, 6, 21){
			@Override public boolean doAct() { 
				GameActivity.getSocialmanager().doIntentTwitter();
				return super.doAct(); 
			}
		};
		gplus = new ButtonRound(501, 0.84f*getWidth(), 50, 3, 22){
			@Override public boolean doAct() { 
				GameActivity.getSocialmanager().doIntentGPlus();
				return super.doAct(); 
			}
		};
		buttons.attachChild(fb);
		buttons.attachChild(twitter);
		buttons.attachChild(gplus);
		bg.attachChild(buttons);
		buttons.setScale(0.6f);
	}
	
	private void addBlock(String etitle, String ebody, float pY, float delay) {
		Entity block = new Entity();
		Text title = new Text(0, 0, GameActivity.getTexturemanager().mMenuFont, etitle, GameActivity.get().getVertexBufferObjectManager());
		// Anchoring the title at its bottom edge and the body at its top edge makes them meet at
		// the block origin, with the title above and the body below.
		title.setAnchorCenterY(0);
		title.setScale(0.7f);
		block.attachChild(title);
		Text body = new Text(0, 0, GameActivity.getTexturemanager().mNormalFont, ebody, GameActivity.get().getVertexBufferObjectManager());
		body.setAnchorCenterY(1);
		body.setScale(0.5f);
		block.attachChild(body);
		block.setPosition(bg.getWidth()*0.5f, pY);
		bg.attachChild(block);
		GameActivity.getAnimatormanager().doMenuEnterAnimator(block, delay);
	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		// The null checks skip any button that has not been created.
		if (fb!=null)
			GameActivity.getScenemanager().getHud().registerTouchArea(fb);
		if (twitter!=null)
			GameActivity.getScenemanager().getHud().registerTouchArea(twitter);
		if (gplus!=null)
			GameActivity.getScenemanager().getHud().registerTouchArea(gplus);
	}
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		if (fb!=null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(fb);
		if (twitter!=null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(twitter);
		if (gplus!=null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(gplus);
	}

	
}
