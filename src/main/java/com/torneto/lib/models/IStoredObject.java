/*
 * Contract for stored objects with an integer id and settable code, which can be saved, deleted,
 * and refreshed.
 */
package com.torneto.lib.models;

import java.sql.SQLException;

public interface IStoredObject {
	public abstract int getId();
	public abstract String getCode();
	public abstract void setCode(String code);
	public abstract int save();
	public abstract int delete();
	/**
	 * Declared to throw SQLException, so callers must handle database failures.
	 */
	public abstract void refresh() throws SQLException;
}
