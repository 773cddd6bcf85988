/*
 * ORMLite open helper for the game's SQLite database, whose name and version come from
 * JustGameActivity. On first creation it builds the kingdom, world, level, score and
 * player-activity tables, then calls fillingDatas, which has an empty body here. On upgrade from a
 * version below 5 it drops and recreates all five tables, and fillingDatas runs again after every
 * upgrade.
 */
package com.torneto.lib.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.models.DBKingdom;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBPlayerActivity;
import com.torneto.lib.models.DBScore;
import com.torneto.lib.models.DBWorld;

import java.sql.SQLException;

public class DatabaseManager extends OrmLiteSqliteOpenHelper {
	public DatabaseManager(Context context) {
		super(context, JustGameActivity.getDatabaseName(), null, JustGameActivity.getDatabaseVersion());
	}

	public void clear()
	{
		// Releases the helper held through OpenHelperManager.
		OpenHelperManager.releaseHelper();
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try
		{
			Log.v(DatabaseManager.class.getName(), "Création des tables :");
			TableUtils.createTable(connectionSource, DBKingdom.class);
			TableUtils.createTable(connectionSource, DBWorld.class);
			TableUtils.createTable(connectionSource, DBLevel.class);			
			TableUtils.createTable(connectionSource, DBScore.class);
			TableUtils.createTable(connectionSource, DBPlayerActivity.class);

			// Seeding sits inside the try, so a failed table creation skips it, and the failure is
			// only logged.
			fillingDatas();
		} catch (SQLException e) {
			Log.e(DatabaseManager.class.getName(), "Unable to create databases", e);
		}	
	}

	public void fillingDatas()
	{
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db,ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Log.v(DatabaseManager.class.getName(), "Mise à jour du Schéma");
		// Versions 5 and later keep their tables and rows; older schemas are wiped, together with
		// any saved scores and progress.
		if(oldVersion<5)
			eraseDb();
		fillingDatas();
	}

	public void eraseDb()
	{
		try {
			// Dropping with ignoreErrors set to true tolerates missing tables; an exception
			// partway stops the remaining drops and creates and is only printed.
			TableUtils.dropTable(connectionSource,DBKingdom.class, true);
			TableUtils.dropTable(connectionSource,DBWorld.class, true);
			TableUtils.dropTable(connectionSource,DBLevel.class, true);
			TableUtils.dropTable(connectionSource,DBScore.class, true);
			TableUtils.dropTable(connectionSource,DBPlayerActivity.class, true);
			TableUtils.createTable(connectionSource,DBKingdom.class);
			TableUtils.createTable(connectionSource,DBWorld.class);
			TableUtils.createTable(connectionSource,DBLevel.class);
			TableUtils.createTable(connectionSource,DBScore.class);
			TableUtils.createTable(connectionSource,DBPlayerActivity.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
