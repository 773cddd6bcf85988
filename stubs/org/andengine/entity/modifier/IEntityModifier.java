// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** @return the seconds of pSecondsElapsed that this modifier used. */
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem);
	public boolean isFinished();
	public float getDuration();
	public void reset();
}
