/*
 * Places a static, non-solid circular switch that reports contacts to the board. The constructor
 * reads its id, starting state and draw order from the TMX properties. It then builds a two-frame
 * sprite three times the entity size and forwards the sprite's touches to the switch itself. When
 * a jelly, spike line or stone overlaps it, doHit passes the id and current state to the board's
 * doSwitcher; doSwitch flips the state and the shown frame.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.jellymonsters.objects.physics.interfaces.ISwitchable;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.input.touch.TouchEvent;

public class Switcher extends Circle implements ISwitchable {

	AnimatedSprite switcher;
	int id=0;
	public boolean actif=true;

	public Switcher(TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(50, pTMXTileProperties);
		this.setZIndex(-1);

		if (pTMXTileProperties!=null) {
			for (TMXObjectProperty p : pTMXTileProperties) {
				// Integer.parseInt throws NumberFormatException if switchId is not a number; with
				// no such property the id stays 0.
				if (p.getName().compareTo("switchId")==0) {					
					id=Integer.parseInt(p.getValue());
				}
				if (p.getName().compareTo("actif")==0) {					
					actif=Boolean.parseBoolean(p.getValue());
				}
				if (p.getName().compareTo("zIndex")==0) {
					this.setZIndex(Integer.parseInt(p.getValue()));					
				}
			}
		}


		switcher=new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("objects/switcher.png", 2, 1), GameActivity.get().getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return Switcher.this.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		switcher.setSize(this.getWidth()*3, this.getHeight()*3);
		// Must run after the sprite exists, because it sets the frame: 0 when active, 1 when
		// inactive.
		doSwitch(actif);

		attachChild(switcher);
	}

	protected void onSetupPhysics() {

		// The last argument makes the fixture a sensor, so touching bodies raise contacts without
		// being pushed back.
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
				switcher.onUpdate(pSecondsElapsed);
			}
		};


		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

	@Override
	public void doHit(APhysicObject other) {
		super.doHit(other);
		if (other instanceof Jelly || other instanceof SpiklesLine || other instanceof Stone) {
			doReach();
		}
	}

	protected void doReach() {
		GameActivity.getMusicmanager().playSound(MusicManager.S_J_THROW);
		// Passes the state as it is now; a contact does not change it here.
		GameActivity.getLevelmanager().getMainGame().getBoard().doSwitcher(id,actif);
	}


	public void doSwitch() {	
		doSwitch(!actif);
	}
	
	/**
	 * The parameter shadows the field, hence the explicit this.actif writes.
	 */
	protected void doSwitch(boolean actif) {
		if (actif==false) {
			this.actif=false;
			this.switcher.stopAnimation(1);
		} else {
			this.actif=true;
			this.switcher.stopAnimation(0);
		}
	}



	public int getSwitchId() {		
		return this.id;
	}

}
