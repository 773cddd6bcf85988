/*
 * Shows an about dialog whose four wrapped, centered texts are typed out one after another on the
 * dialog sprite. ChildDialog pops the sprite in and then calls onDisplay, which runs howToPlay.
 * The first text is attached at once, and a chain of delays registered on the same sprite attaches
 * the other three.
 */
package com.torneto.lib.scenes;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.scenes.menus.ChildDialog;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TickerText;
import org.andengine.util.adt.align.HorizontalAlign;

public class GameAbout extends ChildDialog{

	public GameAbout() {
		super(JustGameActivity.getTexturemanager().getTexture("dialog"));
	}

	public void howToPlay()
	{
		// Each text is placed in the local space of the screen-sized sprite, so x 0.5 centers it
		// and the y fractions 0.87, 0.62, 0.35 and 0.1 space the four texts down the dialog. Lines
		// wrap at words within 80% of the screen width and type out at 40 characters per second.
		TickerText text1= new TickerText(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.87f, JustGameActivity.getTexturemanager().mNormalFont,Tools.getText("about1"),new TickerText.TickerTextOptions(AutoWrap.WORDS, JustGameActivity.getWidth()*0.8f,HorizontalAlign.CENTER,40f), JustGameActivity.get().getVertexBufferObjectManager());
		final TickerText text2 = new TickerText(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.62f, JustGameActivity.getTexturemanager().mNormalFont,Tools.getText("about2"),new TickerText.TickerTextOptions(AutoWrap.WORDS, JustGameActivity.getWidth()*0.8f,HorizontalAlign.CENTER,40f), JustGameActivity.get().getVertexBufferObjectManager());
		final TickerText text3 = new TickerText(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.35f, JustGameActivity.getTexturemanager().mNormalFont,Tools.getText("about3"),new TickerText.TickerTextOptions(AutoWrap.WORDS, JustGameActivity.getWidth()*0.8f,HorizontalAlign.CENTER,40f), JustGameActivity.get().getVertexBufferObjectManager());
		final TickerText text4 = new TickerText(JustGameActivity.getWidth()*0.5f,JustGameActivity.getHeight()*0.1f, JustGameActivity.getTexturemanager().mNormalFont,Tools.getText("about4"),new TickerText.TickerTextOptions(AutoWrap.WORDS, JustGameActivity.getWidth()*0.8f,HorizontalAlign.CENTER,40f), JustGameActivity.get().getVertexBufferObjectManager());

		bg.attachChild(text1);

		// The delays run in order, so text2 appears 2.5 s after onDisplay, text3 at 5.5 s and
		// text4 at 8.5 s, each attached when its own delay finishes.
		bg.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.5f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				bg.attachChild(text2);
			}
		},new DelayModifier(3f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				bg.attachChild(text3);
			}
		},new DelayModifier(3f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				bg.attachChild(text4);
			}
		}
		));
	}

	@Override
	public void onDisplay() {
		howToPlay();
	}

}
