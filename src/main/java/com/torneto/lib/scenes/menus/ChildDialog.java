/*
 * Base dialog shown as a menu over another scene: a full-screen black layer fades to 60% opacity
 * behind a background sprite that pops in, and then the onDisplay hook runs so that subclasses can
 * add content. Building a dialog also marks the level as not running. The scene's own background
 * is disabled so that whatever lies underneath stays visible.
 */
package com.torneto.lib.scenes.menus;

import android.opengl.GLES20;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.menus.ClassicMenu;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class ChildDialog extends ClassicMenu {

	protected Sprite bg=null;
	protected Rectangle colorbg = new Rectangle(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.5f,JustGameActivity.getWidth(),JustGameActivity.getHeight(), JustGameActivity.get().getVertexBufferObjectManager());
	
	public ChildDialog(ITextureRegion background)
	{
		super(JustGameActivity.get().getEngine().getCamera());
		
		colorbg.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		colorbg.setColor(0.0f, 0f, 0f);
		// Fades the dimming layer from alpha 0 to 0.6 over one second; its z-index of -1 keeps it
		// behind the sprite's z-index of 1.
		colorbg.registerEntityModifier(new AlphaModifier(1,0,0.6f));
		colorbg.setZIndex(-1);
		attachChild(colorbg);
		
		sortChildren();
		
		// The extra scene animation from the texture manager is optional and is skipped when it is
		// null.
		IEntityModifier modifier=JustGameActivity.getTexturemanager().getDialogAnimation();
		if (modifier != null) {
			registerEntityModifier(modifier);
		}
		
		//En cas de niveau
		JustGameActivity.getScoremanager().levelIsRunning=false;
		
		setBackgroundEnabled(false);
		if(background!=null)
			setBackground(background);
	}
	
	public void setBackground(ITextureRegion background)
	{
		// Replacing the background detaches the old sprite and builds a new one, which replays the
		// pop-in, the popup sound and onDisplay.
		if(bg!=null) Tools.removeEntity(bg);
		bg=new Sprite( JustGameActivity.getWidth()*0.5f, JustGameActivity.getHeight()*0.5f,JustGameActivity.getWidth(),JustGameActivity.getHeight(), background, JustGameActivity.get().getVertexBufferObjectManager());
		bg.setAlpha(0);
		bg.setScale(0f);
		bg.setZIndex(1);
		attachChild(bg);
		showDialog();
	}
	
	public void showDialog(){
		JustGameActivity.getMusicmanager().playPopupSound();
		// Over one second the sprite fades from 0 to 1 and scales from 0.6 to 0.8 with a bounce;
		// onDisplay runs only after both have finished.
		bg.registerEntityModifier(
				new ParallelEntityModifier(
						new AlphaModifier(1,0,1),
						new ScaleModifier(1f, 0.6f, 0.8f,EaseBounceOut.getInstance()))
				{
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				onDisplay();
			}
		});
	}
	
	public void onDisplay(){
		
	}

}
