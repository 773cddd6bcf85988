/*
 * Draws a line between two points from three pieces cut from one tiled texture. The middle sprite
 * sits at the midpoint, rotated along the line, with left and right caps attached at its ends.
 * Tiles 0 to 2 give the active look and tiles 3 to 5 the inactive one.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;

public class Line3Sprite extends AnimatedSprite {

	AnimatedSprite left, right;
	float size = 150;

	public Line3Sprite(float pX1, float pY1, float pX2, float pY2, String texture, int nbtile) {
		super((pX1 + pX2) * 0.5f, (pY1 + pY2) * 0.5f, GameActivity.getTexturemanager().getTiledTexture(texture, 3,
				nbtile), GameActivity.get().getVertexBufferObjectManager());
		// prepare must run before the caps are built, because it sets size, which both the
		// middle's width and the right cap's offset use.
		prepare(pX1, pY1, pX2, pY2);

		left = new AnimatedSprite(0, getHeight() * 0.5f, GameActivity.getTexturemanager().getTiledTexture(texture, 3,
				nbtile), GameActivity.get().getVertexBufferObjectManager());
		left.setAnchorCenterX(1);

		attachChild(left);

		// The middle piece is the line length minus one cap width. For example, size 150 with
		// 20-unit caps gives 130.
		setWidth(size - left.getWidth());

		right = new AnimatedSprite(size - left.getWidth(), getHeight() * 0.5f, GameActivity.getTexturemanager()
				.getTiledTexture(texture, 3, nbtile), GameActivity.get().getVertexBufferObjectManager());
		right.setAnchorCenterX(0);
		attachChild(right);

		setActivate(true);
	}

	public Line3Sprite(float pX1, float pY1, float pX2, float pY2, String texture) {
		this(pX1, pY1, pX2, pY2, texture, 1);
	}

	public Line3Sprite(float pX1, float pY1, float pX2, float pY2, String texture, boolean active) {
		this(pX1, pY1, pX2, pY2, texture, 2);
		setActivate(active);
	}

	/**
	 * Each piece is frozen on its own tile: left, middle and right take 0, 1 and 2 when active, or
	 * 3, 4 and 5 when not.
	 */
	public void setActivate(boolean active) {
		if (active) {
			left.stopAnimation(0);
			stopAnimation(1);
			right.stopAnimation(2);
		} else {
			left.stopAnimation(3);
			stopAnimation(4);
			right.stopAnimation(5);
		}
	}

	public void prepare(float pX1, float pY1, float pX2, float pY2) {
		float a = pX1 - pX2;
		float b = pY1 - pY2;
		float angle = 0;
		if (a == 0 || b == 0) {
			// On an axis-aligned line one of a and b is zero, so |a + b| is the length. For
			// example, (0,0) to (0,40) gives b = -40, size 40 and angle 90.
			size = Math.abs(a + b);
			if (a != 0) {
				angle = 0;
			} else {
				angle = 90;
			}
		} else {
			size = (float) Math.sqrt(a * a + b * b);
			// atan2 takes the point-1-minus-point-2 deltas, and the sign is flipped because the
			// rotation is applied in the opposite direction to the math angle.
			angle = -(float) Math.toDegrees((float) Math.atan2(b, a));
		}

		setRotation(angle);
	}

}
