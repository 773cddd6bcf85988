// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/**
 * AnchorCenter entity: local coordinates go from (0, 0) at the bottom-left corner to (width, height),
 * y upwards; (x, y) places the anchor point (anchorCenter * size) in the parent. Scale and rotation
 * (clockwise, in degrees) turn around the centre. Nothing is drawn: the draw hooks are never called.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRotation;
	protected float mScaleX = 1, mScaleY = 1;
	protected final Color mColor = new Color(1, 1, 1, 1);
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate, mChildrenIgnoreUpdate;
	protected int mZIndex;
	protected boolean mDisposed;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	protected final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	protected final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// Position, size, anchor, rotation, scale

	@Override public float getX() { return this.mX; }
	@Override public float getY() { return this.mY; }
	@Override public void setX(final float pX) { this.mX = pX; }
	@Override public void setY(final float pY) { this.mY = pY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public float getWidth() { return this.mWidth; }
	@Override public float getHeight() { return this.mHeight; }
	@Override public float getWidthScaled() { return this.getWidth() * this.mScaleX; }
	@Override public float getHeightScaled() { return this.getHeight() * this.mScaleY; }
	@Override public void setWidth(final float pWidth) { this.mWidth = pWidth; }
	@Override public void setHeight(final float pHeight) { this.mHeight = pHeight; }

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		this.setWidth(pWidth);
		this.setHeight(pHeight);
	}

	@Override public void setAnchorCenterX(final float pAnchorCenterX) { this.mAnchorCenterX = pAnchorCenterX; }
	@Override public void setAnchorCenterY(final float pAnchorCenterY) { this.mAnchorCenterY = pAnchorCenterY; }

	@Override public float getRotation() { return this.mRotation; }
	@Override public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	@Override public float getScaleX() { return this.mScaleX; }
	@Override public float getScaleY() { return this.mScaleY; }
	@Override public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }
	@Override public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }
	@Override public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	// Colour, visibility, order, update flags

	@Override public Color getColor() { return this.mColor; }
	@Override public float getAlpha() { return this.mColor.getAlpha(); }
	@Override public void setAlpha(final float pAlpha) { this.mColor.setAlpha(pAlpha); }

	@Override
	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue, this.getAlpha());
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	@Override public boolean isVisible() { return this.mVisible; }
	@Override public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	@Override public int getZIndex() { return this.mZIndex; }
	@Override public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
	@Override public boolean isIgnoreUpdate() { return this.mIgnoreUpdate; }
	@Override public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }
	@Override public boolean isChildrenIgnoreUpdate() { return this.mChildrenIgnoreUpdate; }
	@Override public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate) { this.mChildrenIgnoreUpdate = pChildrenIgnoreUpdate; }

	// Parent and children

	@Override public boolean hasParent() { return this.mParent != null; }
	@Override public IEntity getParent() { return this.mParent; }
	@Override public void setParent(final IEntity pEntity) { this.mParent = pEntity; }
	@Override public int getChildCount() { return this.mChildren.size(); }
	@Override public IEntity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'.");
		}
		// Unlike AndEngine's attachChild, which calls onAttached() on the child after setting its
		// parent, this stub makes no onAttached() call, so nothing runs in the child when it is
		// attached.
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = this.mChildren.remove(pEntity);
		// Unlike AndEngine, which calls onDetached() on a child it removes, this stub only clears
		// the parent, here and in detachChildren.
		if(removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for(final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	/** Stable sort of the children by zIndex (equal zIndex keep their attach order). */
	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, (pA, pB) -> Integer.compare(pA.getZIndex(), pB.getZIndex()));
	}

	// Update handlers, modifiers, update

	@Override public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	@Override public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }
	@Override public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }
	@Override public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	@Override public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) { return this.mEntityModifiers.remove(pEntityModifier); }
	@Override public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	@Override
	public void resetEntityModifiers() {
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Like AndEngine: entity modifiers (finished ones are dropped), update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if(this.mEntityModifiers.contains(entityModifier)) {
				entityModifier.onUpdate(pSecondsElapsed, this);
				if(entityModifier.isFinished()) {
					this.mEntityModifiers.remove(entityModifier);
				}
			}
		}
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if(this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if(!this.mChildrenIgnoreUpdate) {
			for(final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mChildrenIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mColor.set(1, 1, 1, 1);
		this.resetEntityModifiers();
		for(final IEntity child : this.mChildren) {
			child.reset();
		}
	}

	// Coordinates and touch

	/** Maps pPoint from this entity's local coordinates to its parent's, in place. */
	protected void convertLocalToParent(final float[] pPoint) {
		final double angle = Math.toRadians(-this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float centerX = this.mWidth * 0.5f;
		final float centerY = this.mHeight * 0.5f;
		final float x = (pPoint[0] - centerX) * this.mScaleX;
		final float y = (pPoint[1] - centerY) * this.mScaleY;
		pPoint[0] = cos * x - sin * y + centerX + this.mX - this.mAnchorCenterX * this.mWidth;
		pPoint[1] = sin * x + cos * y + centerY + this.mY - this.mAnchorCenterY * this.mHeight;
	}

	/** The inverse of {@link #convertLocalToParent(float[])}; gives NaN or infinity when scaled to 0. */
	protected void convertParentToLocal(final float[] pPoint) {
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float centerX = this.mWidth * 0.5f;
		final float centerY = this.mHeight * 0.5f;
		final float x = pPoint[0] - (centerX + this.mX - this.mAnchorCenterX * this.mWidth);
		final float y = pPoint[1] - (centerY + this.mY - this.mAnchorCenterY * this.mHeight);
		pPoint[0] = (cos * x - sin * y) / this.mScaleX + centerX;
		pPoint[1] = (sin * x + cos * y) / this.mScaleY + centerY;
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			((Entity) entity).convertLocalToParent(point);
		}
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		if(this.mParent != null) {
			final float[] parentPoint = this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
			point[0] = parentPoint[0];
			point[1] = parentPoint[1];
		}
		this.convertParentToLocal(point);
		return point;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/** @return whether the scene point (pX, pY) lies on this entity's rectangle (scale, rotation and parents included). */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	// Drawing hooks (never called: the stand-in draws nothing)

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) { }
	protected void preDraw(final GLState pGLState, final Camera pCamera) { }
	protected void draw(final GLState pGLState, final Camera pCamera) { }

	// Disposal

	@Override public boolean isDisposed() { return this.mDisposed; }

	@Override
	public void dispose() throws AlreadyDisposedException {
		if(this.mDisposed) {
			throw new AlreadyDisposedException();
		}
		this.mDisposed = true;
	}
}
