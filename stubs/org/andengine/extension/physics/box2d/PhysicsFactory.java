// Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d): see README.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** Bodies from entities: the entity's x,y (its centre, in its parent) and width are pixels, 32 px a metre; its rotation (clockwise degrees) gives the body angle. */
public class PhysicsFactory {
	/** Box2D's b2_maxPolygonVertices: the device's native Box2D keeps the first 8 vertices of a polygon. */
	private static final int MAX_POLYGON_VERTICES = 8;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBody(pPhysicsWorld, pEntity, pBodyType);
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pEntity.getWidth() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		return createFixture(body, circleShape, pFixtureDef);
	}

	/** @param pVertices in metres, relative to the entity's centre. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBody(pPhysicsWorld, pEntity, pBodyType);
		final PolygonShape polygonShape = new PolygonShape();
		polygonShape.set(pVertices.length > MAX_POLYGON_VERTICES ? Arrays.copyOf(pVertices, MAX_POLYGON_VERTICES) : pVertices);
		return createFixture(body, polygonShape, pFixtureDef);
	}

	/** An open chain through pVertices (divided by pPixelToMeterRatio), on a body at the origin. */
	public static Body createChainBody(final PhysicsWorld pPhysicsWorld, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final Vector2[] vertices = new Vector2[pVertices.length];
		for(int i = 0; i < vertices.length; i++) {
			vertices[i] = new Vector2(pVertices[i].x / pPixelToMeterRatio, pVertices[i].y / pPixelToMeterRatio);
		}
		final ChainShape chainShape = new ChainShape();
		chainShape.createChain(vertices);
		return createFixture(body, chainShape, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pEntity.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pEntity.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = (float) Math.toRadians(-pEntity.getRotation());
		return pPhysicsWorld.createBody(bodyDef);
	}

	private static Body createFixture(final Body pBody, final com.badlogic.gdx.physics.box2d.Shape pShape, final FixtureDef pFixtureDef) {
		pFixtureDef.shape = pShape;
		pBody.createFixture(pFixtureDef);
		// The caller's FixtureDef is left with no shape here, unlike AndEngine's factory, which
		// leaves the disposed shape set in it.
		pFixtureDef.shape = null;
		pShape.dispose();
		return pBody;
	}
}
