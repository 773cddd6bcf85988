/*
 * Star icon cut from the progress bar sheet, shown on tile 3 when lit and tile 4 when not.
 * Switching it off also makes it drop 200 units, spin once and fade out, all over 0.8 s.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.ease.EaseCircularOut;

public class Star extends AnimatedSprite {

	boolean active;

	public Star(float pX, float pY) {
		super(pX, pY, GameActivity.getTexturemanager().getTiledTexture("items/progressbar/progressbar.png", 5, 1),
				GameActivity.get().getVertexBufferObjectManager());
		setActive(true);
	}

	public void setActive(boolean active) {
		this.active = active;
		if (active) {
			stopAnimation(3);
		} else {
			stopAnimation(4);

			// FALLING STARS
			this.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.8f, getY(), getY() - 200),
					new RotationModifier(0.8f, 0, 360, EaseCircularOut.getInstance()), new AlphaModifier(0.8f,
							getAlpha(), 0)));
		}
	}

}
