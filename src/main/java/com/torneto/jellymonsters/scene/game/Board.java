/*
 * Loads a TMX level into a scene entity and turns it into a playable board. The map is centred
 * inside the entity, and each layer is kept or removed depending on the device class. On devices
 * that are not low-end, animated water and birds are added. makeObjects later builds physics
 * objects from the map's object groups onto the ground layer. Every game object hangs under that
 * layer, so addGroundObject, doSwitcher and makeObjects do nothing when no layer named ground
 * exists. doChangeCam shifts the kept foreground layers for a parallax effect.
 */
package com.torneto.jellymonsters.scene.game;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.TMX.TMXLoader;
import com.torneto.jellymonsters.TMX.TMXTiledMap;
import com.torneto.jellymonsters.effects.SPWater2Rect;
import com.torneto.jellymonsters.effects.SPWaterSpriteRect;
import com.torneto.jellymonsters.managers.LevelManager;
import com.torneto.jellymonsters.objects.physics.APhysicObject;
import com.torneto.jellymonsters.objects.physics.Bird;
import com.torneto.jellymonsters.objects.physics.Bumper;
import com.torneto.jellymonsters.objects.physics.Canon;
import com.torneto.jellymonsters.objects.physics.Egg;
import com.torneto.jellymonsters.objects.physics.FlameGun;
import com.torneto.jellymonsters.objects.physics.PolyBooster;
import com.torneto.jellymonsters.objects.physics.PolyBumper;
import com.torneto.jellymonsters.objects.physics.PolyWallOnOff;
import com.torneto.jellymonsters.objects.physics.SpiklesLine;
import com.torneto.jellymonsters.objects.physics.Stone;
import com.torneto.jellymonsters.objects.physics.Switcher;
import com.torneto.jellymonsters.objects.physics.Target;
import com.torneto.jellymonsters.objects.physics.Teleport;
import com.torneto.jellymonsters.objects.physics.Wall;
import com.torneto.jellymonsters.objects.physics.Water;
import com.torneto.jellymonsters.objects.physics.interfaces.ISwitchable;
import com.torneto.jellymonsters.objects.physics.jellies.JBlack;
import com.torneto.jellymonsters.objects.physics.jellies.JBlue;
import com.torneto.jellymonsters.objects.physics.jellies.JYellow;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;
import com.torneto.jellymonsters.objects.physics.jellies.JellyBridge;
import com.torneto.lib.tools.Tools;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.math.MathUtils;

public class Board extends Entity  
{
	/**
	 * Half the map size; the map and the second water sprite are placed here because AndEngine
	 * positions entities by their centres.
	 */
	public float CENTERX,CENTERY;
	
	private static final String FLAMEGUN = "FlameGun";
	private static final String TARGET = "Target";
	private static final String WATER ="Water";
	private static final String WALL="Wall";
	private static final String WALLONOFF="WallOnOff";
	private static final String BUMPER="Bumper";
	private static final String BOOSTER="Booster";
	private static final String TELEPORT="Teleport";
	private static final String CANON="Canon";
	private static final String STONE="Stone";
	private static final String SWITCHER="Switcher";
	
	private static final String MONSTER="Monster";
	
	private static final String JELLY="Jelly";	
	
	TMXTiledMap mTMXMap;
	TMXLayer ground;
	
	TMXLayer top;
	/**
	 * Foreground tiles whose four neighbours all hold tiles; birds spawn on these.
	 */
	ArrayList<TMXTile>treeTiles;
	ArrayList<TMXLayer> foregrounds;
	
	public Board(String level) 
	{
		final TMXLoader tmxLoader = new TMXLoader(GameActivity.get().getAssets(), GameActivity.get().getTextureManager(), TextureOptions.BILINEAR, GameActivity.get().getVertexBufferObjectManager());

		try
		{
			// If loading throws, the exception is only printed and the fields set after this line
			// stay null. That is why the other methods test ground, top and foregrounds.
			this.mTMXMap = tmxLoader.loadFromAssetWithPreloadedTextures(level,GameActivity.getTexturemanager().getTileSets());
			setSize(mTMXMap.getWidth(),mTMXMap.getHeight());
			CENTERX=getWidth()*0.5f;
			CENTERY=getHeight()*0.5f;

			
			mTMXMap.setPosition(CENTERX,CENTERY);
			attachChild(mTMXMap);
			
			foregrounds=new ArrayList<TMXLayer>();
			
			for (TMXLayer t : mTMXMap.getTMXLayers())
			{
				t.setShaderProgram(PositionTextureCoordinatesShaderProgram.getInstance());
				// Tile layers never change, so their updates are skipped.
				t.setIgnoreUpdate(true);
				t.setChildrenIgnoreUpdate(true);
				if (t.getName().compareTo("ground")==0)
				{
					ground=t;
				}
				if (t.getName().compareTo("background")==0)
				{
					if (GameActivity.isLowEndDevice())
					{
						Tools.removeEntity(t);
					}					
				}				
				// On low-end devices the foreground is removed. Otherwise each foreground layer
				// joins the parallax list, and top ends up as the last one, which is used for bird
				// placement.
				if (t.getName().compareTo("foreground")==0)
				{
					if (GameActivity.isLowEndDevice())
					{
						Tools.removeEntity(t);
					}						
					else
					{
						foregrounds.add(t);					
						top=t;
					}
				}
			}	
			
			mTMXMap.setIgnoreUpdate(true);
			mTMXMap.setChildrenIgnoreUpdate(true);
			
			if (!GameActivity.isLowEndDevice())
			{
				SPWaterSpriteRect waterBuilder = new SPWaterSpriteRect(200);
				attachChild(waterBuilder);
				Entity watersp = waterBuilder.getSprite(this.mTMXMap.getWidth(),this.mTMXMap.getHeight());
				// Z index -10 keeps this wide water behind the -1 water and the map once
				// sortChildren runs at the end.
				watersp.setZIndex(-10);
				watersp.setPosition(-GameActivity.getLevelmanager().getMainGame().decalX,-GameActivity.getLevelmanager().getMainGame().decalY);
				watersp.setScale(1.6f);
				attachChild(watersp);
				
				SPWater2Rect waterBuilder2 = new SPWater2Rect(200);
				attachChild(waterBuilder2);
				Sprite water = waterBuilder2.getSprite(CENTERX,CENTERY);
				water.setZIndex(-1);
				// The size is the map plus decalX and decalY on each side, so the water reaches
				// past the map edges.
				water.setSize(this.mTMXMap.getWidth()+GameActivity.getLevelmanager().getMainGame().decalX*2,this.mTMXMap.getHeight()+GameActivity.getLevelmanager().getMainGame().decalY*2);

				attachChild(water);
				
				makebirds();
			}
			sortChildren();
		}
		catch (final TMXLoadException e) {
	        e.printStackTrace();
		}
	}

	protected void makebirds() 
	{
		// Without a kept foreground layer there are no tree tiles and no birds.
		if (top!=null)
		{
			treeTiles=new ArrayList<TMXTile>();
			
			for (int i=0;i<top.getTileRows();i++)
			{
				for (int j=0;j<top.getTileColumns();j++)
				{
					TMXTile tile=top.getTMXTile(i, j);
					// A tile counts as a tree when it holds a tile (global id above 0) and so do
					// its four neighbours.
					if (tile!=null && tile.getGlobalTileID()>0)
					{
						if (top.getTMXTile(i-1, j) != null && top.getTMXTile(i-1, j).getGlobalTileID()>0)
						if (top.getTMXTile(i+1, j) != null && top.getTMXTile(i+1, j).getGlobalTileID()>0)
						if (top.getTMXTile(i, j-1) != null && top.getTMXTile(i, j-1).getGlobalTileID()>0)
						if (top.getTMXTile(i, j+1) != null && top.getTMXTile(i, j+1).getGlobalTileID()>0)	
						{
							treeTiles.add(tile);
						}		

					}
				}
			}
			
			// A random count from 2 up to 2 plus one per 15 tree tiles; 45 tiles give 2 to 5
			// birds. Nothing spawns when no tree tile was found.
			int nbBirds=MathUtils.random(2,2+treeTiles.size()/15);
			
			if (treeTiles.size()>0)
			for (int i=0;i<nbBirds;i++)
			{
				Bird b=new Bird(top.getHeight(),treeTiles);
				top.attachChild(b);
				TMXTile t=treeTiles.get(MathUtils.random(0,treeTiles.size()-1));
				// TMX rows count downward while the scene's y grows upward, so y is flipped. For
				// example, a layer 1600 high with row 10 and 32-pixel tiles gives y 1280.
				b.setTransform(t.getTileColumn()*t.getTileWidth(), top.getHeight()-t.getTileRow()*t.getTileHeight());
			}
		}
	}

	public void addGroundObject(APhysicObject uO, float px, float py) 
	{
		// With no ground layer the object is never attached.
		if (ground!=null)
		{
			ground.attachChild(uO);
			uO.setTransform(px, py);
			// Re-sorting makes the new object's z index take effect among the other ground
			// objects.
			ground.sortChildren();
		}
	}
	
	public void doSwitcher(int id,boolean value)
	{
		// Every direct child of ground that implements ISwitchable with this id is toggled, so
		// several objects can share one switch id. An unmatched id does nothing.
		if (ground!=null)
			for (int i=0;i<ground.getChildCount();i++)
			{
				if (ground.getChildByIndex(i) instanceof ISwitchable)
					if (((ISwitchable)ground.getChildByIndex(i)).getSwitchId()==id)
					{
						((ISwitchable)ground.getChildByIndex(i)).doSwitch();
					}
			}
	}
	
	
	public void doChangeCam(float pCenterX,float pCenterY,float zoom)
	{
		// Each foreground layer gets a larger ratio in list order (0.1, 0.2, ...), so later layers
		// scale and shift more. Example: zoom 1, camera at the board centre, first layer gives an
		// offset of 400, scale 1.1 and x at CENTERX plus 40. With zoom 0 every layer sits at scale
		// 1 on the centre.
		float XFromCenter=CENTERX-pCenterX+400;
		float YFromCenter=CENTERY-pCenterY+400;		

		float ratio=0;
		if (foregrounds!=null)
		for (TMXLayer t : foregrounds)
		{
			ratio+=0.1f;
			t.setScale(1+zoom*ratio);
			t.setX(CENTERX+zoom*ratio*XFromCenter);
			t.setY(CENTERY+zoom*ratio*YFromCenter);
		}
	}

	
	public void makeObjects()
	{
		if (ground!=null)
		{
			for (final TMXObjectGroup group : this.mTMXMap.getTMXObjectGroups())
			{
				for (final TMXObject tmxObject : group.getTMXObjects())
				{
					// Objects without a type are ignored, and so are types that match none of the
					// constants.
					if (tmxObject.getType()!=null)
					{
						APhysicObject toMake=null;
						// Water, Wall, WallOnOff and Monster are built only from polygons; a
						// non-polygon object of these types is skipped.
						if (tmxObject.getType().compareTo(WATER)==0)
						{
							if (tmxObject.isPolygon())
								toMake=new Water(tmxObject.getPoints(),tmxObject.getTMXObjectProperties());
						}
						if (tmxObject.getType().compareTo(WALL)==0)
						{
							if (tmxObject.isPolygon())
								toMake=new Wall(tmxObject.getPoints(),tmxObject.getTMXObjectProperties());
						}
						
						
						if (tmxObject.getType().compareTo(WALLONOFF)==0)
						{
							if (tmxObject.isPolygon())
								toMake=new PolyWallOnOff(tmxObject.getPoints(),tmxObject.getTMXObjectProperties());
						}	
						
						if (tmxObject.getType().compareTo(BOOSTER)==0)
						{
							toMake=new PolyBooster(tmxObject.getPoints(),tmxObject.getTMXObjectProperties());
						}
						// A polygon bumper becomes a PolyBumper; any other shape becomes a round
						// Bumper sized by the object's width.
						if (tmxObject.getType().compareTo(BUMPER)==0)
						{
							if (tmxObject.isPolygon())
							{
								toMake=new PolyBumper(tmxObject.getPoints(),tmxObject.getTMXObjectProperties());
							}
							else
								toMake=new Bumper(tmxObject.getWidth(),tmxObject.getTMXObjectProperties());
						}		
						if (tmxObject.getType().compareTo(TELEPORT)==0)
						{
							toMake=new Teleport(tmxObject.getTMXObjectProperties());
						}
						if (tmxObject.getType().compareTo(CANON)==0)
						{
							toMake=new Canon(tmxObject.getTMXObjectProperties());
						}	
						if (tmxObject.getType().compareTo(FLAMEGUN)==0)
						{
							toMake=new FlameGun(tmxObject.getTMXObjectProperties());
						}							
						if (tmxObject.getType().compareTo(SWITCHER)==0)
						{
							toMake=new Switcher(tmxObject.getTMXObjectProperties());
						}
						if (tmxObject.getType().compareTo(STONE)==0)
						{
							toMake=new Stone(tmxObject.getWidth(),tmxObject.getTMXObjectProperties());
						}
						
						if (tmxObject.getType().compareTo(MONSTER)==0)
						{
							if (tmxObject.isPolygon())
								toMake=new SpiklesLine(tmxObject.getPoints(),tmxObject.getTMXObjectProperties());
						}			

						// The same map object becomes a Target or an Egg depending on the level's
						// goal type; with any other goal type nothing is built.
						if (tmxObject.getType().compareTo(TARGET)==0)
						{
							if (GameActivity.getLevelmanager().getLvlInfo().goalType==LevelManager.TYPE_TARGET)
								toMake=new Target(tmxObject.getWidth(),tmxObject.getTMXObjectProperties());
							else if (GameActivity.getLevelmanager().getLvlInfo().goalType==LevelManager.TYPE_EGGS)
								toMake=new Egg(tmxObject.getTMXObjectProperties());
						}					
						if (tmxObject.getType().compareTo(JELLY)==0)
						{

							String col="yellow";
							// The color property picks the jelly class. Without one, the colour
							// defaults to yellow; if there are several, the last one wins. Unknown
							// colours also give a yellow jelly.
							for (TMXObjectProperty prop :tmxObject.getTMXObjectProperties())
							{
								if (prop.getName().compareTo("color")==0)
								{
	                                col=prop.getValue();
								}
								
							}
							
							if (col.compareTo("blue")==0)
							{
								toMake=new JBlue(tmxObject.getTMXObjectProperties());
							}
							else if (col.compareTo("black")==0)
							{
								toMake=new JBlack(tmxObject.getTMXObjectProperties());
							}	
							else if (col.compareTo("red")==0)
							{
								// red jellies are not created
							}
							else 
							{
								toMake=new JYellow(tmxObject.getTMXObjectProperties());
							}
							
							// Yellow jellies are also registered in the main game's yellowJellies
							// list.
							if (toMake instanceof JYellow)
							{
								GameActivity.getLevelmanager().getMainGame().yellowJellies.add((Jelly)toMake);
							}
							
						}
						
						if (toMake!=null)
						{
							finalizeObstacleMaker(toMake,tmxObject.getX(), tmxObject.getY());
						}
					}
				}
				
			}
		}
	}

	/**
	 * TMX positions are measured from the top while the board's y grows upward, so y is flipped
	 * against the board height and moved to the object's centre. Example: on a board 1000 high, an
	 * object at (100, 200) with width 60 gives (130, 770). A jelly uses a fixed 45 instead and
	 * gives (145, 755).
	 */
	protected void finalizeObstacleMaker(APhysicObject toMake,float x, float y) 
	{
		ground.attachChild(toMake);
		if (toMake instanceof Jelly)
		{
			toMake.setTransform(x+45, this.getHeight()-y -45 );
		}
		else
		{
			toMake.setTransform(x+toMake.getWidth()*0.5f, this.getHeight()-y-toMake.getWidth()*0.5f);
		}
	}
	
	public void makeJellyBridge(JBlue b)
	{
		// The bridge goes on the map itself, not the ground layer, with z index -5 so it sorts
		// behind map children with higher z. It is positioned only after being attached.
		JellyBridge toMake=new JellyBridge(b);
		toMake.setZIndex(-5);
		this.mTMXMap.attachChild(toMake);
		this.mTMXMap.sortChildren();
		toMake.setTransform(b.getX(), b.getY());
	}
	


}
