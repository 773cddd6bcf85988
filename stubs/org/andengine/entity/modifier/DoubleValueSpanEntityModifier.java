// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueSpanEntityModifier extends SingleValueSpanEntityModifier {
	protected final float mFromValueB, mToValueB;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValueA, pToValueA, pEaseFunction);
		this.mFromValueB = pFromValueB;
		this.mToValueB = pToValueB;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValueA) {
		this.onSetValues(pItem, pPercentageDone, pValueA, this.mFromValueB + pPercentageDone * (this.mToValueB - this.mFromValueB));
	}

	protected abstract void onSetValues(final IEntity pItem, final float pPercentageDone, final float pValueA, final float pValueB);
}
