/*
 * Goal marker drawn as a glowing sprite over a static circle sensor. When a jelly touches it, the
 * sprite pulses, the jelly is pulled to the target's position and the score manager records the
 * hit. Setting its transform also recentres the camera near it.
 */
package com.torneto.jellymonsters.objects.physics;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.util.modifier.ease.EaseBounceInOut;

public class Target extends Circle {

	AnimatedSprite spTarget;

	public Target(float radius, TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(radius, pTMXTileProperties);

		spTarget=new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("objects/target.png", 1, 1), GameActivity.get().getVertexBufferObjectManager());
		spTarget.setSize(this.getWidth(), this.getHeight());
		spTarget.setScale(1.05f);
		spTarget.stopAnimation(0);
		// With GL_SRC_COLOR and GL_ONE, the sprite's colour is added onto what lies behind it,
		// which brightens the scene rather than covering it.
		spTarget.setBlendFunction(GLES20.GL_SRC_COLOR, GLES20.GL_ONE);
		spTarget.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier());
		attachChild(spTarget);
	}

	@Override
	public void setTransform(float pX, float pY, float pRotation) {		
		super.setTransform(pX, pY, pRotation);
		// The camera centre is offset by 200 on both axes from the position given.
		GameActivity.get().mCamera.setCenterDirect(pX+200, pY+200);
	}


	protected void onSetupPhysics() {

		// The sensor flag lets jellies pass through; contacts only reach doHit.
		fixture = PhysicsFactory.createFixtureDef(this.getWidth(), 0, 0, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixture);
		body.setUserData(this);
		body.setLinearDamping(3f);

		connector = new PhysicsConnector(this,body)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);				
				spTarget.onUpdate(pSecondsElapsed);

			}
		};


		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}





	@Override
	public void doHit(APhysicObject other) {
		super.doHit(other);
		if (other instanceof Jelly) {
			doReach((Jelly)other);
		}
	}

	protected void doReach(Jelly jelly) {
		// The pulse grows from the resting scale of 1.05 to 1.5 in 0.1s with a bounce ease, then
		// shrinks back to 1.05 in 0.2s.
		spTarget.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 1.05f, 1.5f, EaseBounceInOut.getInstance())
				,new ScaleModifier(0.2f, 1.5f, 1.05f)));

		// The jelly is pulled toward the target's own position.
		jelly.moveToElastic(this.getX(), this.getY());
		GameActivity.getScoremanager().reachTarget(this,jelly);

	}

}
