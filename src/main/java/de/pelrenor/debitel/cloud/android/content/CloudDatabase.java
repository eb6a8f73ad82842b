package de.pelrenor.debitel.cloud.android.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.content.entities.FileReminder;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.content.migration.KeepFavouriteAndReminderFilesStrategy;
import de.pelrenor.debitel.cloud.android.content.migration.KeepTableStrategy;
import de.pelrenor.debitel.cloud.android.content.migration.MigrationStrategy;
import de.pelrenor.debitel.cloud.android.content.migration.SimpleDropCreateStrategy;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's database. Get it through OpenHelperManager (or the injected singleton), so that all
 * users share one helper. Each table has a migration strategy that creates it and carries it over
 * an upgrade.
 */
public class CloudDatabase extends OrmLiteSqliteOpenHelper {

    private static final Logger LOG = LoggerFactory.getLogger("cloud_database");

    public static final String DATABASE_NAME = "cloud.db";

    public static final int DATABASE_VERSION = 1;

    /**
     * Created and upgraded in this order: the tables of shares and transfers refer to files.
     */
    private final List<MigrationStrategy<?>> strategies;

    public CloudDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        strategies = ImmutableList.<MigrationStrategy<?>>of(
                new KeepFavouriteAndReminderFilesStrategy(context),
                new SimpleDropCreateStrategy<>(FileTransfer.class),
                new SimpleDropCreateStrategy<>(Share.class),
                new SimpleDropCreateStrategy<>(FileOwner.class),
                // reminders belong to calendar events of the user, so they survive an upgrade
                new KeepTableStrategy<>(FileReminder.class));
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (MigrationStrategy<?> strategy : strategies) {
                strategy.onCreate(database, connectionSource);
            }
        } catch (SQLException e) {
            LOG.error("can not create the tables", e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LOG.info("upgrading the database from {} to {}", oldVersion, newVersion);
        try {
            for (MigrationStrategy<?> strategy : strategies) {
                strategy.onUpgrade(database, connectionSource);
            }
        } catch (SQLException e) {
            LOG.error("can not upgrade the tables", e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * The DAO of the entity class, cached by ORMLite; File gets its FileDao.
     */
    @SuppressWarnings("unchecked")
    public <T, ID> Dao<T, ID> aquireDao(Class<T> entityClass) throws SQLException {
        Dao<T, ?> dao = getDao(entityClass);
        return (Dao<T, ID>) dao;
    }

    /**
     * The entity classes of all tables.
     */
    public static List<Class<?>> entityClasses() {
        return ImmutableList.<Class<?>>of(File.class, FileTransfer.class, Share.class, FileOwner.class, FileReminder.class);
    }
}
