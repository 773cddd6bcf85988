// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	protected final float mFromValue, mToValue;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	/**
	 * Unlike AndEngine, no onSetInitialValue hook is called with the from value before the first
	 * update.
	 */
	@Override
	protected void onManagedUpdate(final IEntity pItem, final float pPercentageDone) {
		this.onSetValue(pItem, pPercentageDone, this.mFromValue + pPercentageDone * (this.mToValue - this.mFromValue));
	}

	protected abstract void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue);
}
