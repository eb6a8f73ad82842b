/*
 * Carries file-table rows across a schema upgrade, but only rows marked favourite or with a
 * reminder. The base strategy serializes them, drops and recreates the table, then stores them
 * again.
 */
package de.pelrenor.debitel.cloud.android.content.migration;

import android.content.Context;

import com.j256.ormlite.stmt.StatementBuilder;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.migration.entities.MigrationFile;

import java.sql.SQLException;

public class KeepFavouriteAndReminderFilesStrategy extends SimpleObjectDeSerializingStrategy<File, MigrationFile> {

	public KeepFavouriteAndReminderFilesStrategy(Context context) {
		super(context, File.class, MigrationFile.class);
	}

	@Override
	protected <S extends StatementBuilder<MigrationFile, ?>> S getBuilder(S builder) throws SQLException {
		// Either flag suffices; rows with neither are not saved and disappear with the dropped
		// table.
		builder.where().eq("is_favorite", true)
						.or().eq("has_reminder", true);
		
		return builder;
	}
}
