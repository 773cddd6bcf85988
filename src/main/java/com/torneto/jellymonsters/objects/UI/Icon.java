/*
 * Sprite that shows one tile of the shared 10 by 4 icon sheet, chosen by its tile index.
 */
package com.torneto.jellymonsters.objects.UI;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.entity.sprite.Sprite;

public class Icon extends Sprite {
	public Icon(float pX, float pY, int type) {
		super(pX, pY, GameActivity.getTexturemanager().getTiledTexture("buttons/icones.png", 10, 4).getTextureRegion(type), GameActivity.get().getVertexBufferObjectManager());
	}
	/**
	 * No-op here; subclasses override it to update what they display.
	 */
	public void refresh() {
		
	}
}
