/*
 * A touch-driven Box2D jelly that the player pulls back and releases like a slingshot.
 * onSetupPhysics builds a dynamic circle body whose PhysicsConnector calls onPhysicUpdate on every
 * physics step. That update drives the body and eye sprite animations, scripted moves toward
 * moveTo, the end-of-move detection and the final teardown. Touch input runs onAreaTouched, then
 * beginTarget, then dragTarget or throwTarget, and refreshTarget turns the touch offset into
 * realpX/realpY for applyImpulse. Spikes, electricity and water all go through doDie, whose fade
 * animation sets clearBody so the next physics step destroys the joints and bodies.
 */
package com.torneto.jellymonsters.objects.physics.jellies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.R;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.jellymonsters.managers.ScoreManager;
import com.torneto.jellymonsters.objects.JellySpeack;
import com.torneto.jellymonsters.objects.physics.APhysicObject;
import com.torneto.jellymonsters.objects.physics.Teleport;
import com.torneto.jellymonsters.objects.physics.tasks.MoveTo;

import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class Jelly extends APhysicObject {

	/**
	 * Each value is used as a tile index into the 5x5 jellies sheet; refreshTarget shows index
	 * color + 1 while the jelly is stretched.
	 */
	public static final int YELLOW = 0;
	public static final int BLUE = 2;
	public static final int BLACK = 4;
	public static final int PINK = 7;

	/**
	 * Target of a scripted move; null means no scripted move, and onPhysicUpdate clears it once
	 * the target is reached.
	 */
	protected Vector2 moveTo;
	float lastX;
	float lastY;
	float targetAngle;
	float targetPower;
	float targetpX;
	float targetpY;
	float realAngle;
	float realPower;
	float realpX;
	float realpY;
	public TouchEvent currentpSceneTouchEvent;
	boolean isTargeting = false;
	protected boolean elastic;
	AnimatedSprite spEye;
	AnimatedSprite spJelly;
	JellySensor s1;
	JellySensor s2;
	JellySensor s3;
	JellySensor s4;
	Sprite target;
	int color;
	boolean clearBody = false;
	boolean hasfocus = false;
	boolean isMoving = false;
	public boolean isMovable = true;
	boolean isDie = false;
	Vector2 forceBeforeTeleport;
	/**
	 * Multiplies both the throw impulse in applyImpulse and the spring force of elastic moves;
	 * subclasses may change it in onSetupPhysics.
	 */
	float forcePonderation = 10;
	/**
	 * Last squared distance to moveTo during an impulse move; 50000 is the reset value, so a move
	 * whose first squared distance is above 50000 stops on its first update.
	 */
	float distance = 50000;

	public int pointerID = 0;

	float size;

	public Jelly(int color, float size, TMXProperties<TMXObjectProperty> props) {
		super(props);
		// The body is built in setupJelly before the entity is resized to 200x200, so the circle
		// body takes this size (90 by default).
		setSize(size, size);

		this.size = size;
		this.color = color;

		setupJelly();
	}

	public Jelly(int color, TMXProperties<TMXObjectProperty> props) {
		this(color, 90, props);
	}

	public void gotFocus() {
		lookAtPlayer();
	}

	public void looseFocus() {
	}

	/**
	 * Turns the body into a sensor so it no longer collides, reports the loss, then scales to 2
	 * and fades to half alpha over one second; clearBody is only set when that modifier ends.
	 */
	protected void doDie(int deathType) {

		isDie = true;

		if (isTargeting) {
			resetJellyAnim();
			isTargeting = false;
		}
		body.setLinearVelocity(0, 0);
		fixture.isSensor = true;
		body.getFixtureList().get(0).setSensor(true);

		GameActivity.getLevelmanager().getMainGame().looseAJelly(this, deathType);
		spJelly.clearEntityModifiers();
		spJelly.registerEntityModifier(
		new ParallelEntityModifier(new ScaleModifier(1, getScaleX(), 2),
		new AlphaModifier(1, getAlpha(), 0.5f)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				clearBody = true;
			}
		});
		lookAtPlayer();
	}

	public void doSpikes() {
		if (!isDie) {
			spJelly.stopAnimation(2);
			doDie(ScoreManager.SPINKLE);
		}
	}

	public void doElectricity() {
		if (!isDie) {
			spJelly.animate(new long[] {220, 75, 120, 180}, new int[] {4,3,4,3}, true);
			doDie(ScoreManager.ELECTRICITY);
			GameActivity.getMusicmanager().playSound(MusicManager.S_J_D_ELEC);
		}
	}

	protected void doWater() {

		// Goes through doDie first and then clears its modifiers, so the water sequence replaces
		// the usual death fade: the eye blinks (frames 22 to 24), then the jelly shrinks to 0.5
		// and fades out before clearBody is set.
		if (!isDie) {
			doDie(ScoreManager.WATER);
			GameActivity.getLevelmanager().getMainGame().jellySpeak("Splash!", this, JellySpeack.WATER);

			spJelly.clearEntityModifiers();
			spEye.animate(new long[] { 75, 75, 75 }, new int[] { 22, 23, 24 }, 0,
			new AnimatedSprite.IAnimationListener() {

				@Override
				public void onAnimationStarted(
				AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(
				final AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount,
				int pInitialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(
				AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex,
				int pNewFrameIndex) {
				}

				@Override
				public void onAnimationFinished(
				AnimatedSprite pAnimatedSprite) {
					spEye.registerEntityModifier(new AlphaModifier(0.5f, 1, 0.2f));
					spJelly.registerEntityModifier(
					new ParallelEntityModifier(new ScaleModifier(1, getScaleX(), 0.5f),
					new AlphaModifier(1, getAlpha(), 0)) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							clearBody = true;
						}
					});

				}
			});
			// A negative z index plus sortChildren draws the drowned jelly behind the other
			// children.
			setZIndex(-2);
			GameActivity.getLevelmanager().getMainGame().sortChildren();
		}
	}
	
	/**
	 * isMovable stays false for the whole sequence, which blocks new touches and the end-of-move
	 * check. The velocity is saved before it is zeroed so that endTeleport can restore it at the
	 * exit after the 0.5 s shrink.
	 */
	public void doTeleport(final Teleport from, final Teleport to) {
		
		isMovable = false;
		spJelly.clearEntityModifiers();
		spEye.clearEntityModifiers();
		// save current velocity
		forceBeforeTeleport = body.getLinearVelocity().cpy();
		
		// move to the first teleport
		GameActivity.getLevelmanager().getMainGame().physicTasks.add(new MoveTo(this, from.getX(), from.getY()));
		body.setLinearVelocity(0, 0);

		spEye.registerEntityModifier(new AlphaModifier(0.5f, 1, 0.2f));
		spJelly.registerEntityModifier(
		new ScaleModifier(0.5f, getScaleX(), 0.1f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// move to the second teleport
				GameActivity.getLevelmanager().getMainGame().physicTasks.add(new MoveTo(Jelly.this, to.getX(), to.getY()));
				
				// center the camera on the second teleport
				GameActivity.get().mCamera.setCenterDirect(
				to.getX() + GameActivity.getLevelmanager().getMainGame().decalX,
				to.getY() + GameActivity.getLevelmanager().getMainGame().decalY
				);
				
				endTeleport();
			}

		});

	}
	/**
	 * Expects forceBeforeTeleport to have been saved by doTeleport; once the 0.2 s grow ends, it
	 * resets the sprites, restores that velocity and makes the jelly movable again.
	 */
	public void endTeleport() {
			spEye.registerEntityModifier(new AlphaModifier(0.2f, 0.2f, 1));
			spJelly.registerEntityModifier(
			new ScaleModifier(0.2f, getScaleX(), 1.2f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);						
					resetJellyAnim();
					body.setLinearVelocity(forceBeforeTeleport);
					isMovable = true;
				}
			});
	}
	
	public void doJellyJelly() {
	}

	/**
	 * Sensors are numbered 1 to 4; any other number returns null.
	 */
	public JellySensor getSensor(int num) {
		switch (num) {
		case 1:
			return s1;
		case 2:
			return s2;
		case 3:
			return s3;
		case 4:
			return s4;
		}
		return null;
	}

	protected void onPhysicUpdate(float pSecondsElapsed) {

		// update the animation
		spJelly.onUpdate(pSecondsElapsed);
		spEye.onUpdate(pSecondsElapsed);

		if (moveTo != null) {
			// Spring-like move: each update keeps 89% of the velocity and adds a force
			// proportional to the remaining offset. It stops once both offsets are under 2 units.
			if (elastic) {// elastic movement

				float forcex = moveTo.x - getX();
				float forcey = moveTo.y - getY();

				body.setLinearVelocity(body.getLinearVelocity().x * 0.89f, body.getLinearVelocity().y * 0.89f);
				body.applyForceToCenter(new Vector2(forcePonderation * forcex, forcePonderation * forcey), true);

				if (Math.abs(forcex) < 2 && Math.abs(forcey) < 2) {
					body.setLinearVelocity(0, 0);
					moveTo = null;// stops on move when reach the target
				}
				
			} else {// impulse movement
				
				// dst2 is the squared distance; the jelly is stopped on the first update where it
				// grows, e.g. 400, 100, 25, 36 stops at 36 because the target was passed.
				float actualDst = moveTo.dst2(body.getPosition());
				if (actualDst > distance) {
					
					// if the distance grows again, the target has been passed:
					// stop the jelly
					body.setLinearVelocity(0, 0);
					moveTo = null;// stops on move when reach the target
					this.distance = 50000;
					
				} else {
					// otherwise, lower the distance
					this.distance = actualDst;
				}
			}
		}

		// auto stop once the jelly has nearly stopped
		if (isMovable && isMoving && body.getLinearVelocity().len2() <= 0.2f) {
			GameActivity.getScoremanager().moveIsEnded();
			body.setLinearVelocity(0, 0);
			lookAtPlayer();
			isMoving = false;
		}

		// Joints are destroyed only when this body is bodyA. Each connector is unregistered before
		// its body is destroyed, so no connector is left pointing at a destroyed body.
		if (clearBody) {
			{
				Iterator<Joint> joints = GameActivity.getLevelmanager().getLevel().mPhysicsWorld.getJoints();
				while (joints.hasNext()) {
					Joint j = joints.next();
					if (j != null && j.getBodyA() == getBody()) {
						GameActivity.getLevelmanager().getLevel().mPhysicsWorld.destroyJoint(j);
					}
				}

				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.unregisterPhysicsConnector(s1.connector);
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.destroyBody(s1.getBody());
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.unregisterPhysicsConnector(s2.connector);
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.destroyBody(s2.getBody());
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.unregisterPhysicsConnector(s3.connector);
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.destroyBody(s3.getBody());
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.unregisterPhysicsConnector(s4.connector);
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.destroyBody(s4.getBody());
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.unregisterPhysicsConnector(connector);
				GameActivity.getLevelmanager().getLevel().mPhysicsWorld.destroyBody(getBody());

			}
			return;
		}
	}

	/**
	 * Read by onSetupPhysics when the fixture and body are built; a subclass must set them before
	 * calling super.onSetupPhysics, as JBlue does.
	 */
	float density = 3;
	float elasticity = 0.6f;
	float friction = 0.5f;
	float linearDamping = 1.7f;
	float angularDamping = 2.0f;

	@Override
	protected void onSetupPhysics() {

		fixture = PhysicsFactory.createFixtureDef(density, elasticity, friction);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, fixture);
		body.setUserData(this);

		body.setLinearDamping(linearDamping);
		body.setAngularDamping(angularDamping);

		// Hooking onUpdate ties onPhysicUpdate to the connector, so per-jelly logic runs once per
		// physics step and stops once the connector is unregistered.
		connector = new PhysicsConnector(this, body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				onPhysicUpdate(pSecondsElapsed);
			}
		};

		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

	public void moveToElastic(float x, float y) {
		moveTo = new Vector2(x, y);
		elastic = true;
	}

	/**
	 * Defaults to stopOnReach = true, so the jelly halts when it passes the target.
	 */
	public void moveTo(Vector2 e_target, float speedReduction) {
		moveTo(e_target, speedReduction, true);
	}

	/**
	 * A single impulse proportional to the offset, e.g. a target 10 units right with
	 * speedReduction 5 gives 230 * 10 / 5 = 460. With stopOnReach false, moveTo is left unchanged,
	 * so only damping and the end-of-move check stop the jelly.
	 */
	public void moveTo(Vector2 e_target, float speedReduction, boolean stopOnReach) {
		body.setLinearVelocity(0, 0);

		if (stopOnReach)
			moveTo = e_target;
		elastic = false;

		float multiplier = 230;
		Vector2 impulse = new Vector2(
		multiplier * (e_target.x - body.getPosition().x) / speedReduction, multiplier * (e_target.y - body.getPosition().y) / speedReduction);
		body.applyLinearImpulse(impulse, body.getWorldCenter(), true);

	}

	/**
	 * Water death needs all four sensors in water at once; a partly submerged jelly survives.
	 */
	public void checkSensor() {
		if (s1.isInWater() && s2.isInWater() && s3.isInWater() && s4.isInWater()) {
			doWater();
		}
	}

	protected void setupJelly() {

		// Physics is set up before the sensors exist, which is why setTransform checks s1 for
		// null.
		setupPhysics();

		setSize(200, 200);

		spJelly = new AnimatedSprite(getWidth() * 0.5f, getHeight() * 0.5f, GameActivity.getTexturemanager().getTiledTexture("jellies/jellies.png", 5, 5), GameActivity
		.get().getVertexBufferObjectManager()) {
			@Override
			public void setRotation(float pRotation) {
				super.setRotation(pRotation);
				if (spEye != null && isTargeting)
					spEye.setRotation(pRotation);
			}
		};
		spJelly.setSize(size, size);

		spJelly.stopAnimation(color);
		spJelly.registerEntityModifier(GameActivity.getAnimatormanager().getJellyModifier());

		this.attachChild(spJelly);

		spEye = new AnimatedSprite(getWidth() * 0.5f, getHeight() * 0.5f, GameActivity.getTexturemanager().getTiledTexture("jellies/jellies.png", 5, 5), GameActivity
		.get().getVertexBufferObjectManager());
		spEye.stopAnimation(20);
		spEye.setSize(size, size);
		this.attachChild(spEye);

		target = new Sprite(spEye.getWidth() * 0.5f, spEye.getHeight() * 3, GameActivity.getTexturemanager().getTiledTexture("jellies/arrow.png", 1, 1), GameActivity.get()
		.getVertexBufferObjectManager());
		target.setAnchorCenterY(0);
		spEye.attachChild(target);

		// initial values
		target.setAlpha(0);
		target.setScale(0);
		target.setVisible(false);

		// allow touch event for the jelly
		GameActivity.getLevelmanager().getLevel().registerTouchArea(this);

		s1 = new JellySensor(this, 1);
		s2 = new JellySensor(this, 2);
		s3 = new JellySensor(this, 3);
		s4 = new JellySensor(this, 4);
	}

	public void setTransform(float pX, float pY, float angle) {
		super.setTransform(pX, pY, angle);

		if (s1 != null) {
			s1.setTransform(pX, pY, angle);
			s2.setTransform(pX, pY, angle);
			s3.setTransform(pX, pY, angle);
			s4.setTransform(pX, pY, angle);
		}

	}

	public void beginTarget(TouchEvent pSceneTouchEvent) {
		spJelly.clearEntityModifiers();
		target.setVisible(true);
		GameActivity.getLevelmanager().getMainGame().setDragTarget(this);
		isTargeting = true;
		body.setAngularVelocity(0);

		setZIndex(5);
		GameActivity.getMusicmanager().playSound(MusicManager.S_J_DRAG);

	}

	public void dragTarget(TouchEvent pSceneTouchEvent) {
		if (!isDie) {
			this.currentpSceneTouchEvent = pSceneTouchEvent;
			refreshTarget();
		}
	}

	public void throwTarget(TouchEvent pSceneTouchEvent) {
		if (!isDie) {
			target.setVisible(false);
			target.setAlpha(0);
			target.setScale(0);

			this.currentpSceneTouchEvent = pSceneTouchEvent;

			GameActivity.getMusicmanager().playSound(MusicManager.S_J_THROW);
			refreshTarget();
			// 180 is the clamp value from refreshTarget (150 + threshold 30), so this counts
			// full-power throws.
			if (targetPower == 180)
				GameActivity.getSocialmanager().incrementAchievement(R.string.achievement_speed_daemon, 1);
	
			resetJellyAnim();
			isTargeting = false;
	
			// Both components are zero when cancelTarget ran because the pull stayed under the
			// threshold, so releasing there throws nothing.
			if (realpX == 0 && realpY == 0)
				isMoving = false;
	
			else {
				GameActivity.getLevelmanager().getMainGame().jellySpeak("Whoosh", this, JellySpeack.MOVE);
				applyImpulse();
				GameActivity.getScoremanager().moveIsBegin();
			}
	
			GameActivity.getLevelmanager().getMainGame().setDragTarget(null);
			
		}
	}

	public void prepareImpulseTarget(Vector2 vect) {
		realpX = vect.x;
		realpY = vect.y;
	}

	/**
	 * Converts a power and an angle into the offset that applyImpulse negates. For angle 0 and
	 * power 154, cos(90°) = 0 and sin(90°) = 1, so realpX = 0 and realpY = -77; with
	 * forcePonderation 10, the impulse is (0, 770).
	 */
	public void prepareImpulseValues(float power, float angle) {
		realpX = (float) (Math.cos(Math.toRadians(angle + 90)) * power) * 0.5f;
		realpY = -1 * (float) (Math.sin(Math.toRadians(angle + 90)) * power) * 0.5f;
	}

	public void applyImpulse() {

		// apply impulse
		isMoving = true;
		body.applyLinearImpulse(new Vector2(-realpX * forcePonderation, -realpY * forcePonderation), body.getWorldCenter(), true);

		// focus the camera on it
		GameActivity.getLevelmanager().getMainGame().camSetMax();
		GameActivity.get().mCamera.setChaseEntity(this);
	}

	/**
	 * Zeroing realpX/realpY is how throwTarget tells that the pull was too short to launch.
	 */
	public void cancelTarget(boolean resetAnim) {

		spEye.stopAnimation(20);
		spEye.setColor(1, 1, 1);
		spJelly.stopAnimation(color);
		target.setAlpha(0);

		// we consider there is currently no target
		realpX = 0;
		realpY = 0;
		if (resetAnim)
			resetJellyAnim();
	}

	protected void refreshTarget() {
		if (!isDie) {

				if (currentpSceneTouchEvent != null) {
					// The decal offsets turn scene touch coordinates into the same space as
					// getX/getY.
					lastX = currentpSceneTouchEvent.getX() - GameActivity.getLevelmanager().getMainGame().decalX;
					lastY = currentpSceneTouchEvent.getY() - GameActivity.getLevelmanager().getMainGame().decalY;
				}

				if (isTargeting) {
					// rotate the target
					targetAngle = -getRotation() + (float) Math.toDegrees(Math.atan2(this.getX() - lastX, this.getY() - lastY));

					// Half the touch distance: a touch 200 units away gives 100. Under 30 the aim
					// is cancelled, and above 180 it is clamped. realPower = (100 - 30) * 2.2 =
					// 154, so the launch starts from zero at the threshold.
					targetPower = (float) Math.pow(Math.pow(lastX - this.getX(), 2) + Math.pow(lastY - this.getY(), 2), 0.5) * 0.5f;

					float threshold = 30;

					if (targetPower > threshold) {

						if (targetPower > 150 + threshold)
							targetPower = 150 + threshold;
						spJelly.stopAnimation(color + 1);
						spEye.stopAnimation(21);

						// set the target power and angle
						realAngle = (float) Math.toDegrees(Math.atan2(this.getX() - lastX, this.getY() - lastY));
						realPower = (targetPower - threshold) * 2.2f;
						targetpX = (float) (Math.cos(Math.toRadians(targetAngle + 90)) * targetPower) * 0.5f;
						targetpY = -1 * (float) (Math.sin(Math.toRadians(targetAngle + 90)) * targetPower) * 0.5f;
						prepareImpulseValues(realPower, realAngle);

						// Stretches the body sprite along the pull, e.g. power 100 on a 90-high
						// sprite gives a Y scale of about 2.1.
						float scaley = (targetPower + spJelly.getHeight()) / spJelly.getHeight();
						spJelly.setPosition(targetpX + getWidth() * 0.5f, targetpY + getHeight() * 0.5f);
						if (scaley > 1)
							spJelly.setScale(1, scaley);
						spJelly.setRotation(targetAngle);

						// As the power rises toward 500, the eye tints redder and the arrow
						// becomes more opaque; with the clamp at 180, red never goes below 0.64.
						float red = (500 - targetPower) / 500;
						target.setAlpha(targetPower / 500);
						target.setScaleY(13 * realPower / 500);
						target.setScaleX(3 * realPower / 500);

						spEye.setColor(1, red, red);
					} else {
						cancelTarget(false);
					}
				}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// A drag starts only on touch-down, when no other jelly is being dragged, moves remain,
		// and this jelly is neither moving nor teleporting.
		if (pSceneTouchEvent.isActionDown() && !GameActivity.getLevelmanager().getMainGame().isDragJelly() && GameActivity.getScoremanager().remainingMoves > 0 && !isMoving && isMovable) {

			// lock other touched
			GameActivity.getLevelmanager().getLevel().toggleGesture(false);
			GameActivity.getLevelmanager().getMainGame().setFocus(this, false);
			
			
			beginTarget(pSceneTouchEvent);
		}
		
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void setRotation(float pRotation) {

		if (!isTargeting) {

			// When not aiming, the sprite is counter-rotated by the same angle so the jelly art
			// stays upright while the body rolls; while aiming, refreshTarget owns the rotation.
			pRotation %= 360;
			super.setRotation(pRotation);
			spJelly.setRotation(-pRotation);

		}

	}

	/**
	 * Loops a long random pause on frame 20 (4 to 7.5 s) followed by a blink with a shorter random
	 * hold in the middle.
	 */
	public void animateEye() {
		// animate sprite
		spEye
		.animate(new long[] { (long) (5000 * MathUtils.random(0.8f, 1.5f)), 75, 75, (long) (MathUtils
		.random(0.8f, 1.5f) * 500), 75, 75, (long) (MathUtils.random(0.8f, 1.5f) * 500), }, new int[] {
		20, 22, 23, 24, 23, 22, 20 }, true);
	}
	/**
	 * Plays one blink with a 400 to 750 ms hold, then hands over to the idle animateEye loop; a
	 * dead jelly keeps its current eye frames.
	 */
	public void lookAtPlayer() {
		if (!isDie) {
			spEye
			.animate(new long[] { 
			75, 75,
			(long) (MathUtils.random(0.8f, 1.5f) * 500),
			75, 75}, 
			new int[] {
			22, 23, 24, 23, 22 }, false,new AnimatedSprite.IAnimationListener() {

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
				}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {
				}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					animateEye();
				}
			});
		}
	}

	/**
	 * Clears the stretch, tint and aiming rotation offset, re-centres the body sprite at scale 1.2
	 * and restarts the idle animations.
	 */
	private void resetJellyAnim() {

		// restore eye animation
		spEye.clearEntityModifiers();
		spJelly.clearEntityModifiers();
		
		spEye.stopAnimation(20);
		spEye.setColor(1, 1, 1, 1);
		spJelly.stopAnimation(color);

		// restore jelly scale
		spJelly.setScale(1.2f);
		spJelly.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);

		animateEye();
		spJelly.registerEntityModifier(GameActivity.getAnimatormanager().getJellyModifier());

		// restore z index
		setZIndex(1);

	}

}
