/*
 * Builds a world map from a polyline. It walks the vertices from last to second, places one level
 * dot per vertex loaded from the database, puts a boat at three fixed positions, and strings small
 * eye steps between vertices while progress stays unlocked. The unlocked flag falls once a level
 * has no best score, or once a boat needs more stars than the player has; that boat is kept for
 * the automatic dialog. doAppear, doLeave and doAddUser pass their calls on to child entities, and
 * the polyline also becomes a static chain body.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelInfos;
import com.torneto.jellymonsters.hud.dialogs.DiagWorld;
import com.torneto.jellymonsters.objects.LevelBoat;
import com.torneto.jellymonsters.objects.LevelDot;
import com.torneto.jellymonsters.objects.LevelDotEye;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.interfaces.IAppearable;
import com.torneto.lib.interfaces.IFbAddUser;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBWorld;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class LevelPath extends Polygon implements IAppearable, IFbAddUser {

	protected LevelBoat dispBoat = null;
	/**
	 * Squared distance, in map units, above which addStep keeps splitting a segment.
	 */
	float threshold = 50;
	
	public LevelPath(String points, TMXProperties<TMXObjectProperty> props) {
		super(points, props);

		DBWorld.getByCode(DBWorld.SLEEPINGHILLS);

		GameActivity.get().mCamera.setCenterDirect(0, 0);
		
		int j = 0;
		boolean unlocked = true;
		DBLevel lvl = null;
		// First level id of the current world: world 1 starts at 1, world 2 at 31.
		int actualLevel = GameActivity.getPlayermanager().getActualWorld() * 30 - 29;
		// Vertex 0 is never visited. Positions j 0 to 9 get levels 1 to 10, j 10 a boat, j 11 to
		// 20 levels 11 to 20, j 21 a boat, j 22 to 31 levels 21 to 30, and j 32 a boat, which
		// gives 30 levels per world.
		for (int i = vectors.size(); i > 1; i--) {
			Vector2 vect = vectors.get(i-1);
			if (j == 10 || j == 21 || j == 32) {
				// A boat reuses the level loaded at the previous position, and map coordinates are
				// scaled by 32 to pixels.
				if (lvl != null) {

					if (lvl.getBestscore() == 0)  unlocked=false;

					LevelBoat boat = new LevelBoat(unlocked, vect.x*32, vect.y*32, lvl);
					this.attachChild(boat);
					boat.setAlpha(0);
					boat.doAppear(j*0.10f);
					GameActivity.getLevelmanager().getLevel().registerTouchArea(boat);

					// Only the first boat the player lacks stars for is stored, because unlocked
					// is false after it.
					if (unlocked && GameActivity.getPlayermanager().getTotalStars() < boat.neededStars) {
						unlocked = false;
						dispBoat = boat;
					}
					
					
				}
			} else {
				lvl = DBLevel.getDao().queryForId(actualLevel+"");
				actualLevel++;
				if (lvl != null) {
					LevelDot dot = new LevelDot(lvl, unlocked, vect.x*32, vect.y*32);
					this.attachChild(dot);

					dot.setAlpha(0);
					dot.doAppear(0.1f*j);

					GameActivity.getLevelmanager().getLevel().registerTouchArea(dot);
					// The camera follows the current level's dot. With no current level, each
					// unlocked dot replaces the last, ending on the first dot without a best
					// score.
					if (GameActivity.getLevelmanager().getCurrentLevel() != null && GameActivity.getLevelmanager().getCurrentLevel().getId() == lvl.getId() ) {
						GameActivity.get().mCamera.setChaseEntity(dot);
					}
					if (unlocked && GameActivity.getLevelmanager().getCurrentLevel() == null) {
						GameActivity.get().mCamera.setChaseEntity(dot);
					}
					
					// Locks every later position, but only after this level's own dot was created
					// unlocked.
					if (lvl.getBestscore() == 0)  unlocked=false;

				}
			}
			// Eye steps link this vertex to the next one only while still unlocked; the last pair
			// is handled at i equal to 3.
			if (unlocked && i > 2) {
				addStep(vect, vectors.get(i-2),j);
			}

			j++;
		}

		if (GameActivity.getSocialmanager().fbuser != null) {
			for (FacebookUser user : GameActivity.getSocialmanager().userApp) {
				if (user.loadComplete) doAddUser(user);
			}
		}

	}


	/**
	 * Places an eye at the midpoint and recurses on both halves while the endpoints' squared
	 * distance exceeds threshold. Example: endpoints 10 units apart give 100, above 50, so the
	 * segment splits; each half is then 5 apart, giving 25, so three eyes are placed in all.
	 */
	protected void addStep(Vector2 v1, Vector2 v2, int nb) {
		Vector2 target = Vector2Pool.obtain((v1.x+v2.x)*0.5f, (v1.y+v2.y)*0.5f);
		LevelDotEye step = new LevelDotEye(target.x*32, target.y*32);
		this.attachChild(step);
		step.doAppear(0.05f+nb*0.1f);

		if (v1.dst2(v2) > threshold) {
			addStep(v1, target, nb);
			addStep(target, v2, nb);
		}
		
		// Returned to the pool only after the recursive calls that used it as an endpoint.
		Vector2Pool.recycle(target);
	}

	@Override
	protected void onSetupPhysics() {

		fixture = PhysicsFactory.createFixtureDef(0, 0f, 0.5f);
		body = PhysicsFactory.createChainBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				vectors.toArray(new Vector2[vectors.size()]), BodyDef.BodyType.StaticBody, fixture,1);

		body.setUserData(this);

		connector = new PhysicsConnector(this, body,true, true);
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

	@Override
	public void doAppear(float delay) {
		for (int i=0; i<getChildCount(); i++) {
			if (getChildByIndex(i) instanceof Button) {
				((Button) getChildByIndex(i)).doAppear(0);
			}
		}
		
		
		// Runs once, because the delayed callback clears the auto dialog flag after showing a
		// world, boat or level dialog.
		if (GameActivity.getLevelmanager().isAutoDialog() && GameActivity.getLevelmanager().getCurrentLevel() != null) {

			this.registerEntityModifier(new DelayModifier(1.5f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Level 31 opens the dialog for the next world instead of a level dialog.
					if (GameActivity.getLevelmanager().getCurrentLevel() != null && GameActivity.getLevelmanager().getCurrentLevel().getLevel() == 31) {
						GameActivity.getScenemanager().getHud().dispDialog(new DiagWorld(1,GameActivity.getPlayermanager().getActualWorld()+1, DiagWorld.totalNb ));
					} else {
						if (dispBoat != null) {
							dispBoat.showDiag();
						} else {
							GameActivity.getScenemanager().getHud().dispDialog(new DiagLevelInfos(GameActivity.getLevelmanager().getCurrentLevel(),true));
						}
					}
					
					GameActivity.getLevelmanager().setAutoDialog(false);
				}
			});
		}

	}
	@Override
	public void doLeave(float delay) {
		for (int i=0; i<getChildCount(); i++) {
			if (getChildByIndex(i) instanceof Button) {
				((Button) getChildByIndex(i)).doLeave(0);
			}
		}
	}

	@Override
	public void doAddUser(FacebookUser user) {
		for (int i=0; i<getChildCount(); i++) {
			if (getChildByIndex(i) instanceof IFbAddUser) {
				((IFbAddUser) getChildByIndex(i)).doAddUser(user);
			}
		}
	}

}
