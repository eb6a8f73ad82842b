/*
 * Builds a cursor of the people involved in private shares, for display. loadInBackground reads
 * the private shares: with a FileContext only those of that folder, otherwise all of them grouped
 * by recipient. It builds a Contacts lookup from device contacts, file owners and those shares,
 * then turns the folder owner and each share into ContactShare rows kept in comparator order. The
 * database helper is taken and released within each load.
 */
package de.pelrenor.debitel.cloud.android.content.loaders;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.content.CursorLoader;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.contacts.AbstractContact;
import de.pelrenor.debitel.cloud.android.utils.contacts.ContactShare;
import de.pelrenor.debitel.cloud.android.utils.contacts.ContactShareFactory;
import de.pelrenor.debitel.cloud.android.utils.contacts.Contacts;
import de.pelrenor.debitel.cloud.android.utils.contacts.UnknownContact;
import de.pelrenor.debitel.cloud.android.utils.maps.SimpleToLowerCaseStringUnifier;

import java.sql.SQLException;
import java.util.List;
import java.util.SortedSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrivateSharePersonLoader extends CursorLoader {

    private static final Logger LOG = LoggerFactory.getLogger("loader_share_person");
    /**
     * Absent means shares across all folders; present limits them to one folder and adds an owner
     * row.
     */
    private final Optional<FileContext> fileContext;

    public PrivateSharePersonLoader(Context context) {
        super(context);
        this.fileContext = Optional.absent();
    }

    public PrivateSharePersonLoader(Context context, FileContext fileContext) {
        super(context);
        // A null FileContext here behaves like the single-argument constructor.
        this.fileContext = Optional.fromNullable(fileContext);
    }

    @Override
    public Cursor loadInBackground() {
        // The cursor exists before any query, so a SQLException still returns it, empty or partly
        // filled.
        MatrixCursor cursor = new MatrixCursor(ContactShare.getMatrixCursorHeader());
        CloudDatabase database = OpenHelperManager.getHelper(getContext(), CloudDatabase.class);

        try {
            final List<Share> shares = fetchSharesFromTheDB(database);
            final ContactShareFactory csFactory = new ContactShareFactory(initializeContacts(shares, database));

            // A TreeSet keeps rows in comparator order and drops any that the comparator ranks
            // equal to one already added.
            final SortedSet<ContactShare> contactShares = Sets.newTreeSet(new ContactShareFactory.ContactShareComparator(new SimpleToLowerCaseStringUnifier()));

            if(fileContext.isPresent()) {
                Optional<FileOwner> fileOwner = FileOwner.getByFileId(fileContext.get().folderId, database);
                if(fileOwner.isPresent()) {
                    contactShares.add(csFactory.getContactShare(fileOwner.get()));
                } else {
                    // When no owner is recorded for the folder, an UnknownContact with id -1
                    // stands in as the owner row.
                    contactShares.add(new ContactShare(new UnknownContact(getContext()), -1L, ContactShare.ShareType.OWNER));
                }
            }

            // Lists.transform is a lazy view, so getContactShare runs for each share as addAll
            // iterates it.
            contactShares.addAll(Lists.transform(shares, new Function<Share, ContactShare>() {
                @Override
                public ContactShare apply(Share input) {
                    return csFactory.getContactShare(input);
                }
            }));

            for(ContactShare contactShare : contactShares) {
                cursor.addRow(contactShare.createMatrixCursorRow(getContext()));
            }
        } catch(SQLException e) {
            LOG.error("exception while querying for shares", e);
        } finally {
            // Pairs with getHelper above and runs even when a query throws.
            OpenHelperManager.releaseHelper();
        }

        return cursor;
    }

    /**
     * The factory resolves each share against this lookup, so it must be complete before any
     * ContactShare is built. Device contacts come first, then all file owners, then the shares'
     * own contacts, each layer added on top of the earlier ones.
     */
    private Contacts initializeContacts(List<Share> dbShares, CloudDatabase database) throws SQLException {
        Contacts contacts = new Contacts(new SimpleToLowerCaseStringUnifier());
        //order is important!!!
        contacts.initWithAndroidContacts(getContext());
        contacts.enrichWithOtherContacts(database.aquireDao(FileOwner.class).queryForAll());

        contacts.enrichWithOtherContacts(Lists.transform(dbShares, new Function<Share, AbstractContact>() {
            @Override
            public AbstractContact apply(Share input) {
                return input.toContact();
            }
        }));

        return contacts;
    }

    private List<Share> fetchSharesFromTheDB(CloudDatabase database) throws SQLException {
        QueryBuilder<Share, Long> queryBuilder = database.<Share, Long>aquireDao(Share.class).queryBuilder();
        Where<Share, Long> where = queryBuilder.where();
        // With a folder, only private shares whose file_id is that folder match, and no grouping
        // is applied.
        if(fileContext.isPresent()) {
            where.eq("type", "private")
				.and().eq("file_id", fileContext.get().folderId);
        } else {
            where.eq("type", "private");
            // Grouping by shareWith under SQLite's locale-aware LOCALIZED collation yields one row
            // per recipient, so a person sharing several folders appears once.
            queryBuilder.groupByRaw("shareWith COLLATE LOCALIZED");
        }
        return queryBuilder.query();
    }

}
