package com.torneto.jellymonsters.scene.game;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.TMX.TMXLoader;
import com.torneto.jellymonsters.TMX.TMXTiledMap;
import com.torneto.jellymonsters.effects.SPWater2Rect;
import com.torneto.jellymonsters.objects.physics.APhysicObject;
import com.torneto.jellymonsters.objects.physics.LevelPath;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.interfaces.IFbAddUser;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Board of one world: loads its TMX map, builds the level path from its objects and passes
 * Facebook users on to that path.
 */
public class Map extends Entity implements IFbAddUser{

	private static final String LEVEL = "Level";
	public LevelPath levelPath;
	TMXLayer ground;
	TMXTiledMap mTMXMap;
	public float CENTERX ;
	public float CENTERY ;

	/*------------------------------------
	 * 
	 * INIT
	 * 
	 *------------------------------------*/
	public Map(String levelrefraction) {

		//loading TMX file
		final TMXLoader tmxLoader = new TMXLoader(GameActivity.get().getAssets(), GameActivity.get().getTextureManager(), TextureOptions.BILINEAR, GameActivity.get().getVertexBufferObjectManager());
		// Loads "w" + world + ".tmx"; world 3 gives "w3.tmx". If loading fails the error is only
		// printed, mTMXMap stays null and the centre stays 0.
		try {
			//loading tmx of the current world with preloaded textures
			mTMXMap = tmxLoader.loadFromAssetWithPreloadedTextures("w"+GameActivity.getPlayermanager().getActualWorld()+".tmx", GameActivity.getTexturemanager().getMapTileSets() );

			//use the map size
			setSize(mTMXMap.getWidth(), mTMXMap.getHeight());

			// Half the map size; a 2048 x 1536 map gives (1024, 768), where the map itself is
			// placed.
			CENTERX = getWidth()*0.5f;
			CENTERY = getHeight()*0.5f;

			//position the board to the center of its size
			mTMXMap.setPosition(CENTERX,CENTERY);

			//improve performances
			for (TMXLayer l : mTMXMap.getTMXLayers()) {
				// Map layers are static, so they skip updates.
				l.setIgnoreUpdate(true);
				l.setChildrenIgnoreUpdate(true);
				// Uses a shader with position and texture coordinates only.
				l.setShaderProgram(PositionTextureCoordinatesShaderProgram.getInstance());
			}

			//attach the map
			attachChild( mTMXMap);

			makeObjects();//ground objects

			//water effect
				if(!GameActivity.isLowEndDevice()){
					//TODO water effect (2 layers)
					SPWater2Rect wat = new SPWater2Rect(300);
					// Square sprite, 1.3 x map height per side (1000 gives 1300 x 1300), centred,
					// with z-index -1 so that the sort below draws it behind the map.
					wat.setVisible(true);
					attachChild(wat);
					Sprite s = wat.getSprite(CENTERX, CENTERY);
					s.setZIndex(-1);
					s.setAlpha(1f);
					s.setSize(mTMXMap.getHeight()*1.3f, mTMXMap.getHeight()*1.3f );
					attachChild(s);
				}

			// Applies the z-indexes set above.
			sortChildren();//set layers order

		} catch (TMXLoadException e) {
			e.printStackTrace();
		}
	}

	/**
	 * adding a object to the ground layer
	 * and positioning it
	 * @param object
	 * @param px in pixel x coordinate
	 * @param py in pixel y coordinate
	 */
	public void addGroundObject(APhysicObject object, float px, float py){
		// Does nothing if the map failed to load; px and py are in map coordinates.
		if(mTMXMap!=null ){
			mTMXMap.attachChild(object);
			object.setTransform(px, py);
		}
	}

	/**
	 * Create a list of obstacle according to TMX objects
	 * Zone with type different to null are only correct
	 */
	public void makeObjects(){


		// Only typed objects are read, and only "Level" polygons are built; with several of them
		// levelPath keeps the last one.
		for (TMXObjectGroup objectGroup : mTMXMap.getTMXObjectGroups()) {
			for (TMXObject object : objectGroup.getTMXObjects()) {
				if(object.getType()!=null){
					APhysicObject toMake = null;//init obstacle to make to null
					
					//create an object when needed... for example :
					//Type = "Level"
					if( object.getType().compareTo(LEVEL)==0 && object.isPolygon()){
						// Exact, case-sensitive match.
						levelPath= new LevelPath(object.getPoints(), object.getTMXObjectProperties()  );
						toMake = levelPath;
					}

					if(toMake!=null){
						finalizeObstacleMaker(toMake, object.getX(), object.getY());
					}


				}
			}
		}
	}
	/**
	 * init and place obstacle in the map
	 * @param obstacle
	 * @param x
	 * @param y
	 */
	protected void finalizeObstacleMaker(APhysicObject obstacle, float x, float y){
		// TMX counts y from the top, the scene from the bottom. With height 1000, y 100 and
		// obstacle height 50, y = 1000 - 100 - 25 = 875; x 200 with width 80 gives 240.
		mTMXMap.attachChild(obstacle);
		//inverse height of the map to get coordinates aligned to the bottom
		obstacle.setTransform( obstacle.getWidth()*0.5f + x, getHeight() - y - obstacle.getHeight()*0.5f);
	}


	/**
	 * Adding new facebook user
	 */
	@Override
	public void doAddUser(FacebookUser fbuser) {
		// Users are ignored until a level path exists.
		if(levelPath!=null){
			levelPath.doAddUser(fbuser);
		}

	}
}
