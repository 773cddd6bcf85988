/*
 * Wraps the texture manager's per-user Facebook region, requested with false, in a sprite at the
 * origin; FbUserPic makes the same call with true.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.facebook.FacebookUser;

import org.andengine.entity.sprite.Sprite;

public class FbUserName extends Sprite {

	public FbUserName(FacebookUser user) {
		super(0, 0, GameActivity.getTexturemanager().getFacebookTextureRegion(user, false), GameActivity.get()
				.getVertexBufferObjectManager());
	}
}
