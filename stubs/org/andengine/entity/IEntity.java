// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.IDisposable;
import org.andengine.util.adt.color.Color;

/** AnchorCenter entity: (x, y) is where its anchor (by default its centre) sits in the parent, y upwards. */
public interface IEntity extends IUpdateHandler, ITouchArea, IDisposable {
	public float getX();
	public float getY();
	public void setX(final float pX);
	public void setY(final float pY);
	public void setPosition(final float pX, final float pY);

	public float getWidth();
	public float getHeight();
	public float getWidthScaled();
	public float getHeightScaled();
	public void setWidth(final float pWidth);
	public void setHeight(final float pHeight);
	public void setSize(final float pWidth, final float pHeight);
	public void setAnchorCenterX(final float pAnchorCenterX);
	public void setAnchorCenterY(final float pAnchorCenterY);

	public float getRotation();
	public void setRotation(final float pRotation);
	public float getScaleX();
	public float getScaleY();
	public void setScaleX(final float pScaleX);
	public void setScaleY(final float pScaleY);
	public void setScale(final float pScale);
	public void setScale(final float pScaleX, final float pScaleY);

	public Color getColor();
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setColor(final Color pColor);
	public void setColor(final float pRed, final float pGreen, final float pBlue);
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha);

	public boolean isVisible();
	public void setVisible(final boolean pVisible);
	public int getZIndex();
	public void setZIndex(final int pZIndex);
	public boolean isIgnoreUpdate();
	public void setIgnoreUpdate(final boolean pIgnoreUpdate);
	public boolean isChildrenIgnoreUpdate();
	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate);

	public boolean hasParent();
	public IEntity getParent();
	public void setParent(final IEntity pEntity);
	public int getChildCount();
	public IEntity getChildByIndex(final int pIndex);
	public void attachChild(final IEntity pEntity) throws IllegalStateException;
	public boolean detachChild(final IEntity pEntity);
	public boolean detachSelf();
	public void detachChildren();
	public void sortChildren();

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);
	public void clearUpdateHandlers();
	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);
	public void clearEntityModifiers();
	public void resetEntityModifiers();

	/** @return the scene coordinates of the entity's centre. */
	public float[] getSceneCenterCoordinates();

	/** Runs the entity's modifiers, update handlers, then its children, unless update is ignored. */
	@Override
	public void onUpdate(final float pSecondsElapsed);

	/** Back to visible, updated, unrotated, unscaled and white; its modifiers and children are reset too. */
	@Override
	public void reset();
}
