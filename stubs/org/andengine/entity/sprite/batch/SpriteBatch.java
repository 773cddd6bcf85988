// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Batches draws of regions of one texture, up to its capacity, until submit (nothing is drawn). */
public class SpriteBatch extends Shape {
	protected final int mCapacity;
	protected int mIndex;

	public SpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, 0, 0, pVertexBufferObjectManager);
		this.mCapacity = pCapacity;
	}

	/** @throws IllegalStateException when the batch is full, as in AndEngine. */
	public void draw(final ITextureRegion pTextureRegion, final float pX, final float pY, final float pWidth, final float pHeight, final float pRotation, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		if(this.mIndex == this.mCapacity) {
			throw new IllegalStateException("This SpriteBatch has already reached its capacity (" + this.mCapacity + ") !");
		}
		this.mIndex++;
	}

	public void submit() {
		this.mIndex = 0;
	}
}
