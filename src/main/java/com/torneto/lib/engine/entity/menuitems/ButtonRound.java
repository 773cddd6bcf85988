package com.torneto.lib.engine.entity.menuitems;

import com.torneto.lib.JustGameActivity;

import org.andengine.entity.sprite.Sprite;

/**
 * A round button: its background is the tile "tileset" of buttons/round.png,
 * its icon the tile "tile" of buttons/icones.png
 */
public class ButtonRound extends Button {

	public ButtonRound(int pID, int pTileset, int pTile) {
		this(pID, 0, 0, pTileset, pTile);
	}

	public ButtonRound(int pID, float pX, float pY, int pTileset, int pTile) {
		super(pID, pX, pY, JustGameActivity.getTexturemanager().getTiledTexture("buttons/round.png", 4, 2), pTileset);
		attachChild(new Sprite(getWidth() * 0.5f, getHeight() * 0.5f, JustGameActivity.getTexturemanager().getTiledTexture("buttons/icones.png", 10, 4).getTextureRegion(pTile), getVertexBufferObjectManager()));
	}
}
