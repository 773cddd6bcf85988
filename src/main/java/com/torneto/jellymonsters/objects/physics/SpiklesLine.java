/*
 * Moves a spiked sprite back and forth along the polygon's vertices, each taken as an offset from
 * where the body stands when its transform is set. onSetupPhysics must run first, since it builds
 * the sprite and the body that setTransform and moveToNextPoint use. Each frame the connector
 * checks whether the target is close, and reachPoint then starts the next leg. Hitting a jelly
 * stops the jelly and triggers its spike reaction.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.util.modifier.ease.EaseExponentialIn;

public class SpiklesLine extends Polygon {

	int nbMax;
	AnimatedSprite spSpikle;
	int reached;

	public SpiklesLine(String vertices, TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(vertices, pTMXTileProperties);

		this.setZIndex(10);
	}

	private void makeSprite() {
		if (this.vectors!=null && this.vectors.size()>0) {
			// Start at the last vertex; because increment is false at first, the first leg heads
			// to the vertex before it.
			reached=vectors.size()-1;
			spSpikle=new AnimatedSprite(0f, 0f, GameActivity.getTexturemanager().getTiledTexture("jellies/jellies.png", 5, 5), GameActivity.get().getVertexBufferObjectManager());
			spSpikle.stopAnimation(15);
		}				

		attachChild(spSpikle);
	}
	
	private Vector2 target;
	int nextpoint;
	boolean increment = false;
	Vector2 startingPoint;
	protected float moveToX = 0;
	protected float moveToY = 0;

	public void moveTo(float x, float y) {
		moveToX=x;
		moveToY=y;
	}




	protected void onSetupPhysics() {
		this.makeSprite();

		// The last argument makes the fixture a sensor, so the spikes pass through bodies and only
		// report contacts to doHit.
		fixture = PhysicsFactory.createFixtureDef(1, 1, 0, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, spSpikle, BodyDef.BodyType.DynamicBody, fixture);
		body.setUserData(this);

		spSpikle.registerEntityModifier(GameActivity.getAnimatormanager().getJellyModifier());

		connector = new PhysicsConnector(this, body, true, true)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);				
				spSpikle.onUpdate(pSecondsElapsed);

				// dst2 is the squared distance, so 0.5 means within about 0.71 world units of the
				// target.
				if (target!=null && target.dst2(body.getPosition())< 0.5f) {
					reachPoint();
				}

			}
		};

		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

	protected void reachPoint() {
		reached=nextpoint;
		target=null;
		// Velocity is zeroed before the next impulse so that legs do not add up.
		body.setLinearVelocity(0, 0);
		moveToNextPoint();
	}

	@Override
	public void setTransform(float pX, float pY, float pRotation) {
		super.setTransform(pX, pY, pRotation);
		startingPoint=new Vector2(body.getPosition());
		moveToNextPoint();
	}

	protected void moveToNextPoint() {
		// Indices go back and forth: with 3 vertices, reached starts at 2, giving 1, 0, 1, 2, 1
		// and so on. A single vertex gives -1, which is out of range, so no target is set and the
		// body stays where it is.
		nextpoint=reached;
		if (increment)  nextpoint++;
		else           nextpoint--;

		if (nextpoint>=0 && nextpoint<vectors.size()) {
			target=vectors.get(nextpoint);

			// Vertices are offsets, so they are shifted by the position recorded in setTransform.
			target=new Vector2(target.x+startingPoint.x, target.y+startingPoint.y);
			
			float fastFactor=0.5f;

			// The impulse is twice the offset to the target, because it is divided by 0.5: an
			// offset of (3, -1) gives (6, -2).
			Vector2 impulse=new Vector2((target.x-this.body.getPosition().x)/fastFactor, (target.y-this.body.getPosition().y)/fastFactor);
			body.applyLinearImpulse(impulse, body.getWorldCenter(), true);
			// Over 0.2s the sprite turns to face the direction of travel: moving along +x gives 90
			// degrees, and moving along +y gives 0.
			spSpikle.registerEntityModifier(new RotationModifier(0.2f, spSpikle.getRotation(), 90-(float)Math.toDegrees(Math.atan2(impulse.y,impulse.x)), EaseExponentialIn.getInstance()));
		}

		GameActivity.getMusicmanager().playMonsterSound();

		// Reaching either end flips the direction for the next leg.
		if (nextpoint==0) increment=true;
		if (nextpoint==vectors.size()-1) increment=false;
	}

	@Override
	public void doHit(APhysicObject other) {
		super.doHit(other);

		if (other instanceof Jelly) {
			doSplash((Jelly) other);
		}
	}

	protected void doSplash(Jelly jelly) {
		// The jelly's velocity is cleared before its spike reaction.
		jelly.body.setLinearVelocity(0, 0);
		jelly.doSpikes();
		GameActivity.getLevelmanager().getMainGame().jellySpeak("Aouch", jelly,2);

	}

}
