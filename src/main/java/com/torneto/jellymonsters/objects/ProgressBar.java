/*
 * Move-progress bar with three stars: a left cap, a stretchable middle piece, and a right cap that
 * follows the middle's scaled end, all over a background. Each star sits along the bar at its star
 * limit plus one, divided by the level's attempt count. updateProgress animates the middle to a
 * new fraction. When that animation ends, it turns off the stars whose limit the remaining moves
 * have dropped to.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.ScoreManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class ProgressBar extends Sprite {

	Sprite left, progress, right;
	Star star1;
	Star star2;
	Star star3;
	/**
	 * Width of the middle piece at scale 1; the stars are spread along this span.
	 */
	float fullratio = 162;

	public ProgressBar(float pX, float pY) {
		super(pX, pY, GameActivity.getTexturemanager().getTexture("items/progressbar/progressbg.png"), GameActivity
				.get().getVertexBufferObjectManager());

		float posX = 54;
		float posY = 33;

		left = new Sprite(posX, posY,
				GameActivity.getTexturemanager().getTiledTexture("items/progressbar/progressbar.png", 5, 1)
						.getTextureRegion(0), GameActivity.get().getVertexBufferObjectManager());
		left.setAnchorCenterX(1);

		progress = new Sprite(posX, posY,
				GameActivity.getTexturemanager().getTiledTexture("items/progressbar/progressbar.png", 5, 1)
						.getTextureRegion(1), GameActivity.get().getVertexBufferObjectManager());
		progress.setAnchorCenterX(0);
		progress.setWidth(fullratio);

		right = new Sprite(progress.getWidth() + posX, posY,
				GameActivity.getTexturemanager().getTiledTexture("items/progressbar/progressbar.png", 5, 1)
						.getTextureRegion(2), GameActivity.get().getVertexBufferObjectManager());
		right.setAnchorCenterX(0);

		attachChild(left);
		attachChild(progress);
		attachChild(right);

		// Starts the bar at full scale, but only if the score manager is already in the PLAYING
		// state.
		updateProgress(1f, false);

		star1 = new Star(0, 0);
		star2 = new Star(0, 0);
		star3 = new Star(0, 0);
		prepareStar(star1, 1);
		prepareStar(star2, 2);
		prepareStar(star3, 3);
	}

	private void prepareStar(AnimatedSprite sprite, int star) {
		attachChild(sprite);
		// Example: star limit 9 with 20 attempts puts the star at left.x + 0.3 * right width + 162
		// * 10 / 20, that is 81 units into the span.
		sprite.setX(left.getX()
				+ right.getWidth()
				* 0.3f
				+ fullratio
				* ((GameActivity.getLevelmanager().getLvlInfo().getStarLimit(star) + 1f) / GameActivity
						.getLevelmanager().getLvlInfo().nbAttempts));
		sprite.setY(sprite.getHeight() * 0.5f);
	}

	public void updateProgress(float percent, boolean ismoving) {
		if (!ismoving && GameActivity.getScoremanager().status == ScoreManager.PLAYING) {
			// The remaining moves are captured now, so the stars reflect the count at call time,
			// not at the end of the 1 s animation.
			final int remainingMoves = GameActivity.getScoremanager().remainingMoves;
			// Pending modifiers are cleared so a new call replaces an unfinished one; the new
			// scale starts from wherever the old one stopped.
			progress.clearEntityModifiers();
			progress.registerEntityModifier(new ScaleModifier(1, progress.getScaleX(), percent, progress.getScaleY(),
					progress.getScaleY()) {
				@Override
				protected void onSetValue(IEntity pItem, float pPercentageDone, float pValueA) {
					super.onSetValue(pItem, pPercentageDone, pValueA);
					// The right cap is moved on every step so it stays on the end of the middle
					// piece, which scales from its left anchor.
					right.setX(progress.getX() + progress.getWidthScaled());
				}

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					refreshStars(remainingMoves);
				}
			});
		}
	}

	private void refreshStars(int remainingMoves) {
		// Limits are checked from star 1 upward, so only the lowest limit reached applies. For
		// example, with limits 2, 5 and 8 and 4 remaining moves, stars 2 and 3 are turned off.
		if (remainingMoves <= GameActivity.getLevelmanager().getLvlInfo().getStarLimit(1)) {
			star1.setActive(false);
			star2.setActive(false);
			star3.setActive(false);
		} else if (remainingMoves <= GameActivity.getLevelmanager().getLvlInfo().getStarLimit(2)) {
			star3.setActive(false);
			star2.setActive(false);
		} else if (remainingMoves <= GameActivity.getLevelmanager().getLvlInfo().getStarLimit(3)) {
			star3.setActive(false);
		}
	}
}
