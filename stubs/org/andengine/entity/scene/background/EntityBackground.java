// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

/** A background made of an entity, which is updated with the scene's background. */
public class EntityBackground extends Background {
	protected final IEntity mEntity;

	public EntityBackground(final IEntity pEntity) {
		super(0, 0, 0);
		this.mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mEntity != null) {
			this.mEntity.onUpdate(pSecondsElapsed);
		}
	}
}
