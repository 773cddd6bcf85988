/*
 * A game scene that owns the level's Box2D world and lets the player drag the camera. After each
 * update, the world runs and removes every queued Task in order, so changes to bodies requested
 * elsewhere happen outside the step. Dragging pulls a camera-centre body with a mouse joint
 * anchored to a static ground body, while the camera chases that body.
 */
package com.torneto.jellymonsters.scene.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagPauseGame;
import com.torneto.jellymonsters.objects.physics.Mouse;
import com.torneto.jellymonsters.objects.physics.tasks.Task;
import com.torneto.jellymonsters.scene.menus.PinchDragScene;
import com.torneto.lib.interfaces.IAppearable;

import java.util.ArrayList;
import java.util.List;

import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.detector.ScrollDetector;

public class GameLevel extends PinchDragScene implements IAppearable
{

	public float decalX=0,decalY=0;
	
	public List<Task> physicTasks=new ArrayList<Task>();
	
	/**
	 * The arguments are 60 steps per second, at most 1 step per update, zero gravity, sleeping
	 * allowed, and 8 velocity and 4 position iterations.
	 */
	public PhysicsWorld mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, 0), true, 8, 4) {
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			super.onUpdate(pSecondsElapsed);
			physicUpdate();
		}
	};
	
	protected Body mGroundBody;
	 
	protected Mouse camCenter;	
	
	public GameLevel()
	{
		super();

		registerUpdateHandler(this.mPhysicsWorld);
		
		// A default BodyDef gives a static body, which serves as the fixed end of the drag mouse
		// joint.
		mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		camCenter=new Mouse();
		attachChild(camCenter);
	}


	public void doAppear(float delay) 
	{
		setPause(false);
	}

	public void doLeave(float delay) 
	{
		setPause(true);
	}

	@Override
	public void showMenu() 
	{		
		GameActivity.getScenemanager().getHud().dispDialog(new DiagPauseGame());
	}

	protected void physicUpdate() 
	{
		// The queue drains front to back; a task that queues another during doIt gets that one run
		// in the same pass.
		while (physicTasks.size()>0)
		{
			physicTasks.remove(0).doIt();
		}
	}
	

	
    /* DRAG N DROP */
    
    private MouseJoint mMouseJointActive; 
	

	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,final float pDistanceY) 
	{

		if (this.mMouseJointActive == null) {
			this.mMouseJointActive = this.createMouseJoint();
		}
		{
			camFreeMax();
			isDrag = true;	
			
			GameActivity.get().mCamera.setChaseEntity(camCenter);
		}
	}


	@Override
	public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,final float pDistanceY) 
	{
		if (this.mMouseJointActive != null) {
			
			// Finger movement becomes a target shift in metres: doubled, divided by zoom and
			// device ratio, then divided by 32 pixels per metre. With zoom 1 and ratio 1, a
			// 16-pixel move shifts x by -1 metre.
			float x=camCenter.getBody().getWorldCenter().x - 2*pDistanceX/(GameActivity.get().mCamera.getZoomFactor()*GameActivity.get().deviceWidthRatio)/32;
			float y=camCenter.getBody().getWorldCenter().y + 2*pDistanceY/(GameActivity.get().mCamera.getZoomFactor()*GameActivity.get().deviceHeightRatio)/32;

			Vector2 vec=Vector2Pool.obtain(x,y);
			this.mMouseJointActive.setTarget(vec);
			Vector2Pool.recycle(vec);
			
		}		
	}

	@Override
	public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,final float pDistanceY)
	{
		if (this.mMouseJointActive != null) {
			this.mPhysicsWorld.destroyJoint(this.mMouseJointActive);
			this.mMouseJointActive = null;
			
		}
		isDrag = false;

	}

    public MouseJoint createMouseJoint()
	{
		final Body body = camCenter.getBody();
		final MouseJointDef mouseJointDef = new MouseJointDef();
		
		// The body is first moved to the camera centre, so the joint target starts where the view
		// already is.
		camCenter.setTransform(GameActivity.get().mCamera.getCenterX(), GameActivity.get().mCamera.getCenterY());
		mouseJointDef.bodyA = mGroundBody;
		mouseJointDef.bodyB = body;
		// Scaling by mass gives the same pull whatever the body's mass.
		mouseJointDef.maxForce = 700 * body.getMass();
		mouseJointDef.collideConnected = false;
		mouseJointDef.target.set(body.getWorldCenter());
		
		return (MouseJoint)this.mPhysicsWorld.createJoint(mouseJointDef);
	}
	

    
}
