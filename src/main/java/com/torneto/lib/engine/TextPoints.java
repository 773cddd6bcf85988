/*
 * A single ParallelEntityModifier runs the rise and the fade together, and its finish callback
 * removes the text, so a caller only attaches it. The shorter constructor uses DURATION, 1.5
 * seconds.
 */
package com.torneto.lib.engine;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

/**
 * A text that floats up, fades out and removes itself after its duration
 */
public class TextPoints extends Text {

	public static final float DURATION = 1.5f;

	public TextPoints(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, DURATION);
	}

	public TextPoints(float pX, float pY, Font pFont, String pText, float pDuration) {
		super(pX, pY, pFont, pText, JustGameActivity.get().getVertexBufferObjectManager());
		// y goes from pY to pY + 100 while alpha goes from 1 to 0; for example, pY 200 ends at 300
		// after pDuration seconds.
		registerEntityModifier(new ParallelEntityModifier(
				new MoveYModifier(pDuration, pY, pY + 100),
				new AlphaModifier(pDuration, 1, 0)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The removal runs once both modifiers have finished, since the parallel modifier
				// finishes with its longest child.
				Tools.removeEntity(TextPoints.this);
			}
		});
	}
}
