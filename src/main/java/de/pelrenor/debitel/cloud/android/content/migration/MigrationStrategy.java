/*
 * Template for per-entity table lifecycle. onCreate only runs the create-and-restore step, while
 * onUpgrade first saves state and removes the table, then recreates it and restores state.
 * Subclasses supply both steps, and the entity class given at construction is passed to each.
 */
package de.pelrenor.debitel.cloud.android.content.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public abstract class MigrationStrategy<T> {
	private final Class<T> entityClass;
	
	public MigrationStrategy(Class<T> entityClass) {
		this.entityClass = entityClass;
	}
	
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
		createTableAndRestoreState(database, connectionSource, entityClass);
	}
	
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
		// Order matters: saving must read the old table before it is removed, and restoring needs
		// the recreated table.
		saveStateAndDeleteTable(database, connectionSource, entityClass);
		createTableAndRestoreState(database, connectionSource, entityClass);
	}
	
	public Class<T> getEntityClass() {
		return entityClass;
	}

	protected abstract void createTableAndRestoreState(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException;
	
	protected abstract void saveStateAndDeleteTable(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException;
}
