/*
 * Stores per-level progress in the levels table: stars, best score and two free-text user data
 * fields, with each row tied to a DBWorld through a foreign key. The code is built from the world
 * code and the level number, and save uses it to choose between insert and update, as the other
 * models here do. Lookups by code refresh the attached world, which in turn refreshes its kingdom.
 * Callers therefore get the world's full fields rather than only its id.
 */
package com.torneto.lib.models;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.torneto.lib.JustGameActivity;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "levels")
public class DBLevel implements IStoredObject{
	private static RuntimeExceptionDao<DBLevel, String> dao;
	public static RuntimeExceptionDao<DBLevel, String> getDao() {
		if(dao == null)
			dao = JustGameActivity.getDatabasemanager().getRuntimeExceptionDao(DBLevel.class);
		return dao;
	}
	
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Foreign field: ORMLite stores only the world id, in the world_id column that getByWorld
     * filters on. The other world fields stay unset until the world is refreshed.
     */
    @DatabaseField(canBeNull = false, foreign = true)
    private DBWorld world;
    @DatabaseField(index=true)
    private String code;
    @DatabaseField
    private int level;
    @DatabaseField
    private int stars;
    @DatabaseField
    private int bestscore;
    @DatabaseField
    private String userdata1;
    @DatabaseField
    private String userdata2;
    
    
    public DBLevel() {
    	
    }
    
    public DBLevel(DBWorld world, int level) {
    	this.level = level;
    	// Example: world code Savana with level 4 gives code Savana-4. world must be non-null
    	// here.
    	this.code = world.getCode()+"-"+level;
    	this.world = world;
    	setStars(0);
    }
    
    @Override
	public int getId() {
		return id;
	}
    
    @Override
	public String getCode() {
		return code;
	}
    
    @Override
	public void setCode(String code) {
		this.code = code;
	}
    
    public String getUserData1() {
    	return userdata1;
    }

    public void setUserData1(String userdata1) {
    	this.userdata1= userdata1;
    }
    
    public String getUserData2() {
    	return userdata2;
    }

    public void setUserData2(String userdata2) {
    	this.userdata2= userdata2;
    }
    
    public DBWorld getWorld() {
    	return world;			
    }
    
    public void setStars(int stars) {
    	this.stars = stars;
    }
    
    public int getStars() {
    	return this.stars;
    }
    
    public void setLevel(int level) {
    	this.level = level;
    }
    
    public int getLevel() {
    	return this.level;
    }
    
    public void setBestscore(int score) {
    	this.bestscore = score;
    }
    
    public int getBestscore() {
    	return this.bestscore;
    }
    
	@Override
	public int save() {
    	DBLevel stored = getByCode(this.code);
    	// Inserts only when no row has this code and this object was never stored. Otherwise it
    	// updates, taking the stored id if ours is still 0.
    	if (stored == null && this.id == 0) {
    		Log.v(DBLevel.class.getSimpleName(),"Save - Create "+this.getCode());
    		return DBLevel.getDao().create(this);
    	}
    	Log.v(DBLevel.class.getSimpleName(),"Save - Update "+this.getCode());
    	if (this.id == 0)
    		this.id = stored.getId();
    	return DBLevel.getDao().update(this);
	}
	
	@Override
	public int delete() {
		return DBLevel.getDao().delete(this);
	}
	      
	@Override
	public void refresh() throws SQLException {
		DBLevel.getDao().refresh(this);
		// Reloads the world as well, and DBWorld.refresh in turn reloads its kingdom.
		this.world.refresh();
	}
	
	public static DBLevel getByCode(String code) {
        DBLevel level = null;
        try {
        	Log.v(DBLevel.class.getSimpleName(),"getByCode");
	        QueryBuilder<DBLevel, String> qb = DBLevel.getDao().queryBuilder();
        	qb.where().eq("code", code);
        	PreparedQuery<DBLevel> pq = qb.prepare();
        	level = DBLevel.getDao().queryForFirst(pq);
        	// Fills in the foreign world, which the query loads with only its id.
        	if (level!=null) level.world.refresh();
        } catch (SQLException e) {
        	Log.e(DBLevel.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBLevel.class.getSimpleName(),e.getMessage());
        }
        return level;
	}
    
    public static List<DBLevel> getByWorld(DBWorld w) {
        try {
        	Log.v(DBLevel.class.getSimpleName(),"getByWorld");
	        QueryBuilder<DBLevel, String> qb = DBLevel.getDao().queryBuilder();
        	// Filters on the foreign column that holds the world id. On failure it returns null,
        	// not an empty list.
        	qb.where().eq("world_id", w.getId());
        	return qb.query();
        } catch (SQLException e) {
        	Log.e(DBLevel.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBLevel.class.getSimpleName(),e.getMessage());
        }
        return null;
    }
}
