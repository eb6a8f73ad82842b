/*
 * Decides which share screen to show for a folder after making sure its owner record is available.
 * A background loader reads the owner from the local database. If nothing usable is found on
 * attempt 1, the view model is asked to fetch the owner, and either its success or its error
 * restarts the loader as attempt 2. A found owner, or an unknown owner after attempt 2 finds
 * nothing, replaces the container's fragment: the editable view when the owner is the current user
 * and the read-only view otherwise. The folder is read lazily from the arguments, and the view
 * model's event handler is attached only while the view exists.
 */
package de.pelrenor.debitel.cloud.android.fragments.shares;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Optional;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.elnonix.dagger2.app.DaggerFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceEventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceModule;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceViewModel;

import java.sql.SQLException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareDataEnsuranceFragment extends DaggerFragment<ShareDataEnsuranceComponent, ActivityComponent> implements LoaderManager.LoaderCallbacks<FileOwner>, ShareDataEnsuranceEventHandler {

    private static final Logger LOG = LoggerFactory.getLogger("frag_data_edit_share");
    private Unbinder unbinder;

    @Inject
    ShareDataEnsuranceViewModel viewModel;

    /**
     * Filled on the first getFolder call, which both onCreateLoader and setupComponent rely on.
     */
    private File folder;

    private Bundle getBundleWith(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    private File getFolder() {
        if (folder == null) {
            folder = getArguments().getParcelable("de.pelrenor.debitel.cloud.android.extra.FILE");
        }

        return folder;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LOG.info("Starting data ensurance fragment");

        // Starts attempt 1 under loader id 1; initLoader reuses an existing loader with that id
        // instead of creating a new one.
        getLoaderManager().initLoader(1, getBundleWith("load_attempt", 1), this);
    }

    /**
     * Puts the folder into the arguments under the same key that getFolder reads.
     */
    public static ShareDataEnsuranceFragment newInstance(Context context, File shareFolder) {
        String className = ShareDataEnsuranceFragment.class.getCanonicalName();

        Bundle arguments = new Bundle();
        arguments.putParcelable("de.pelrenor.debitel.cloud.android.extra.FILE", shareFolder);

        return (ShareDataEnsuranceFragment) Fragment.instantiate(context, className, arguments);
    }

    @Override
    public Loader<FileOwner> onCreateLoader(int id, Bundle bundle) {
        LOG.info("create loader");
        // The bundle is never null here because every initLoader and restartLoader call passes one
        // from getBundleWith.
        return new FileOwnerLoader(getActivity(), getFolder().ownerId, bundle.getInt("load_attempt", 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_spinner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Events from the view model therefore reach this fragment only between view creation and
        // view destruction.
        viewModel.attachEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        viewModel.detachEventHandler();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        getLoaderManager().destroyLoader(1);

        super.onDestroy();
    }

    @Override
    protected void onFinishing() {
        // Disposal is tied to onFinishing rather than to every onDestroy.
        viewModel.dispose();
        super.onFinishing();
    }

    @Override
    public void shareOwnerWasFetchedSuccessfully() {
        // After the fetch, the database is read again as attempt 2.
        getLoaderManager().restartLoader(1, getBundleWith("load_attempt", 2), this);
    }

    @Override
    public void onError(String message) {
        // An error also moves to attempt 2, so the flow ends with an unknown owner instead of
        // fetching again.
        getLoaderManager().restartLoader(1, getBundleWith("load_attempt", 2), this);
    }

    @Override
    public void onLoaderReset(Loader<FileOwner> loader) {
        // empty method
    }

    @Override
    public void onLoadFinished(Loader<FileOwner> loader, FileOwner fileOwner) {
        FileOwnerLoader fileOwnerLoader = (FileOwnerLoader) loader;

        if(fileOwner != null) {
            LOG.info("received data starting real fragment");
            showProperShareFragment(fileOwner);
        } else {
            // On attempt 1 with no owner, a fetch starts; on attempt 2 with no owner,
            // FileOwner.createUnknown builds one for the same ownerId, and that owner goes through
            // the same screen choice.
            if (fileOwnerLoader.loadAttempt == 1L) {
                LOG.info("starting task fragment that fetches owner for {}", fileOwnerLoader.ownerId);
                viewModel.fetchShareOwner();
            } else {
                LOG.info("loader has not provided any data");
                showProperShareFragment(FileOwner.createUnknown(fileOwnerLoader.ownerId));
            }
        }
    }

    private void showProperShareFragment(FileOwner fileOwner) {
        if(fileOwner.isMe) {
            showFragment(EditSharesFragment.newInstance(getActivity(), getFolder(), fileOwner, EditSharesFragment.class));
        } else {
            showFragment(ViewSharesFragment.newInstance(getActivity(), getFolder(), fileOwner, ViewSharesFragment.class));
        }
    }

    /**
     * Posting also defers the commit until after onLoadFinished has returned.
     */
    private void showFragment(final Fragment fragment) {
        // replace the fragment on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        });

    }

    /**
     * The class is static, so it holds no fragment reference. It keeps only the ownerId and the
     * attempt number, which onLoadFinished reads back after a cast.
     */
    @SuppressLint("StaticFieldLeak")
    private static class FileOwnerLoader extends AsyncTaskLoader<FileOwner> {
        private final long ownerId;
        private final long loadAttempt;

        public FileOwnerLoader(Context context, long ownerId, long loadAttempt) {
            super(context);
            this.ownerId = ownerId;
            this.loadAttempt = loadAttempt;

            LOG.info("creating a loader with ownerId {} and attempt {}", ownerId, loadAttempt);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // forceLoad runs on every start, so each start reads the database again; no earlier
            // result is reused.
            forceLoad();
        }

        @Override
        public FileOwner loadInBackground() {
            LOG.info("loading in background for {} and attempt {}", ownerId, loadAttempt);
            // Each getHelper here is paired with the releaseHelper in finally, even when the query
            // throws.
            CloudDatabase cloudDatabase = OpenHelperManager.getHelper(getContext(), CloudDatabase.class);

            try {
                Optional<FileOwner> optionalFileOwner = FileOwner.getByPK(ownerId, cloudDatabase);
                LOG.info("found file owner in the db is {}", optionalFileOwner.toString());

                // A missing row, an owner without full entropy and an SQLException all return
                // null, and onLoadFinished treats them alike.
                if (!optionalFileOwner.isPresent()) {
                    return null;
                }

                FileOwner fileOwner = optionalFileOwner.get();
                // Only an owner whose getEntropy() is MAX_POSSIBLE_ENTROPY is returned. Any other value counts as a
                // missing row.
                if(fileOwner.getEntropy() != FileOwner.MAX_POSSIBLE_ENTROPY) {
                    return null;
                } else {
                    LOG.info("returning the file owner");
                    return fileOwner;
                }

            } catch (SQLException e) {
                LOG.error("sqlexception", e);
            } finally {
                // release the database helper
                OpenHelperManager.releaseHelper();
            }

            return null;
        }
    }

    @Override
    protected void onInject(ShareDataEnsuranceComponent component) {
        component.inject(this);
    }

    @Override
    public ShareDataEnsuranceComponent setupComponent(ActivityComponent component) {
        // The module is built with the folder's ownerId, so the arguments must already hold the
        // folder when the component is set up.
        return component.plus(new ShareDataEnsuranceModule(getFolder().ownerId));
    }

}
