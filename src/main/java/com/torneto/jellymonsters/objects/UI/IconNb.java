/*
 * Icon with a number label to its right; the label is set once from the constructor value.
 */
package com.torneto.jellymonsters.objects.UI;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.entity.text.Text;

public class IconNb extends Icon {
	/**
	 * Field initialisers run after Icon's constructor, so getWidth and getHeight already give the
	 * sprite size; six blanks cap the label length.
	 */
	Text nbtxt = new Text(getWidth()+5, getHeight()*0.4f, GameActivity.getTexturemanager().mMenuFont,"      ", GameActivity.get().getVertexBufferObjectManager());

	public IconNb(float pX, float pY, int type, int val) {
		super(pX, pY, type);
		nbtxt.setAnchorCenterX(0);
		nbtxt.setText(val+"");
		nbtxt.setScale(0.6f);
		attachChild(nbtxt);
	}
	public void refresh() {

	}
}
