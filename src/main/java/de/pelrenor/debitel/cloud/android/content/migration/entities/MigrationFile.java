/*
 * Maps the old layout of the file table under the same table and column names, so ORMLite can read
 * rows before the table is replaced. migrate() copies every mapped column into a new File entity,
 * which the serializing strategy writes out and restores after the table is recreated. The
 * is_favorite and has_reminder columns are the ones the keep strategy filters on. The extra
 * annotations declare the content URI authority, path and MIME type used by the content provider
 * library.
 */
package de.pelrenor.debitel.cloud.android.content.migration.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.migration.Migration;

// old file table schema, read during migration
@DatabaseTable(tableName = "file")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.pelrenor.debitel.cloud.android.provider", type = "file")
@AdditionalAnnotation.DefaultContentUri(authority = "de.pelrenor.debitel.cloud.android.provider", path = "file")
public class MigrationFile implements Migration<File> {
	@DatabaseField(columnName = "_id", id = true)
	public long				fileId;
	@DatabaseField(columnName = "parent_file_id")
	public long				parentFileId;
	@DatabaseField(columnName = "name")
	public String			name;
	@DatabaseField(columnName = "path")
	public String			path;
	@DatabaseField(columnName = "size")
	public long				size;
	@DatabaseField(columnName = "last_modified")
	public long				mtime;
	@DatabaseField(columnName = "etag")
	public String			etag;
	@DatabaseField(columnName = "mime_type")
	public String			mimeType;
	@DatabaseField(columnName = "display_name", defaultValue = "")
	public String			displayName;
	@DatabaseField(columnName = "merged_file_info")
	public String			mergedFileInfo;
	@DatabaseField(columnName = "file_type", defaultValue = "0")
	public int				fileType;
	@DatabaseField(columnName = "is_favorite")
	public boolean			isFavorite;
	@DatabaseField(columnName = "has_reminder")
	public boolean			hasReminder;
		
	/**
	 * ORMLite needs a no-argument constructor to create instances reflectively when filling them
	 * from rows.
	 */
	private MigrationFile() {}
	
	@Override
	public String toString() {
		// Returns just the id, e.g. fileId 42 gives "42".
		return String.valueOf(fileId);
	}

	@Override
	public File migrate() {
		// Copies all thirteen fields unchanged; no value is transformed or defaulted here.
		File file = new File();
		file.fileId = fileId;
		file.parentFileId = parentFileId;
		file.name = name;
		file.path = path;
		file.size = size;
		file.mtime = mtime;
		file.etag = etag;
		file.mimeType = mimeType;
		file.displayName = displayName;
		file.mergedFileInfo = mergedFileInfo;
		file.fileType = fileType;
		file.isFavorite = isFavorite;
		file.hasReminder = hasReminder;
		return file;
	}
}
