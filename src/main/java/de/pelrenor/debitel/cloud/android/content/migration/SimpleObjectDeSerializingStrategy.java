/*
 * Extends drop-and-recreate upgrades by carrying selected rows across the schema change through
 * Java serialization to a temp file in the cache directory. While saving, rows of the old-schema
 * class U that match the subclass's getBuilder filter are each converted with migrate() into the
 * new entity T and written to the file, then the table is dropped. Restoring recreates the table,
 * reads the objects back, stores them with createOrUpdate and deletes the file. The temp file is
 * created lazily and kept in a field, so save and restore must run on the same instance, save
 * first.
 */
package de.pelrenor.debitel.cloud.android.content.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.ConnectionSource;

import de.pelrenor.debitel.cloud.android.utils.CloudFileUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleObjectDeSerializingStrategy<T extends Serializable, U extends Migration<T>> extends SimpleDropCreateStrategy<T> {
	
	private static final Logger LOG = LoggerFactory.getLogger("db_mig_de_ser");
	
	private final Class<U> migrationClass;
	
	/**
	 * Kept here because the base class field is private; it names the temp file.
	 */
	private final Class<T> entityClass;
	
	private final File cacheDir;
	
	/**
	 * Set on the first getCacheFile call and reused, so restore reads the file that save wrote;
	 * stays null if creation failed.
	 */
	private File cacheFile;
	
	public SimpleObjectDeSerializingStrategy(Context context, Class<T> entityClass, Class<U> migrationClass) {
		super(entityClass);
		this.migrationClass = migrationClass;
		this.entityClass = entityClass;
		cacheDir = CloudFileUtils.determineCacheDir(context);
	}
	
	// Rows selected by getBuilder are migrated and serialized into a temp file before the table is dropped.
	@Override
	protected void saveStateAndDeleteTable(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException {
		File cacheFile = getCacheFile();
		// If no usable file exists, nothing is written and the rows are simply lost when the table
		// is dropped.
		if (cacheFile != null && cacheFile.exists() && cacheFile.canWrite()) {
			try {
				// false truncates any earlier content instead of appending.
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(cacheFile, false));
				try {
					Dao<U, Object> migrationDao = DaoManager.createDao(connectionSource, migrationClass);
					writeObjects(objectOutputStream, migrationDao);
				} finally {
					objectOutputStream.close();
				}
			} catch (IOException e) {
				LOG.error("error while writing objects to a file", e);
				// IO failures surface as SQLException, the only checked exception this signature
				// allows.
				throw new SQLException("error while writing objects to a file", e);
			}
		}
		
		// The drop runs after writing; IO errors above are rethrown, so it does not run when
		// saving failed.
		super.saveStateAndDeleteTable(database, connectionSource, entityClass);
	}
	
	// After the table is recreated, the cached objects are read back and stored; the temp file is removed afterwards.
	@Override
	protected void createTableAndRestoreState(SQLiteDatabase database, ConnectionSource connectionSource, Class<T> entityClass) throws SQLException {
		super.createTableAndRestoreState(database, connectionSource, entityClass);
		
		File cacheFile = getCacheFile();
		if (cacheFile != null && cacheFile.exists() && cacheFile.canRead()) {
			// Length 0 means nothing was written, as on onCreate where the file was only just
			// created; opening an ObjectInputStream on it would throw for lack of a stream header.
			if (cacheFile.length() > 0) {
				try {
					ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(cacheFile));
					try {
						Dao<T, Object> targetDao = DaoManager.createDao(connectionSource, entityClass);
						readAndSaveObjects(objectInputStream, targetDao);
					} finally {
						objectInputStream.close();
					}
				} catch (IOException e) {
					// Read errors are only logged; objects stored before the error remain, and the
					// file is still deleted.
					LOG.error("exception while reading from file", e);
				}
				cacheFile.delete();
			}
		}
	}
	
	private void writeObjects(ObjectOutputStream objectOutputStream, Dao<U, ?> migrationDao) throws IOException, SQLException {
		QueryBuilder<U, ?> qb = migrationDao.queryBuilder();
		QueryBuilder<U, ?> qbExt = getBuilder(qb);
		// distinct() requests only unique rows from the filtered query.
		qbExt.distinct();
		CloseableIterator<U> iterator = qbExt.iterator();
		try {
			while (iterator.hasNext()) {
				U v = iterator.next();
				T s = v.migrate();
				LOG.info("writing {} to the stream", new Gson().toJson(s));
				objectOutputStream.writeObject(s);
			}
		} finally {
			// closeQuietly releases the database cursor even when migrate or writeObject throws.
			iterator.closeQuietly();
		}
	}
	
	private File getCacheFile() {
		if (cacheFile == null) {
			try {
				// The name is "cache_" plus the entity's simple name plus ".tmp", with a unique
				// middle part from createTempFile, for example cache_File123.tmp.
				cacheFile = File.createTempFile("cache_" + entityClass.getSimpleName(), ".tmp", cacheDir);
			} catch (IOException e) {
				LOG.error("Can not create a temp file", e);
			}
		}
		
		return cacheFile;
	}
	
	@SuppressWarnings("unchecked")
	private void readAndSaveObjects(ObjectInputStream objectInputStream, Dao<T, ?> targetDao) throws IOException, SQLException {
		// The loop ends at end of stream (EOFException), on a null object, or on an unknown class;
		// each object read is inserted, or updated when its id already exists.
		boolean running = true;
		while (running) {
			try {
				T s = (T) objectInputStream.readObject();
				if (s != null) {
					targetDao.createOrUpdate(s);
				} else {
					running = false;
				}
			} catch (EOFException e) {
				running = false;
			} catch (ClassNotFoundException e) {
				LOG.error("can not deserialize object of class {}; aborting", getEntityClass().getSimpleName());
				running = false;
			}
		}
	}
	
	/**
	 * Subclasses add a where clause to the builder and return it; the returned builder is the one
	 * iterated.
	 */
	protected abstract <S extends StatementBuilder<U, ?>> S getBuilder(S builder) throws SQLException;
}
