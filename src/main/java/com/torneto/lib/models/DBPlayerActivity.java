/*
 * Records player actions, such as evolving or buying stars in-app, against a stored game object.
 * Each record keeps the object's class name, the object's code and the date. addPlayerActivity
 * builds a record from an activity name and any object, then saves it. Because save matches on a
 * code formed from the activity and the target, repeating the same activity on the same target
 * updates the existing row instead of adding one.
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
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "playeractivities")
public class DBPlayerActivity implements IStoredObject {
	private static RuntimeExceptionDao<DBPlayerActivity, String> dao;
	
	/**
	 * Activity names stored in the activity field; each also forms the first part of a record's
	 * code.
	 */
	public static String A_EVOLVE_NATURAL="natural_evolving";
	public static String A_EVOLVE_STARS="pay_by_stars_evolving";
	public static String A_BUY_IN_APP="buy_stars_in_app";
	
	public static RuntimeExceptionDao<DBPlayerActivity, String> getDao() {
		if(dao == null)
			dao = JustGameActivity.getDatabasemanager().getRuntimeExceptionDao(DBPlayerActivity.class);
		return dao;
	}
	
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(index=true)
    private String code;
    @DatabaseField
    private String target;
    @DatabaseField
    private String object;
    @DatabaseField(format="yyyy-MM-dd")
    private Date date;
    @DatabaseField
    private String activity;

    /**
     * Returns the row count from create or update, as reported by save.
     */
    public static int addPlayerActivity(String activity,Object o) {
    	DBPlayerActivity act = new DBPlayerActivity(activity,o);
    	return act.save();
    }

    public static List<DBPlayerActivity> getActivitiesByObject(String object) {
		// object holds a class simple name such as DBLevel, so this lists activities for every
		// target of that class.
		return getDao().queryForEq("object", object);
    }
    
    public static DBPlayerActivity getByCode(String code) {
        try {
        	Log.v(DBPlayerActivity.class.getSimpleName(),"getByCode");
	        QueryBuilder<DBPlayerActivity, String> qb = DBPlayerActivity.getDao().queryBuilder();
        	qb.where().eq("code", code);
        	PreparedQuery<DBPlayerActivity> pq = qb.prepare();
        	return DBPlayerActivity.getDao().queryForFirst(pq);
        } catch (SQLException e) {
        	Log.e(DBPlayerActivity.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBPlayerActivity.class.getSimpleName(),e.getMessage());
        }
        return null;
	}
    
    public DBPlayerActivity() {
    	
    }
    
    public DBPlayerActivity(String activity, Object o) {
    	// For objects that are not IStoredObject, every field stays null, including code and date.
    	if (o instanceof IStoredObject) {
	    	this.object = o.getClass().getSimpleName();
	    	this.target = ((IStoredObject)o).getCode();
	    	this.activity = activity;
	    	this.date = new Date();
	    	// Example: activity natural_evolving on a level with code Savana-4 gives code
	    	// natural_evolving-Savana-4.
	    	this.code = activity+"-"+this.target;
    	}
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
    
    public void setObject(String o) {
    	this.object = o;
    }
    
    public String getObject() {
    	return this.object;			
    }

    public void setTarget(String code) {
    	this.target = code;
    }
    
    public String getTarget() {
    	return this.target;
    }
    
    public void setActivity(String str) {
    	this.activity = str;
    }
    
    public String getActivity() {
    	return this.activity;
    }

    public void setDate(Date d) {
    	this.date = d;
    }
    
    public Date getDate() {
    	return this.date;
    }
    
	@Override
	public int save() {
    	// The lookup by code makes a repeated activity update the earlier row, replacing its date
    	// with the one set at construction.
    	DBPlayerActivity stored = getByCode(this.code);
    	if (stored == null && this.id == 0) {
    		return DBPlayerActivity.getDao().create(this);
    	}
    	// Taking the stored id lets update target the existing row.
    	if (this.id == 0)
    		this.id = stored.getId();
    	return DBPlayerActivity.getDao().update(this);
	}
	
	@Override
	public int delete() {
		return DBPlayerActivity.getDao().delete(this);
	}
	      
	@Override
	public void refresh() {
		DBPlayerActivity.getDao().refresh(this);
	}
	
}
