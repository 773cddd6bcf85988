/*
 * A Button that shows a centred Text title over a background tile. The public constructors fill in
 * style 1, position (0, 0) and buttons/text.png cut into 1 column and 8 rows. Subclasses pass
 * their own tiled texture through the protected constructor. The title can be replaced later, and
 * a text wider than the button is scaled down to fit.
 */
package com.torneto.lib.engine.entity.menuitems;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A button with a text: its background is the tile "style" of buttons/text.png
 */
public class ButtonText extends Button {

	public Text title;

	/**
	 * With no style given, style tile 1 is used.
	 */
	public ButtonText(int pID, String pText) {
		this(pID, 1, pText);
	}

	public ButtonText(int pID, int pStyle, String pText) {
		this(pID, 0, 0, pStyle, pText);
	}

	public ButtonText(int pID, float pX, float pY, int pStyle, String pText) {
		this(pID, pX, pY, JustGameActivity.getTexturemanager().getTiledTexture("buttons/text.png", 1, 8), pStyle, pText);
	}

	protected ButtonText(int pID, float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int pStyle, String pText) {
		// The button is built and sized first, because setTitle centres and scales the text from
		// getWidth and getHeight.
		super(pID, pX, pY, pTiledTextureRegion, pStyle);
		setTitle(pText);
	}

	public void setTitle(String pText) {
		// The old title is detached first, so setting a new one does not stack two texts.
		if (title != null)
			Tools.removeEntity(title);
		title = new Text(getWidth() * 0.5f, getHeight() * 0.5f, JustGameActivity.getTexturemanager().mMenuFont, pText, getVertexBufferObjectManager());
		// The text is fitted to 90% of the button's width: a text 200 wide on a button 150 wide
		// gets the scale 135 / 200 = 0.675.
		if (title.getWidth() > getWidth() * 0.9f)
			title.setScale(getWidth() * 0.9f / title.getWidth());
		attachChild(title);
	}
}
