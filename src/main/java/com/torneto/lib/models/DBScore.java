/*
 * Stores one play result for a level in the scores table: score, stars, date, remaining time and
 * remaining life. Saving a score also folds it into its level. When the score beats the level's
 * best score or star count, the level keeps the larger of each value and is saved too. Unlike the
 * other models, a score row is matched by id rather than by code when choosing between insert and
 * update.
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

@DatabaseTable(tableName = "scores")
public class DBScore implements IStoredObject {
	private static RuntimeExceptionDao<DBScore, String> dao;
	public static RuntimeExceptionDao<DBScore, String> getDao() {
		if(dao == null)
			dao = JustGameActivity.getDatabasemanager().getRuntimeExceptionDao(DBScore.class);
		return dao;
	}
	
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String code;
    /**
     * Foreign and indexed: ORMLite stores the level id in the level_id column that getByLevel
     * filters on.
     */
    @DatabaseField(foreign = true, index=true)
    private DBLevel level;
    @DatabaseField
    private int score;
    @DatabaseField
    private int stars;
    @DatabaseField(format="yyyy-MM-dd")
    private Date date;
    @DatabaseField
    private int remainingTime;
    @DatabaseField
    private int remainingLife;
    
    
    public DBScore() {
    	
    }
    
    /**
     * The date is taken at construction, not at save.
     */
    public DBScore(DBLevel level) {
    	this.level = level;
    	setStars(0);
    	this.date = new Date();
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
    
    public DBLevel getLevel() {
    	return this.level;			
    }
    
    public void setScore(int score) {
    	this.score = score;
    }
    
    public int getScore() {
    	return this.score;
    }
    
    public void setStars(int stars) {
    	this.stars = stars;
    }
    
    public int getStars() {
    	return this.stars;
    }

    public void setDate(Date d) {
    	this.date = d;	
    }
    
    public Date getDate() {
    	return this.date;
    }

    public void setRemainingTime(int time) {
    	this.remainingTime = time;	
    }
    
    public int getRemainingTime() {
    	return this.remainingTime;
    }
    
    public void setRemainingLife(int life) {
    	this.remainingLife= life;	
    }
    
    public int getRemainingLife() {
    	return this.remainingLife;
    }
    
	@Override
	public int save() {
    	Log.v(DBScore.class.getSimpleName(),"Saving score");
    	// Example: a level with best 500 and 2 stars, and a score of 400 with 3 stars, passes on
    	// stars alone. The level keeps best 500 and gets 3 stars. level must be non-null here.
    	if (this.level.getBestscore()<this.score || this.level.getStars()<this.stars) {
        	Log.v(DBScore.class.getSimpleName(),"New best score");
    		this.level.setBestscore(Math.max(this.level.getBestscore(), this.score));
    		this.level.setStars(Math.max(this.level.getStars(), this.getStars()));
    		// DBLevel.save matches on the level code, so the stored level row is updated.
    		this.level.save(); 
    	}
    	// A new score with id 0 finds no row and is created; a score that is already stored is
    	// updated.
    	if (DBScore.getDao().queryForSameId(this) == null) {
    		return DBScore.getDao().create(this);
    	}
    	return DBScore.getDao().update(this);
	}
	
	@Override
	public int delete() {
		return DBScore.getDao().delete(this);
	}
	      
	/**
	 * Does nothing, so calling it leaves this score's fields unchanged.
	 */
	@Override
	public void refresh() {
	}
	
	public static DBScore getByCode(String code) {
        try {
        	Log.v(DBScore.class.getSimpleName(),"getByCode");
	        QueryBuilder<DBScore, String> qb = DBScore.getDao().queryBuilder();
        	qb.where().eq("code", code);
        	PreparedQuery<DBScore> pq = qb.prepare();
        	return DBScore.getDao().queryForFirst(pq);
        } catch (SQLException e) {
        	Log.e(DBScore.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBScore.class.getSimpleName(),e.getMessage());
        }
        return null;
	}
    
    public static List<DBScore> getByLevel(DBLevel lvl) {
        try {
        	Log.v(DBScore.class.getSimpleName(),"getByLevel");
	        QueryBuilder<DBScore, String> qb = DBScore.getDao().queryBuilder();
        	// Returns null rather than an empty list when the query fails.
        	qb.where().eq("level_id", lvl.getId());
        	return qb.query();
        } catch (SQLException e) {
        	Log.e(DBScore.class.getSimpleName(),e.getMessage());
        } catch (Exception e) {
        	Log.e(DBScore.class.getSimpleName(),e.getMessage());
        }
        return null;
    }
}
