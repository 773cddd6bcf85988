/*
 * Builds a translucent white banner with a text line, optionally prefixed by a participant's
 * display name, and shows it briefly on the camera's HUD. The static factory creates the box,
 * gives it a slide-in, hold and slide-out sequence, and hands it to Tools.removeEntity when that
 * sequence ends.
 */
package com.torneto.lib.scenes.multiplayer;

import com.google.android.gms.games.multiplayer.Participant;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.tools.Tools;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class RealTimeMessageBox extends Entity {
	/**
	 * Translucent background that carries the message text as its child, so both move together
	 * with the box.
	 */
	protected Rectangle colorbg;
	
	 public RealTimeMessageBox(String text, Participant user){
	     
	     // The box is 90% of the screen width and 20% of its height, and the background and text
	     // are positioned from these sizes.
	     this.setSize(JustGameActivity.getWidth()*0.9f, JustGameActivity.getHeight()*0.2f);
	     
	     colorbg = new Rectangle(this.getWidth()*0.5f, this.getHeight()*0.5f, this.getWidth(), this.getHeight(), JustGameActivity.get().getVertexBufferObjectManager());
	     // Standard alpha blending, needed for the 0.8 alpha set below to show the scene through
	     // the background.
	     colorbg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	     colorbg.setColor(1,1,1,0.8f);
	     this.setY(JustGameActivity.getHeight()*0.5f);
	     
	     String message = "";
	     // Without a participant the banner shows the bare text; with one it reads "name:" on the
	     // first line and the text below.
	     if (user != null)
	    	 message += user.getDisplayName()+":\n";
	     message += text;
	     
	     Text txtmsg = new Text(colorbg.getWidth()*0.5f, colorbg.getHeight()*0.5f, JustGameActivity.getTexturemanager().mNormalFont, message, JustGameActivity.get().getVertexBufferObjectManager());
	     colorbg.attachChild(txtmsg);
	     this.attachChild(colorbg);
	 }
	 
	 public static void makeRealTimeMessage(String text) {
		 makeRealTimeMessage(text, null);
	 }
	 
	 public static void makeRealTimeMessage(String text, Participant user) {
			// The HUD belongs to the camera, so the banner stays in place whatever scene is
			// showing.
			HUD currentScene = JustGameActivity.get().mCamera.getHUD();
			final RealTimeMessageBox msg = new RealTimeMessageBox(text, user);
			// X goes from 1.5 to 0.5 to -0.5 screen widths: in from the right for 0.5 s, held 1 s,
			// out to the left for 0.5 s, about 2 s in all.
			msg.registerEntityModifier(new SequenceEntityModifier(
					   new MoveXModifier(0.5f, JustGameActivity.getWidth()*1.5f, JustGameActivity.getWidth()*0.5f,EaseElasticOut.getInstance()),
					   new DelayModifier(1),
					   new MoveXModifier(0.5f, JustGameActivity.getWidth()*0.5f, JustGameActivity.getWidth()*-0.5f, EaseElasticIn.getInstance())
					) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					// Removal is queued on the update thread by Tools, not done inside this
					// modifier callback.
					Tools.removeEntity(msg);
				}
			});

			currentScene.attachChild(msg);
	 }

}
