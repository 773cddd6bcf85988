// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class TripleValueSpanEntityModifier extends DoubleValueSpanEntityModifier {
	protected final float mFromValueC, mToValueC;

	public TripleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final float pFromValueC, final float pToValueC, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValueA, pToValueA, pFromValueB, pToValueB, pEaseFunction);
		this.mFromValueC = pFromValueC;
		this.mToValueC = pToValueC;
	}

	/**
	 * Unlike AndEngine, no onSetInitialValues hook receiving the three from values is declared
	 * here.
	 */
	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone, final float pValueA, final float pValueB) {
		this.onSetValues(pItem, pPercentageDone, pValueA, pValueB, this.mFromValueC + pPercentageDone * (this.mToValueC - this.mFromValueC));
	}

	protected abstract void onSetValues(final IEntity pItem, final float pPercentageDone, final float pValueA, final float pValueB, final float pValueC);
}
