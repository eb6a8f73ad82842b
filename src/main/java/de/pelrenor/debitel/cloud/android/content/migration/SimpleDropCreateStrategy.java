/*
 * Upgrades an entity by dropping and recreating its table, so all existing rows are discarded; a
 * fresh install only creates the table.
 */
package de.pelrenor.debitel.cloud.android.content.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class SimpleDropCreateStrategy<T> extends MigrationStrategy<T> {
	public SimpleDropCreateStrategy(Class<T> entityClass) {
		super(entityClass);
	}

	@Override
	protected void saveStateAndDeleteTable(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException {
		// The true flag tells ORMLite to ignore errors, so a missing table does not fail the
		// upgrade.
		TableUtils.dropTable(connectionSource, entityClass, true);
	}
	
	@Override
	protected void createTableAndRestoreState(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException {
		// IfNotExists keeps onCreate harmless when the table is already present.
		TableUtils.createTableIfNotExists(connectionSource, entityClass);
	}
}
