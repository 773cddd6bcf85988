/*
 * Builds a round, dynamic physics stone drawn with a single-frame sprite centred on the entity.
 * onSetupPhysics creates the Box2D circle, whose connector moves the entity and also ticks the
 * sprite. doWater reads body and fixture, so it needs onSetupPhysics first; it turns a small stone
 * into a fading sensor.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class Stone extends Circle {

	AnimatedSprite spStone;

	public Stone(float radius, TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(radius, pTMXTileProperties);


		spStone=new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("objects/stone.png", 1, 1), GameActivity.get().getVertexBufferObjectManager());
		spStone.setSize(this.getWidth(), this.getHeight());
		// Scaling 5% past the entity size draws the art slightly larger than the circle.
		spStone.setScale(1.05f);
		spStone.stopAnimation(0);
		attachChild(spStone);
	}



	protected void onSetupPhysics() {

		// Density equals the width, so wider stones are heavier; they neither bounce nor grip.
		fixture = PhysicsFactory.createFixtureDef(this.getWidth(), 0, 0);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, fixture);
		body.setUserData(this);
		// Strong damping makes a pushed stone stop quickly.
		body.setLinearDamping(3f);

		connector = new PhysicsConnector(this, body, true, true)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);					
				spStone.onUpdate(pSecondsElapsed);
			}
		};

		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}
	
	public void doWater() {
		// Only stones narrower than 50 sink; wider ones stay solid.
		if (this.getWidth()<50) {
			fixture.isSensor=true;
			// Flagging the definition would only affect bodies built later, so the body's single
			// fixture is switched to a sensor as well.
			body.getFixtureList().get(0).setSensor(true);
			
			// Over one second the sprite shrinks to half size and fades to half alpha, starting
			// from the stone entity's own scale and alpha.
			spStone.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, this.getScaleX(), 0.5f),new AlphaModifier(1, this.getAlpha(), 0.5f)){
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				
			}});
			setZIndex(-2);

			
		}
	}

}
