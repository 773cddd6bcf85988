/*
 * Full-screen transition layer made of an initially invisible sky-coloured rectangle and a set of
 * TransitionClouds children. doAppear passes its delay to every IAppearable child and fades the
 * rectangle to opaque over that delay. doLeave waits 0.3 seconds, then passes the delay on in the
 * same way and fades the rectangle back to transparent.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.interfaces.IAppearable;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.primitive.Rectangle;

public class Transition extends Entity implements IAppearable {

	Rectangle rect;

	public Transition() {
		super();
		setPosition(GameActivity.getWidth() * 0.5f, GameActivity.getHeight() * 0.5f);
		setSize(GameActivity.getWidth(), GameActivity.getHeight());

		setZIndex(-200);
		rect = new Rectangle(GameActivity.getWidth() * 0.5f, GameActivity.getHeight() * 0.5f, GameActivity.getWidth(), GameActivity.getHeight(), GameActivity.get().getVertexBufferObjectManager());
		rect.setColor(0.25f, 0.8f, 1, 1);
		rect.setZIndex(-1);
		// Starts fully transparent so the first doAppear fades in from 0.
		rect.setAlpha(0);
		attachChild(rect);
		attachChild(new TransitionClouds(-300, 10, 100, 20, 1, 1.2f));
		attachChild(new TransitionClouds(1000, 50, 280, 100, 1, 1.2f));
		attachChild(new TransitionClouds(-300, 200, 100, 200, 1, 1.2f));
		attachChild(new TransitionClouds(900, 300, 280, 350, 1, 1.2f));

		float cloudHeight = 200;
		// Number of cloud rows needed to cover the screen height: a 480-high screen gives 480/200
		// = 2.4, truncated to 2, plus 1 = 3 rows at y = 100, 300, 500.
		int pos =  (int)(getHeight()/cloudHeight)+1 ;
		for (int i = 0; i < pos ; i++) {
			float y=i * cloudHeight + 0.5f * cloudHeight;
			attachChild(new TransitionClouds(-400, y, 50, y,0.2f, 1.2f));
			attachChild(new TransitionClouds(-400, y + 0.5f * cloudHeight, GameActivity.getWidth() * 0.5f, y + 0.5f * cloudHeight, 1, 1.2f));
			attachChild(new TransitionClouds(GameActivity.getWidth() + 400, y + 20, GameActivity.getWidth() - 50, y + 20, 1, 1.2f));
		}
	}

	@Override
	public void doAppear(float delay) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) instanceof IAppearable)
				((IAppearable) getChildByIndex(i)).doAppear(delay);
		}
		// Clearing first stops any running fade, so the new fade starts from the current alpha.
		rect.clearEntityModifiers();
		rect.registerEntityModifier(new AlphaModifier(delay, rect.getAlpha(), 1));
	}

	@Override
	public void doLeave(final float delay) {
		// The 0.3 s wait comes before the leave animations; delay is final so the anonymous
		// modifier can read it.
		registerEntityModifier(new DelayModifier(0.3f) {
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				for (int i = 0; i < getChildCount(); i++) {
					if (getChildByIndex(i) instanceof IAppearable)
						((IAppearable) getChildByIndex(i)).doLeave(delay);
				}
				rect.clearEntityModifiers();
				rect.registerEntityModifier(new AlphaModifier(delay, rect.getAlpha(), 0));
			}
		});
		
	}

}
