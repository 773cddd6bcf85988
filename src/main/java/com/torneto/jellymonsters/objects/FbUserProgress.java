/*
 * Marker that LevelDot attaches for a user whose progress equals that dot's level. It is a
 * background texture with the user's picture centered on it at 1.3 times scale.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.facebook.FacebookUser;

import org.andengine.entity.sprite.Sprite;

public class FbUserProgress extends Sprite {

	FbUserPic userPic;

	public FbUserProgress(FacebookUser user) {
		super(0, 0, GameActivity.getTexturemanager().getTexture("items/fbprogress.png", 90), GameActivity.get()
				.getVertexBufferObjectManager());

		userPic = new FbUserPic(user);
		userPic.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
		attachChild(userPic);
		userPic.setScale(1.3f);
	}

}
