/*
 * Builds a static chain-shaped wall from a vertex string, optionally marked with spikes through a
 * TMX property. On contact with a jelly, it either makes the jelly say "pok" or calls the jelly's
 * doSpikes.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.JellySpeack;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class Wall extends Polygon {

	boolean spikes;

	public Wall(String vertices, TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(vertices, pTMXTileProperties);

		// Spikes stay false when there are no properties or no spikes entry; parseBoolean gives
		// true only for "true", ignoring case.
		spikes=false;
		if (pTMXTileProperties!=null) {

			for (TMXObjectProperty p : pTMXTileProperties) {
				if (p.getName().compareTo("spikes")==0) {
					this.spikes=Boolean.parseBoolean(p.getValue());
				}
			}
		}
	}

	protected void onSetupPhysics() {

		// No density or bounce, friction 0.5.
		fixture = PhysicsFactory.createFixtureDef(0, 0, 0.5f);
		// A chain body follows the polygon's vertices as line segments rather than a filled shape.
		body = PhysicsFactory.createChainBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, vectors.toArray(new Vector2[vectors.size()]), BodyDef.BodyType.StaticBody, fixture, 1);
		body.setUserData(this);

		connector = new PhysicsConnector(this, body, true, true);
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

	@Override
	public void doHit(APhysicObject other) {
		super.doHit(other);
		if (other instanceof Jelly) {
			if (spikes==false)
				GameActivity.getLevelmanager().getMainGame().jellySpeak("pok", (Jelly) other,JellySpeack.WALL);
			else ((Jelly)other).doSpikes();
		}
	}

}
