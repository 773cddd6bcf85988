/*
 * Tilted title banner: a background sprite with replaceable text on top, rotated -5 degrees. It
 * slides in from x = -800 to its target while scaling up with overshoot, and slides back out to
 * -800 when it leaves. The caller triggers both animations.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.interfaces.IAppearable;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Title extends Entity implements IAppearable {

	float targetX, targetY;
	Text title = null;

	public Title(String title, float targetX, float targetY) {
		setPosition(targetX, targetY);
		this.targetX = targetX;
		this.targetY = targetY;

		attachChild(new Sprite(0, 0, GameActivity.getTexturemanager().getTexture("items/title.png"), GameActivity
				.get().getVertexBufferObjectManager()));

		setTitle(title);

		setRotation(-5);

	}

	@Override
	public void doAppear(float delay) {
		// The slide takes 0.3 s and the scale 0.5 s, so the banner reaches its place before it
		// finishes growing.
		registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.3f, -800, targetX), new ScaleModifier(
				0.5f, 0.3f, 1, EaseBackOut.getInstance())));
	}

	@Override
	public void doLeave(float delay) {
		registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, targetX, -800)));
	}

	public void setTitle(String etitle) {
		// The previous label is removed before the new one is attached, so only one text sits on
		// the banner.
		if (title != null)
			Tools.removeEntity(title);
		title = new Text(0, 0, GameActivity.getTexturemanager().mNormalFont, etitle, GameActivity.get()
				.getVertexBufferObjectManager());
		title.setScale(0.8f);
		attachChild(title);
	}

}
