/*
 * A switchable booster placed from a two-point polyline, where vertex 1 is its position and vertex
 * 0 the push direction. It draws an animated sprite, builds a static sensor circle from that
 * sprite, and queues an impulse task toward a target derived from the direction when a jelly
 * touches it. doSwitch toggles between an animated active state and a still inactive one.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.interfaces.ISwitchable;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;
import com.torneto.jellymonsters.objects.physics.tasks.ImpulseFromTo;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class PolyBooster extends Polygon implements ISwitchable {

	AnimatedSprite booster;
	Vector2 target;
	public boolean actif=true;
	int id = -1; 
	Vector2 start, end;
	
	public PolyBooster(String points, TMXProperties<TMXObjectProperty> props) {
		super(points, props);

		
		
		/*get properties*/
		if (props != null) {
			for (TMXObjectProperty prop : props) {
				if (prop.getName().compareTo("switchId") == 0) {
					id = Integer.parseInt(prop.getValue());
				}
				if (prop.getName().compareTo("actif") == 0) {
					actif = Boolean.parseBoolean(prop.getValue());
				}
				if ( prop.getName().compareTo("zIndex") == 0) {
					this.setZIndex(Integer.parseInt(prop.getValue()));
				}
				
				
			}
		}

		// Needs at least two vertices; vertex 0 serves as a direction offset, not a position.
		start = vectors.get(1);
		end = vectors.get(0);
		
		makeSprite();
		setupPhysics();
		doSwitch(actif);
	}
	 
	
	@Override
	public void setupPhysics() {
		// Skips any call made before the sprite exists and runs the setup only once, so the
		// constructor's own call after makeSprite does the work.
		if (!isPhysicOk && booster != null) {
			onSetupPhysics();
			isPhysicOk = true;
		}
	}
	
	
	private void makeSprite() {
		booster = new AnimatedSprite(0, 0, GameActivity.getTexturemanager().getTiledTexture("objects/booster.png",4,1),  GameActivity.get().getVertexBufferObjectManager());
		booster.setSize(5, 5);
		this.attachChild(booster);
	}
	
	
	/* surchage setTransform pour positionnement automatique */
	@Override
	public void setTransform( float pX, float pY ) {
		// Example: start (2,3), getX 100 and pX 100 give an x offset of -36, so the position
		// becomes (64, pY+96).
		float x = (start.x *32) - this.getX();
		float y = (start.y *32);
		super.setTransform(pX+x, pY+y);
	}

	
	@Override
	protected void onSetupPhysics() {

		fixture = PhysicsFactory.createFixtureDef(10, 1, 0,true);
		// The body is built while the sprite is still 5 by 5; the sprite is enlarged to 90 only
		// afterwards.
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, booster, BodyDef.BodyType.StaticBody, fixture);

		body.setUserData(this);

		connector = new PhysicsConnector(this, body, true, true ){
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				booster.onUpdate(pSecondsElapsed);
			}
		};
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
		
		
		booster.setSize(90, 90);
		// The arguments are x then y, so the angle is measured from the y axis: end (1,0) gives 90
		// degrees.
		booster.setRotation((float)Math.toDegrees( Math.atan2(end.x , end.y )));
		

		
	}
	
	
	@Override
	public void doHit(APhysicObject object) {
		super.doHit(object);

		if (object instanceof Jelly) {
			// Copied so that adding the world center leaves end unchanged.
			target = end.cpy();
			target.add(body.getWorldCenter());
			GameActivity.getLevelmanager().getMainGame().physicTasks.add(new ImpulseFromTo((Jelly) object,  new Vector2(this.getX(), this.getY()),  target));
		}
		
	}
	
	@Override   //inverse .doSwitch
	public void doSwitch() {
		doSwitch(!actif);
	}
	
	
	protected void doSwitch(boolean switchTo) {
		if (!switchTo) {
			actif = false;
			booster.stopAnimation(0);
		} else {
			actif = true;
			// On animates at 75 ms per frame; off holds frame 0.
			booster.animate(75);
		}
	}

	@Override
	public int getSwitchId() {
		return id;
	}
	
	
}
