/*
 * Bird that walks a small random loop of offsets around its start point and sometimes flies to a
 * random tree tile, then walks a new loop around where it lands. Movement comes from one impulse
 * per target. Each physics step the connector compares the squared distance to the target with the
 * last one, and treats the target as reached once that distance starts to grow. Touching the
 * sprite or being hit while walking starts a flight. On each arrival a coin flip chooses between
 * walking on and toggling flight. setTransform captures the start point and starts the walk, so
 * the body must exist before it is called.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import java.util.ArrayList;

import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseExponentialIn;

public class Bird extends Polygon {

	AnimatedSprite bird;
	Vector2 startingPoint;
    private Vector2 target;
	/**
	 * Either 0 or 4, the first frame of one row in the 4x2 animal sheet: frames +0/+1 are walking
	 * and +2/+3 are flying.
	 */
	int birdColor = MathUtils.random(0, 1)*4;
	int reached;
	int nextpoint;
    boolean isFlying = false;
    
	/**
	 * Last squared distance to the target in meters, reset to this large value on every arrival.
	 */
	float distance = 50000f;
	ArrayList<TMXTile> treeTiles;
	float mapHeight;
	int nbMax;
	ArrayList<Vector2> ground;

	public Bird(float mapHeight, ArrayList<TMXTile> treeTiles){
		super(generatePoints(),null);
		this.treeTiles = treeTiles;
		this.mapHeight = mapHeight;
		setZIndex(1);
		// Shallow copy of the point list taken at construction.
		if (vectors!=null)
			ground = (ArrayList<Vector2>)vectors.clone();
	}

	protected static String generatePoints() {
		// random(3,5) gives 3 to 5, so this adds 2 to 4 pairs after the first; with 2 the result
		// looks like "17,-15 -19,20 15,16".
		int nbPoints = MathUtils.random(3,5) - 1;
		String points = getRandPoint() + "," + getRandPoint();
		for (int i=0 ; i < nbPoints ; i++){
			points += " " + getRandPoint() + "," + getRandPoint();
		}
		return points;
	}

	/**
	 * Returns a magnitude from 15 to 20 with a random sign, so a point is never near the origin.
	 */
	protected static int getRandPoint() {	
		final int minPath = 15;
		final int maxPath = 20;
		int point = MathUtils.random(minPath,maxPath);
		if (MathUtils.random(0,1) == 0)
			point *= -1;
		return point;
	}


	private void makeSprite(){
		if (vectors != null && vectors.size() > 0){
			// Starts on the last index so the first moveToNextPoint wraps to index 0, e.g. size 4
			// gives 3, then 4, which wraps to 0.
			reached = vectors.size() - 1;
			bird = new AnimatedSprite(0, 0, 
					GameActivity.getTexturemanager().getTiledTexture("jellies/animals.png", 4, 2),
					GameActivity.get().getVertexBufferObjectManager()){
					
				@Override
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only a walking bird reacts; reachPoint(false) on a walking bird starts a
					// flight.
					if (pSceneTouchEvent.isActionDown() && !isFlying){
						reachPoint(false);
					}
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};


			bird.animate(new long[]{150,150,150,MathUtils.random(150,300)},
					new int[]{birdColor,birdColor+1,birdColor,birdColor+1},true);
		}

		attachChild(bird);
	}

	
	/**
	 * if true, the bird flies to a random tree tile,
	 * otherwise it goes back to walking its path
	 * @param on
	 */
	private void switchFly(boolean on){
		if (on){
			// Flight uses the +2/+3 frames, and the z-index of 500 draws the bird above the board,
			// which is re-sorted below.
			bird.animate(new long[]{150,150,150,MathUtils.random(150,450)},
					new int[]{birdColor+2,birdColor+3,birdColor+2,birdColor+3},true);
			setZIndex(500);
			moveToVector(getTileVector());

			GameActivity.getMusicmanager().playBirdSound();
		}else{	
			setZIndex(1);
			moveToNextPoint();
			bird.animate(new long[]{150,150,150,MathUtils.random(150,300)},
					new int[]{birdColor,birdColor+1,birdColor,birdColor+1},true);
		}
		GameActivity.getLevelmanager().getMainGame().getBoard().sortChildren();
		isFlying = on;		
	}
	
	private Vector2 getTileVector(){
		TMXTile tile = treeTiles.get(MathUtils.random(0,treeTiles.size()-1));
		
		// Tile center converted from pixels to meters at 32 px per meter, with y flipped from the
		// map's top-down rows. Example: column 3, width 32 gives (96+16)/32 = 3.5; row 2, height
		// 32, mapHeight 640 gives (640-64-16)/32 = 17.5.
		float x = (tile.getTileColumn() * tile.getTileWidth() + tile.getTileWidth() * .5f) / 32f;
		float y = ((mapHeight - tile.getTileRow() * tile.getTileHeight() - tile.getTileHeight() * .5f)) / 32f;	
		return new Vector2(x,y);
	}
	
	@Override
	protected void onSetupPhysics() {
		makeSprite();
		
		// Sensor fixture (density 1, elasticity 1, friction 0), so the bird reports contacts but
		// does not push other bodies.
		fixture = PhysicsFactory.createFixtureDef(1, 1, 0, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				bird , BodyDef.BodyType.DynamicBody, fixture);
		body.setUserData(this);
		
		connector = new PhysicsConnector(this,body,true,true){
			@Override
			public void onUpdate(final float pSecondsElapsed) {					
				super.onUpdate(pSecondsElapsed);
				bird.onUpdate(pSecondsElapsed);
				// the target is reached once the distance to it starts growing again
				if (target != null) {
					// Squared distances avoid a square root; crossing past the target makes this
					// grow, which counts as arrival.
					float actualDst = target.dst2(body.getPosition());
					if (actualDst > distance)
						reachPoint();
					else
						distance = actualDst;
				}
			}
		};
		
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}
	protected void reachPoint(){
		// Half the arrivals continue the walk, the other half toggle flight.
		if (MathUtils.random(0, 1) == 0)reachPoint(true);
		else reachPoint(false);
	}
	protected void reachPoint( boolean autonext){
		distance = 50000f;
		// Zeroing the velocity makes the next impulse start from rest instead of adding to the old
		// motion.
		reached = nextpoint;
		target = null;
		body.setLinearVelocity(0,0);
		if (autonext)
			moveToNextPoint();
		else{
			// The start point is moved to the landing spot before switchFly(false) walks on,
			// because moveToNextPoint adds the offsets to it.
			if (isFlying){	
				startingPoint = new Vector2(body.getPosition());
				switchFly(false);
			}else
				switchFly(true);
		}
	}

	@Override
	public void setTransform(float pX, float pY, float angle) {
		super.setTransform(pX, pY, angle);
		// Captured after the body moved, so the loop's offsets are relative to the placed
		// position.
		startingPoint = new Vector2(body.getPosition());
		moveToNextPoint();		
	}


	@Override
	public void doHit(APhysicObject object) {
		super.doHit(object);
		// A hit during a flight is ignored.
		if (!isFlying){
			switchFly(true);
		}
	}

	protected void moveToNextPoint(){
		nextpoint = reached;
		nextpoint++;
		if (nextpoint>=vectors.size())
			nextpoint  = 0;
		// With an empty point list nextpoint is 0 and this check fails, so no target is set.
		if (nextpoint>=0 && nextpoint<vectors.size()){
			target = vectors.get(nextpoint);
			target = new Vector2(
					target.x + startingPoint.x, 
					target.y + startingPoint.y);
			moveToVector(target);
		}
	}

	protected void moveToVector(Vector2 e_target){
		target = e_target;
		// The impulse is the remaining offset divided by 6, e.g. a target 3 m to the right gives
		// (0.5, 0). The sprite turns to 180 minus the impulse angle, which is 180 degrees here.
		float fastFactor = 6f;
		final Vector2 impulse = new Vector2(
				(target.x-body.getPosition().x)/fastFactor, 
				(target.y-body.getPosition().y)/fastFactor);
		
		body.applyLinearImpulse(impulse, body.getWorldCenter(), true);
		
		bird.registerEntityModifier(
			       new RotationModifier(0.2f, bird.getRotation(),
			       180f -(float) Math.toDegrees(Math.atan2(impulse.y, impulse.x)), 
			       EaseExponentialIn.getInstance()));
	}

	/**
	 * Stops the jelly, triggers its spikes and shows "Aouch" with 2 as the speech argument.
	 */
	public void doSplash(Jelly jelly) {
		
		jelly.body.setLinearVelocity(0,0);
		jelly.doSpikes();
		GameActivity.getLevelmanager().getMainGame().jellySpeak("Aouch",
				jelly,2);
	}

}
