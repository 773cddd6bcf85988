/*
 * Builds a badge for a completed level score: a background sprite with the user's picture and name
 * centered on it when the score has a user, plus three stars along the bottom edge lit according
 * to the score's star count. The stars are placed at 20%, 50% and 80% of the background's width.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.facebook.FacebookComplete;

import org.andengine.entity.sprite.Sprite;

public class FbUserComplete extends Sprite {

	FbUserPic userPic;
	FbUserName userPicName;
	Star star1;
	Star star2;
	Star star3;

	public FbUserComplete(FacebookComplete score) {
		super(0, 0, GameActivity.getTexturemanager().getTexture("items/fbcomplete.png", 90), GameActivity.get()
				.getVertexBufferObjectManager());

		if (score.user != null) {
			userPic = new FbUserPic(score.user);
			userPic.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
			attachChild(userPic);
			userPic.setScale(1.3f);

			userPicName = new FbUserName(score.user);
			userPicName.setPosition(getWidth() * 0.5f, getHeight() * 1f);
			attachChild(userPicName);
		}

		star1 = new Star(getWidth() * 0.2f, 0);
		star1.setActive(false);
		star2 = new Star(getWidth() * 0.5f, 0);
		star2.setActive(false);
		star3 = new Star(getWidth() * 0.8f, 0);
		star3.setActive(false);
		attachChild(star1);
		attachChild(star2);
		attachChild(star3);

		// Each star is first set inactive and then lit by count. For example, stars == 2 lights
		// the first two stars and leaves the third unlit, and 0 or less lights none.
		if (score.stars > 0) {
			star1.setActive(true);
		}
		if (score.stars > 1) {
			star2.setActive(true);
		}
		if (score.stars > 2) {
			star3.setActive(true);
		}

	}

}
