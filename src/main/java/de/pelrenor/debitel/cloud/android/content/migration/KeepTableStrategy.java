/*
 * Handles an entity's table so that upgrades leave it and its rows untouched: nothing is saved or
 * dropped, and creation only happens when the table is missing.
 */
package de.pelrenor.debitel.cloud.android.content.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class KeepTableStrategy<T> extends MigrationStrategy<T> {

	public KeepTableStrategy(Class<T> entityClass) {
		super(entityClass);
	}

	@Override
	protected void createTableAndRestoreState(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException {
		// createTableIfNotExists makes this a no-op when the table already exists, which is the
		// normal case during onUpgrade.
		TableUtils.createTableIfNotExists(connectionSource, entityClass);
	}

	/**
	 * Empty, so onUpgrade drops nothing.
	 */
	@Override
	protected void saveStateAndDeleteTable(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException {
	}
}
