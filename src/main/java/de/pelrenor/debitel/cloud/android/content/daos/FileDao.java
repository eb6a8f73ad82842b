package de.pelrenor.debitel.cloud.android.content.daos;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;

import java.sql.SQLException;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps shares, transfer rows and local files in step with file rows. Every delete path also
 * removes those, and an update moves or drops the local copy.
 */
public class FileDao extends BaseDaoImpl<File, Long> {

	private final Dao<Share, Long> shareDao;
	private final Dao<FileTransfer, Long> fileTransferDao;

	public FileDao(ConnectionSource connectionSource, Class<File> dataClass) throws SQLException {
		super(connectionSource, dataClass);
		shareDao = DaoManager.createDao(connectionSource, Share.class);
		fileTransferDao = DaoManager.createDao(connectionSource, FileTransfer.class);
	}

	public FileDao(ConnectionSource connectionSource, DatabaseTableConfig<File> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
		shareDao = DaoManager.createDao(connectionSource, Share.class);
		fileTransferDao = DaoManager.createDao(connectionSource, FileTransfer.class);
	}

	@Override
	public int update(File data) throws SQLException {

		// The stored row must be read before super.update overwrites it. Its old path and etag
		// decide whether the local copy is moved or deleted.
		File existingData = queryForId(data.fileId);

		if (existingData != null) {
			moveOrDeleteExistingFile(existingData, data);
		}

		int result = super.update(data);

		if (data.isFavorite) {
			// favorite -> ensure it will be downloaded
			FilesAndTransfers.prepareDownloadIfNecessary(data, fileTransferDao);
		}

		return result;
	}

	@Override
	public int delete(final File data) throws SQLException {
		int count = super.delete(data);

		// Shares, transfers and the local file are removed only when a row was actually deleted.
		if (count > 0) {
			// remove shares
			DeleteBuilder<Share, Long> shareBuilder = shareDao.deleteBuilder();
			shareBuilder.where().eq("file_id", data.fileId);
			PreparedDelete<Share> preparedShareDelete = shareBuilder.prepare();
			shareDao.delete(preparedShareDelete);

			// clean fileTransfer table
			fileTransferDao.deleteById(data.fileId);

			// cleanup local file
			data.deleteLocalFileIfExists();
		}
		return count;
	}

	@Override
	public int delete(final Collection<File> datas) throws SQLException {
		deleteDependentEntities(datas);
		return super.delete(datas);
	}

	@Override
	public int delete(PreparedDelete<File> statement) throws SQLException {
		// The statement's WHERE text is reused to load the affected files before super.delete
		// runs. After the delete those rows can no longer be queried.
		String where = StringUtils.substringAfter(statement.getStatement(), "WHERE");

		if (!TextUtils.isEmpty(where)) {
			Where<File, Long> whereBuilder = queryBuilder().where().raw(where);
			deleteDependentEntities(query(whereBuilder.prepare()));
		}

		return super.delete(statement);
	}

	/**
	 * Goes through delete(File) so that shares, transfers and the local file are removed too.
	 */
	@Override
	public int deleteById(Long id) throws SQLException {
		File file = queryForId(id);
		return delete(file);
	}

	@Override
	public int deleteIds(Collection<Long> ids) throws SQLException {
		// Files are loaded before super.deleteIds so their local paths are still known.
		Collection<File> files = query(queryBuilder().where().in("_id", ids).prepare());
		deleteDependentEntities(files);
		return super.deleteIds(ids);
	}

	private void deleteDependentEntities(final Collection<File> datas) throws SQLException {
		// An empty collection leaves every table and file untouched.
		if (!datas.isEmpty()) {
			// cleanup local files
			for (File file : datas) {
				file.deleteLocalFileIfExists();
			}

			// clean fileTransfer table
			DeleteBuilder<FileTransfer, Long> fileTransferBuilder = fileTransferDao.deleteBuilder();
			fileTransferBuilder.where().in("_id", datas);
			PreparedDelete<FileTransfer> preparedDelete = fileTransferBuilder.prepare();
			fileTransferDao.delete(preparedDelete);

			// remove shares
			DeleteBuilder<Share, Long> shareBuilder = shareDao.deleteBuilder();
			shareBuilder.where().in("file_id", datas);
			PreparedDelete<Share> preparedShareDelete = shareBuilder.prepare();
			shareDao.delete(preparedShareDelete);
		}
	}

	/**
	 * @param existingData
	 *            The currently stored version of the file
	 * @param data
	 *            The file to be updated
	 * @throws SQLException
	 */
	public void moveOrDeleteExistingFile(File existingData, File data) throws SQLException {
		/**
		 * rename local file if it is already downloaded AND if it is identical
		 * to the existing file
		 */
		if (existingData.isFolder() || data.isFolder() || StringUtils.equals(existingData.etag, data.etag)) {
			java.io.File existingFile = existingData.getLocalPathAsFile();
			java.io.File targetFile = data.getLocalPathAsFile();

			// The copy is renamed only when the old local copy exists and the path really changes.
			// renameTo does not create missing directories, so data.mkdirs() runs first.
			if (existingFile.exists() && !existingFile.getPath().equals(targetFile.getPath())) {
				data.mkdirs();
				existingFile.renameTo(targetFile);
			}
		}
		/**
		 * Delete local file if:<b/>
		 * <li>neither is a folder</li><br/>
		 * AND<br/>
		 * <li>etags are different</li>
		 */
		else {
			// delete the previous files
			existingData.deleteLocalFileIfExists();
			// Differing etags mean the content changed, so the local copy is dropped under both
			// the old and the new path.
			data.deleteLocalFileIfExists();
		}

		// Moving a folder also rewrites the stored path of rows under it. Example: old path "/a",
		// new "/b": each row whose path starts with "/a/" gets "/b/" followed by the rest of its path.
		if (existingData.isFolder()) {
			UpdateBuilder<File, Long> b = updateBuilder();
			// append '/' in order to prevent neighbors files to be changed
			// (for example "this files" when you save "thisFile")
			String oldPrefix = DatabaseUtils.sqlEscapeString(existingData.path + java.io.File.separator);
			b.updateColumnExpression("path", DatabaseUtils.sqlEscapeString(data.path + java.io.File.separator)
					+ " || substr(path, length(" + oldPrefix + ") + 1)");
			b.where().raw("substr(path, 1, length(" + oldPrefix + ")) = " + oldPrefix);
			update(b.prepare());
		}
	}
}
