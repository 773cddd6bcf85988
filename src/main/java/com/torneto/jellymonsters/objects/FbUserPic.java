/*
 * Sprite at the origin for a user's Facebook texture region requested with true; FbUserComplete
 * and FbUserProgress center it and scale it by 1.3.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.facebook.FacebookUser;

import org.andengine.entity.sprite.Sprite;

public class FbUserPic extends Sprite {

	public FbUserPic(FacebookUser user) {
		super(0, 0, GameActivity.getTexturemanager().getFacebookTextureRegion(user, true), GameActivity.get()
				.getVertexBufferObjectManager());
	}
}
