/*
 * An electric wall along a polyline that turns on and off, either on its own timer or on request
 * from a switch. Its static sensor chain and its segment sprites share the activate flag. The
 * connector's update decides when to flip that flag, and doPhysicswitch then changes the body and
 * every sprite together and plays a sound. A jelly that touches the wall speaks and is
 * electrified.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.jellymonsters.objects.Line3Sprite;
import com.torneto.jellymonsters.objects.physics.interfaces.ISwitchable;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import java.util.ArrayList;
import java.util.List;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class PolyWallOnOff extends Polygon implements ISwitchable {
	

	List<Line3Sprite> walls;
	boolean activate = true;
	public boolean needSwitch = false;
	/**
	 * -1 selects timer mode; any other value waits for doSwitch.
	 */
	int switchId = -1;
	float timerOn = 4f;
	float timerOff = 2f;
	/**
	 * Seconds spent in the current phase. starteddelay preloads it, so with timerOn 4 and
	 * starteddelay 1 the first switch-off comes after 3 s.
	 */
	float lastSecondSwitch = 0;

	
	public PolyWallOnOff(String points, TMXProperties<TMXObjectProperty> props) {
		super(points, props);

		/* collecter les paramètres */
		if (props != null) {
			for (TMXObjectProperty prop : props) {
				if (prop.getName().compareTo("activate") == 0) {
					activate = Boolean.parseBoolean(prop.getValue());
				}
				if (prop.getName().compareTo("timerOn") == 0) {
					timerOn = Float.parseFloat(prop.getValue());
				}
				if (prop.getName().compareTo("timerOff") == 0) {
					timerOff = Float.parseFloat(prop.getValue());
				}
				if (prop.getName().compareTo("switchId") == 0) {
					switchId = Integer.parseInt(prop.getValue());
				}
				if (prop.getName().compareTo("starteddelay") == 0) {
					lastSecondSwitch = Float.parseFloat(prop.getValue());
				}
			}
		}
		// Needs body to exist already, so the physics setup must have run before this point.
		body.setActive(activate);
		makeSprite();
	}

	private void makeSprite() {
		Vector2 previous = null;

		walls = new ArrayList<>();
		
		for (Vector2 vect : vectors) {
			if (previous != null) {
				Line3Sprite wall = new Line3Sprite( 
						(previous.x *32) - this.getX(), previous.y *32,vect.x *32, vect.y *32, "objects/wallOnOff.png",activate);
				this.attachChild(wall);

				walls.add(wall);
			}
			previous = vect;
		}
	}

	@Override
	protected void onSetupPhysics() {

		// A sensor, so hits are reported without the wall blocking anything.
		fixture = PhysicsFactory.createFixtureDef(10, 0f, 0f,true);
		body = PhysicsFactory.createChainBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				vectors.toArray(new Vector2[vectors.size()]), BodyDef.BodyType.StaticBody, fixture,1);
		body.setUserData(this);

		connector = new PhysicsConnector(this, body,true, true) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				
				if (switchId == -1) {
					lastSecondSwitch += pSecondsElapsed;
	
					if (activate ) {
						// Each phase lasts until its timer is exceeded: on for timerOn seconds,
						// off for timerOff.
						if (lastSecondSwitch > timerOn) {
							doPhysicswitch();
						}
					} else {
						if (lastSecondSwitch > timerOff) {
							doPhysicswitch();
						}
					}
				} else {
					// The request from doSwitch is applied here, inside the connector update,
					// rather than where doSwitch was called.
					if (needSwitch) {
						doPhysicswitch();
						needSwitch = false;
					}
				}

			}
		};
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);

	}

	@Override
	public void doHit(APhysicObject object) {
		super.doHit(object);

		if (object instanceof Jelly) {
			GameActivity.getLevelmanager().getMainGame().jellySpeak("Woooof", (Jelly) object,2);
			((Jelly)object).doElectricity();
		}
	}
	
	
	protected void doPhysicswitch() {
		activate =! activate;
		body.setActive(activate);
		
		for (Line3Sprite wall : walls) {
			wall.setActivate(activate);
		}
		// Restarts the phase timer; only timer mode reads it.
		lastSecondSwitch = 0;    
		GameActivity.getMusicmanager().playSound(MusicManager.S_FIREON);
		
	}
	
	@Override
	public void doSwitch() {
		// Only flags the request, so repeated calls before the next update still give a single
		// toggle.
		needSwitch= true;
	}

	@Override
	public int getSwitchId() {
		return switchId;
	}

}
