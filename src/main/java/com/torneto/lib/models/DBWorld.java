/*
 * Stores worlds in the worlds table, each belonging to a DBKingdom and carrying an unlocked flag
 * that starts false. save matches rows by code. It inserts when no row has the code and the object
 * has no id; otherwise it updates, adopting the stored id. Lookups by code and refresh also reload
 * the foreign kingdom, which ORMLite otherwise fills with only its id.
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

@DatabaseTable(tableName = "worlds")
public class DBWorld implements IStoredObject {
	private static RuntimeExceptionDao<DBWorld, String> dao;
	
	/**
	 * Display-style world names. In DBLevel, a world's code becomes the prefix of its levels'
	 * codes.
	 */
	public static String SLEEPINGHILLS="Sleeping hills";
	public static String PALMABEACH="Palma beach";
	public static String HOLLYWOODS="Holly woods";
	public static String WINDISLAND="Wind islands";
	public static String SAVANA="Savana";
	public static String SNOWMOUNTAINS="Snow mountains";
	public static String VOLCANO="Volcano";
	
	public static RuntimeExceptionDao<DBWorld, String> getDao() {
		if(dao == null)
			dao = JustGameActivity.getDatabasemanager().getRuntimeExceptionDao(DBWorld.class);
		return dao;
	}
	
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(index=true)
    private String code;
    /**
     * Required; ORMLite stores only the kingdom id in this column.
     */
    @DatabaseField(canBeNull = false, foreign = true)
    private DBKingdom kingdom;
    /**
     * Not nullable, so a world stays locked until setUnlocked(true) is called and the world is
     * saved.
     */
    @DatabaseField(canBeNull=false)
    private boolean unlocked = false;
    
    public DBWorld() {
    	
    }
    
    public DBWorld(DBKingdom kingdom, String code) {
    	this.code = code;
    	this.kingdom = kingdom;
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
    
    public DBKingdom getKingdom() {
    	return kingdom;			
    }
    
	@Override
	public int save() {
    	DBWorld stored = getByCode(this.code);
    	if (stored == null && this.id == 0)
    		return DBWorld.getDao().create(this);
    	// Example: a new DBWorld with code Savana, whose stored row has id 5, takes id 5, so
    	// update rewrites that row.
    	if (this.id == 0)
    		this.id = stored.getId();
    	return DBWorld.getDao().update(this);
	}
	
	@Override
	public int delete() {
		return DBWorld.getDao().delete(this);
	}
	      
	@Override
	public void refresh() throws SQLException {
		DBWorld.getDao().refresh(this);
		this.kingdom.refresh();
	}
	
	public static DBWorld getByCode(String code) {
        DBWorld world = null;
        try {
        	Log.v(DBWorld.class.getSimpleName(),"getByCode");
	        QueryBuilder<DBWorld, String> qb = DBWorld.getDao().queryBuilder();
        	qb.where().eq("code", code);
        	PreparedQuery<DBWorld> pq = qb.prepare();
        	world=DBWorld.getDao().queryForFirst(pq);
        	// Loads the kingdom's code and its other fields. The method returns null when nothing
        	// matches or the query fails, and logs the error.
        	if (world!=null) world.kingdom.refresh();
        } catch (SQLException e) {
        	Log.e(DBWorld.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBWorld.class.getSimpleName(),e.getMessage());
        }
        return world;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
}
