package com.torneto.jellymonsters.scene.game;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.TMX.TMXPreReader;
import com.torneto.jellymonsters.hud.dialogs.DiagHelp;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelEnd;
import com.torneto.jellymonsters.managers.ScoreManager;
import com.torneto.jellymonsters.objects.JellySpeack;
import com.torneto.jellymonsters.objects.physics.APhysicObject;
import com.torneto.jellymonsters.objects.physics.Bird;
import com.torneto.jellymonsters.objects.physics.Bumper;
import com.torneto.jellymonsters.objects.physics.Stone;
import com.torneto.jellymonsters.objects.physics.Teleport;
import com.torneto.jellymonsters.objects.physics.Water;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;
import com.torneto.jellymonsters.objects.physics.jellies.JellySensor;
import com.torneto.jellymonsters.objects.physics.tasks.MoveTo;
import com.torneto.lib.JustGameActivity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

/**
 * Level scene: keeps the yellow jellies still in play, the teleports, the board, the jelly under
 * drag, and a contact listener that only lets bodies on the same layer collide.
 */
public class MainGame extends GameLevel {


	public List<Jelly> yellowJellies;
	public List<Teleport> teleports;
	Board board;
	public Board getBoard() { return board; }
	Jelly jFocus;
	Jelly jDragtarget;



	/*------------------------------------
	 * 
	 * INIT
	 * 
	 *------------------------------------*/
	public MainGame() {

		//counter of "level played"
		ScoreManager.playedLevels ++;
		//removing a player life if level need
		if( GameActivity.getPlayermanager().lifeIsNeed( GameActivity.getLevelmanager().getCurrentLevel() ) ){
			// Runs each time this scene is built, so a life is spent on every attempt at a level
			// that needs one.
			GameActivity.getPlayermanager().remLife();
		}

		// A 400 px margin surrounds the board on every side: a 1000 px wide board is centred at x
		// = 500 + 400 = 900, and the bounds are 1000 + 800 = 1800 wide.
		decalX = 400f;//init internal map decal
		decalY = 400f;

		//init lists of jellies and teleports
		yellowJellies = new ArrayList<Jelly>();
		teleports = new ArrayList<Teleport>();

		//collisions
		setListener(mPhysicsWorld);

		setBackground(new EntityBackground(JustGameActivity.getScenemanager().gradiantBackground));

		//set up the board
		board = new Board(GameActivity.getLevelmanager().getCurrentLevel().getUserData2() );
		board.setPosition( board.getWidth()*0.5f + decalX, board.getHeight()*0.5f + decalY );
		attachChild(board);
		setBounds(0,0,board.getWidth()+decalX*2,board.getHeight()+decalY*2);
		board.makeObjects();//add objects from tmx file

		//calculate the values of ZOOM to the map
		ZOOM_MIN = GameActivity.getHeight()/(board.getHeight()+decalY);
		ZOOM_AUTOMIN = 0.43f;//the zoom while it auto-focousing on yellow jellies
		ZOOM_AUTOMAX = 0.9f;//max zoom in auto-focous mode
		ZOOM_MAX = 1f;
		//set up current zoom to ZOOM_MAX by default
		GameActivity.get().mCamera.setZoomFactorDirect(ZOOM_MAX);
		//focus to yellow jelly after 0.5 s ONLY for the first time
		registerEntityModifier(new DelayModifier(0.5f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				//auto zoom
				zoomCam(0.43f);

				//focus on new jelly or move slower to last focus
				if( GameActivity.getLevelmanager().previousLevel != GameActivity.getLevelmanager().getCurrentLevel().getLevel() ){
					// Storing the level here sends a replay of the same level to the else branch,
					// so the chase and help dialog come only on first entry.
					GameActivity.getLevelmanager().previousLevel = GameActivity.getLevelmanager().getCurrentLevel().getLevel();

					// Guards against a level with no yellow jelly; the chase is then skipped.
					if(yellowJellies!=null && yellowJellies.size() > 0){
						GameActivity.get().mCamera.setChaseEntity(yellowJellies.get(0));
					}

					TMXPreReader lvlinfos = GameActivity.getLevelmanager().getLvlInfo();
					//Lauch help dialog if needed
					if( GameActivity.getScoremanager().levelIsRunning 
							&& lvlinfos.helpsNb!=null ){
						//show a dialog if only one help
						if(lvlinfos.helpsNb.length ==1){
							// A single help entry is passed as both the first and the last page.
							GameActivity.getScenemanager().getHud().dispDialog(new DiagHelp(lvlinfos.helpsNb[0] ,lvlinfos.helpsNb[0]));		
						//show a dialog if helps > 1
						}else if(lvlinfos.helpsNb.length >1){
							// With more than one entry only the first two are used.
							GameActivity.getScenemanager().getHud().dispDialog(new DiagHelp(lvlinfos.helpsNb[0] ,lvlinfos.helpsNb[1]));		
						}

					}

				//move slower
				}else{
					//TODO move slower !
					GameActivity.get().mCamera.setCenterDirect(yellowJellies.get(0).getX()+decalX,yellowJellies.get(0).getY()+decalY);
				}
			}
		});
	}


	/*------------------------------------
	 * 
	 * JELLIES
	 * 
	 *------------------------------------*/

	/**
	 * Informs the manager the jelly will be deleted
	 * @param ejelly
	 * @param deathType
	 */
	public void looseAJelly(Jelly ejelly, int deathType){
		// The removed jelly stops getting touches. While the list is empty every call reports
		// noMoreJellies again, with that call's death type.
		unregisterTouchArea(ejelly);
		yellowJellies.remove(ejelly);
		if(yellowJellies.size()==0){
			GameActivity.getScoremanager().noMoreJellies(deathType);
		}
	}

	/**
	 * speak by a jelly
	 */
	public void jellySpeak(String message, Jelly jelly, int type){
		// The bubble is dropped without notice until the board and its ground exist.
		if (jelly!=null && board!=null && board.ground!=null){
			board.attachChild( new JellySpeack(message, jelly, type) );
		}
	}

	/*------------------------------------
	 * 
	 * OBJECTS
	 * 
	 *------------------------------------*/
	/**
	 * send an object to a other position
	 * @param teleport
	 * @param object
	 */
	public void teleportObject(Teleport teleport, APhysicObject object){

		// The partner is the teleport with the same id but another X; a teleport sharing both is
		// taken as the source. Every such partner acts, in list order.
		for (Teleport tele : teleports) {
			if (tele.getX() != teleport.getX() && tele.id == teleport.id) {
				//disactivate the teleport to prevent retro-teleportation
				//(teleported to an other teleport after teleportation)
				switchTeleport(teleport.id, false);

				//teleport at the correct level
				object.level = tele.level;
				//teleport this object
				if(object instanceof Jelly){
					((Jelly)object).doTeleport(teleport, tele);

					// Calls through the level manager's main game rather than this instance.
					GameActivity.getLevelmanager().getMainGame().jellySpeak("Woooch", (Jelly)object, JellySpeack.TELEPORT);
				}else{
					// Non-jellies are not moved here; a MoveTo task is queued instead.
					physicTasks.add(new MoveTo(object,tele.getX(),tele.getY()));
				}
			}
		}

	}

	/**
	 * Activated or not a teleport
	 * If a teleport if desactivated, its not teleport
	 * @param idTele
	 * @param activate
	 */
	public void switchTeleport(int idTele, boolean activate){
		// Covers every teleport with this id, so both ends of a pair switch together; endContact
		// switches them back on.
		for (Teleport tele : teleports) {
			if (tele.id == idTele) {
				tele.activated = activate;
			}
		}
	}

	/*------------------------------------
	 * 
	 * FOCUS and DRAG
	 * 
	 *------------------------------------*/
	/**
	 * set the focus to a jelly
	 * may be call to change a jelly status
	 * may be call to do a specific jelly sound
	 * may be call to switch camera focus 
	 * @param ejelly Jelly
	 * @param camset to change or not the camera
	 */
	public void setFocus(Jelly ejelly, boolean camset){
		// looseFocus runs only when the focus moves to another jelly; focusing the same jelly
		// again only repeats gotFocus. Null clears the focus.
		if(jFocus!=null && jFocus!=ejelly){ jFocus.looseFocus(); }
		jFocus = ejelly;
		if(ejelly!=null){ 
			ejelly.gotFocus();
			if(camset){
				// Centres at once, then chases, so the camera jumps instead of panning.
				GameActivity.get().mCamera.setCenterDirect(ejelly.getSceneCenterCoordinates()[0], ejelly.getSceneCenterCoordinates()[1]);
				GameActivity.get().mCamera.setChaseEntity(ejelly);
			}
		}
	}

	/**
	 * switch jelly focus on the current jelly list
	 */
	public void nextFocus(){
		// The current focus is found by equal X, not by reference. The search wraps to the first
		// jelly when the focus is last, gone or null.
		Jelly nextfocus = null;

		if(yellowJellies!=null && yellowJellies.size()>0){
			if(jFocus!=null){
				boolean getNext = false;
				for (Jelly ej : yellowJellies) {
					if(getNext){
						nextfocus = ej;
						break;
					}
					if(ej.getX()==jFocus.getX()){
						getNext = true;
					}
				}
			}
			if(nextfocus==null){
				nextfocus = yellowJellies.get(0);
			}
			setFocus(nextfocus, true);
		}
	}

	/**
	 * Set a target to drag (stone only)
	 * @param jelly
	 */
	public void setDragTarget(Jelly jelly){
		jDragtarget = jelly;
		// Re-sorts so the target is drawn over the jelly.
		sortChildren();//dislpay target list over jelly
	}

	/**
	 * check if a Jelly is dragging a target
	 */
	public boolean isDragJelly(){
		return jDragtarget!=null? true : false ;
	}


	/*------------------------------------
	 * 
	 * TOUCH
	 * 
	 *------------------------------------*/
	/**
	 * catch touch events
	 * intercept drag event for jelly target
	 * give event to objects
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)  {

		boolean handleTouch = true;
		//throw the target in case of multi touch
		if( pSceneTouchEvent.isActionDown() && pSceneTouchEvent.getPointerID()==1 ){
			// A second finger (pointer 1) going down cancels a running drag.
			if(jDragtarget!=null){
				//throw the target in case of multi touch
				jDragtarget.cancelTarget(true);
				jDragtarget = null;
			}
		}
		//manage a target to launch
		if(jDragtarget!=null){

			//drag the target
			jDragtarget.dragTarget(pSceneTouchEvent);


			// Only the release of the pointer that started the drag throws the target.
			if(pSceneTouchEvent.isActionUp() && pSceneTouchEvent.getPointerID()==jDragtarget.currentpSceneTouchEvent.getPointerID()){
				//throw the target (only the good one)
				jDragtarget.throwTarget(pSceneTouchEvent);
			}

			//manage all touch elements
		}else{

			// Scene touch areas get the event only when no drag is running; during a drag every
			// event is reported as handled.
			handleTouch = super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		}

		return handleTouch;
	}

	/*------------------------------------
	 * 
	 * COLLISIONS
	 * 
	 *------------------------------------*/
	/**
	 * listener of collisions
	 * @param mGamePhysicsWorld
	 * @return boolean true if it's OK
	 */
	public boolean setListener(PhysicsWorld mGamePhysicsWorld) {

		mGamePhysicsWorld.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact pContact) {

				// Every body must carry an APhysicObject as user data, or the cast fails.
				APhysicObject uA = (APhysicObject) pContact.getFixtureA().getBody().getUserData();
				APhysicObject uB = (APhysicObject) pContact.getFixtureB().getBody().getUserData();

				// ====================================================================
				// OBJECT hits
				// ====================================================================
				//On the jelly who need to know who he hits
				if(!(uB instanceof Bird) ){ uA.doHit(uB); }
				// A bird is told what it hits, but the other body is not told it hit a bird.
				if(!(uA instanceof Bird) ){uB.doHit(uA);}

				// ====================================================================
				// SENSORS
				// ====================================================================
				//sensors
				if(uA instanceof JellySensor && uB instanceof APhysicObject){
					((JellySensor)uA).doSensor(uB, true);
				}else if(uB instanceof JellySensor && uA instanceof APhysicObject){
					((JellySensor)uB).doSensor(uA, true);
				}

				// ====================================================================
				// OBJECTS
				// ====================================================================
				//stones
				if(uA instanceof Stone || uB instanceof Stone){
					Jelly jelly = null;
					if(uA instanceof Jelly){ jelly = (Jelly)uA; jellySpeak("paf",jelly,JellySpeack.STONE);
					}else if(uB instanceof Jelly){ jelly = (Jelly)uB; jellySpeak("pif",jelly,JellySpeack.STONE); }
					// Assumes the other body is the stone, so water must meet a stone here.
					if(uA instanceof Water){
						((Stone)uB).doWater();
						//TODO play sound
					}else if(uB instanceof Water){
						((Stone)uA).doWater();
					}
				}

				// ====================================================================
				// JELLIES
				// ====================================================================
				//check if jellies hit
				if(uB instanceof Jelly && uA instanceof Jelly){
					((Jelly)uA).doJellyJelly();
					((Jelly)uB).doJellyJelly();
				}

				//change a body speed if their hits a bumper (once a hit, on the layer it hits)
				if(uA.level == uB.level){
					// beginContact also fires across layers, where preSolve only disables the
					// response, so the bumper boost is checked by layer. Velocity (2, -4) becomes
					// (3, -6).
					if(uA instanceof Bumper && uB instanceof Jelly){
						((Jelly)uB).body.setLinearVelocity(((Jelly)uB).body.getLinearVelocity().scl(1.5f));
					}else if(uB instanceof Bumper && uA instanceof Jelly){
						((Jelly)uA).body.setLinearVelocity(((Jelly)uA).body.getLinearVelocity().scl(1.5f));
					}
				}

			}

			@Override
			public void endContact(Contact pContact) {
				// Plain Object and instanceof checks, so user data that is not an APhysicObject is
				// skipped here.
				Object uA = pContact.getFixtureA().getBody().getUserData();
				Object uB = pContact.getFixtureB().getBody().getUserData();

				//sensors
				if(uA instanceof JellySensor && uB instanceof APhysicObject){
					((JellySensor)uA).doSensor((APhysicObject)uB, false);
				}else if(uB instanceof JellySensor && uA instanceof APhysicObject){
					((JellySensor)uB).doSensor((APhysicObject)uA, false);
				}else{
					
					//check teleports
					if(uA instanceof Teleport ){
						// Leaving either end of a pair re-arms both ends.
						switchTeleport(((Teleport)uA).id, true);
					}else if(uB instanceof Teleport ){
						switchTeleport(((Teleport)uB).id, true);
					}
				}


			}

			@Override
			public void preSolve(Contact pContact, Manifold pOldManifold) {
				APhysicObject uA = (APhysicObject) pContact.getFixtureA().getBody().getUserData();
				APhysicObject uB = (APhysicObject) pContact.getFixtureB().getBody().getUserData();

				//check layer
				//moving only object of the same layer
				if(uA.level != uB.level   ){
					// Box2D re-enables a contact each step, so it has to be disabled again in
					// every preSolve while the layers differ.
					pContact.setEnabled(false);
				}
			}

			@Override
			public void postSolve(Contact pContact, ContactImpulse pImpulse) {


			}
		});
		return true;
	}

	/*------------------------------------
	 * 
	 * CAMERA
	 * 
	 *------------------------------------*/


	/**
	 * set the camera max velocity and zoom change
	 */
	@Override
	public void camSetMax(){
		GameActivity.get().mCamera.setMaxVelocityY(700.0f);
		GameActivity.get().mCamera.setMaxVelocityX(800.0f);
		// Caps how fast the zoom factor may change.
		GameActivity.get().mCamera.setMaxZoomFactorChange(0.4f);//max chiffre de progression du zoom
	}
	

	/*------------------------------------
	 * 
	 * DRAW
	 * 
	 *------------------------------------*/
	/**
	 * Sort the both layers
	 * First sort mainlayer
	 * Sencond sort board
	 * Third sort ground
	 */
	@Override
	public void sortChildren(){
		// Order: this scene, then the board, then its ground.
		super.sortChildren();
		if(board!=null){
			board.sortChildren();
			if(board.ground!=null){
				board.ground.sortChildren();
			}
		}
	}

	/*------------------------------------
	 * 
	 * LEVEL INIT and STATUS
	 * 
	 *------------------------------------*/

	@Override
	protected void prepareLevel() {
		//may be override
	}

	/**
	 * end the leven and display the score
	 * - stop level
	 * - clear any thinks
	 * - display the dialog with score and add scores
	 */
	@Override
	public void levelEnding(){
		// Clearing the flag first makes later calls do nothing.
		if(GameActivity.getScoremanager().levelIsRunning){
			GameActivity.getScoremanager().levelIsRunning = false;

			//end of level
			zoomCam(ZOOM_MAX);
			if(GameActivity.getScoremanager().status == ScoreManager.SUCCESS){
				GameActivity.getMusicmanager().playVictoryMusic();
			} else {
				GameActivity.getMusicmanager().playLooseMusic();
				// Only failures count as lost levels.
				ScoreManager.looseLevels++;
			}

			//use a waiting timer before displays score board
			//this allow the jellies die or get to the exit door
			registerEntityModifier(new DelayModifier(2f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// After 2 s no touch or update handler runs on this scene; only the dialog
					// remains active.
					clearTouchAreas();
					clearUpdateHandlers();//save the CPU
					GameActivity.getScenemanager().getHud().dispDialog(new DiagLevelEnd());
				}
			});
		}
	}

	/**
	 * allow to see menu if the level still running
	 */
	@Override
	public void showMenu() {
		// While the level is not running the menu request is ignored.
		if(GameActivity.getScoremanager().levelIsRunning){
			super.showMenu();
		}

	}
}
