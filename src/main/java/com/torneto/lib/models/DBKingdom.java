/*
 * Maps kingdom rows in the kingdoms table through ORMLite and stores them by code rather than by
 * id. save looks up an existing row with getByCode, then either inserts this object or updates
 * that row. When updating, it adopts the stored id, so a fresh object with a known code overwrites
 * the row instead of adding a duplicate.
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

@DatabaseTable(tableName = "kingdoms")
public class DBKingdom implements IStoredObject {
	/**
	 * Created on the first getDao call, then reused by every instance and by the static lookups.
	 */
	private static RuntimeExceptionDao<DBKingdom, String> dao;
	
	//kingdom codes
	public static String STORY="story";
	public static String ALL="all";
	public static String EARTH="earth";
	public static String FOREST="forest";
	public static String SKY="sky";
	public static String WATER="water";
	
	public static RuntimeExceptionDao<DBKingdom, String> getDao() {
		if(dao == null)
			dao = JustGameActivity.getDatabasemanager().getRuntimeExceptionDao(DBKingdom.class);
		return dao;
	}
	
    /**
     * Zero until the row is created, or until save copies the id of a stored row with the same
     * code.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(index=true)
    private String code;
    
    public DBKingdom() {
    	
    }
    
    public DBKingdom(String code) {
    	this.code = code;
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
    
	@Override
	public int save() {
    	// Example: a new DBKingdom("sky") has id 0. If a row with code sky and id 3 exists, id
    	// becomes 3 and that row is updated; otherwise a new row is inserted.
    	DBKingdom stored = getByCode(this.code);
    	if (stored == null && this.id == 0)
    		return DBKingdom.getDao().create(this);
    	if (this.id == 0)
    		this.id = stored.getId();
    	return DBKingdom.getDao().update(this);
	}
	
	@Override
	public int delete() {
		return DBKingdom.getDao().delete(this);
	}
	      
	@Override
	public void refresh() {
		DBKingdom.getDao().refresh(this);
	}
	
	public static DBKingdom getByCode(String code) {
        try {
        	Log.v(DBKingdom.class.getSimpleName(),"getByCode");
	        QueryBuilder<DBKingdom, String> qb = DBKingdom.getDao().queryBuilder();
        	qb.where().eq("code", code);
        	PreparedQuery<DBKingdom> pq = qb.prepare();
        	// Returns the first matching row. It returns null when nothing matches or the query
        	// fails, and any failure is logged rather than thrown.
        	return DBKingdom.getDao().queryForFirst(pq);
        } catch (SQLException e) {
        	Log.e(DBKingdom.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBKingdom.class.getSimpleName(),e.getMessage());
        }
        return null;
	}
}
