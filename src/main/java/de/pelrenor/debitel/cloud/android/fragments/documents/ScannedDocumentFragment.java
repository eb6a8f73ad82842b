/*
 * Shows the thumbnail of one scanned document and lets the user tap it to open the crop screen,
 * then applies the crop result. The document comes from the fragment arguments on first creation
 * and from saved state afterwards, and onSaveInstanceState writes it back under the same key.
 * Views are bound in onCreateView, and the tracker is injected in onActivityCreated, which runs
 * after onViewCreated; the tracker is still null when the click listener is set but is read only
 * when a click arrives. When cropping returns a document, it replaces the current one and is
 * forwarded to a ScanDocumentOverviewActivity host; when it returns none, that host is asked to
 * remove the current document.
 */
package de.pelrenor.debitel.cloud.android.fragments.documents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.MediaStoreSignature;

import de.elnonix.dagger2.ComponentFinder;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.documents.CropDocumentActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.ScanDocumentOverviewActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.documents.ScannedDocument;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import java.io.File;

import javax.inject.Inject;

public class ScannedDocumentFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.wrapper)
    FrameLayout mWrapperFrameLayout;

    @BindView(android.R.id.icon1)
    ImageView mDocumentImageView;

    @Inject
    protected Tracker tracker;

    /**
     * This is the current document. It is replaced after a successful crop and saved across
     * recreation, so the replacement survives.
     */
    private ScannedDocument mScannedDocument;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence because the arguments still hold the document from before
        // any crop.
        if(savedInstanceState != null) {
            mScannedDocument = savedInstanceState.getParcelable("de.pelrenor.debitel.cloud.android.args.SCANNED_DOCUMENT");
        } else {
            mScannedDocument = getArguments().getParcelable("de.pelrenor.debitel.cloud.android.args.SCANNED_DOCUMENT");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActivityComponent component = ComponentFinder.findComponent(getActivity());
        setupAndInjectComponents(component);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_document_preview, container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opens the crop screen with request code 5001, passing the current document and the title
        // argument, or an empty string when the title is absent.
        mWrapperFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.trackClick(R.array.track_59_scanner_edit);
                startActivityForResult(CropDocumentActivity.getLaunchIntent(getActivity(),
                        mScannedDocument,
                        getArguments().getString("de.pelrenor.debitel.cloud.android.args.title", "")), 5001);
            }
        });

        loadScannedDocument();
    }

    @Override
    public void onDestroyView() {
        // Nulling these before unbind lets the null check in loadScannedDocument detect a
        // destroyed view; unbind then clears them again.
        mWrapperFrameLayout = null;
        mDocumentImageView = null;

        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 5001 is handled, so a cancelled crop keeps the
        // current document.
        if(requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            ScannedDocument scannedDocument = data.getParcelableExtra("de.pelrenor.debitel.cloud.android.extra.SCANNED_DOCUMENT");

            if(scannedDocument != null) {
                mScannedDocument = scannedDocument;

                if(getActivity() instanceof ScanDocumentOverviewActivity) {
                    ((ScanDocumentOverviewActivity)getActivity()).updatedScannedDocument(scannedDocument);
                }

                // This is a no-op if the view has already been destroyed.
                loadScannedDocument();
            } else {
                // A successful result that carries no document is treated as a request to drop the
                // current one.
                if(getActivity() instanceof ScanDocumentOverviewActivity){
                    ((ScanDocumentOverviewActivity)getActivity()).removeScannedDocument(mScannedDocument);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("de.pelrenor.debitel.cloud.android.args.SCANNED_DOCUMENT", mScannedDocument);

        super.onSaveInstanceState(outState);
    }

    private void loadScannedDocument() {
        // Skip loading once the view has been destroyed.
        if(mDocumentImageView == null) {
            return;
        }

        File documentThumbnailFile = mScannedDocument.document.getLocalPathAsFile(de.pelrenor.debitel.cloud.android.content.entities.File.ImageSize.THUMBNAIL);

        // Disk caching is off, and the signature keys the memory cache on the file's modification
        // time, so a thumbnail rewritten at the same path is decoded again instead of being served
        // stale.
        Glide.with(this)
                .fromFile()
                .load(documentThumbnailFile)
                .priority(Priority.LOW)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new MediaStoreSignature(MimeType.IMAGE_JPEG.toString(), documentThumbnailFile.lastModified(), 0))
                .into(mDocumentImageView);
    }

    private void setupAndInjectComponents(ActivityComponent component) {
        // Extends the activity's component with an empty module and injects the tracker field.
        component.plus(new EmptyModule()).inject(this);
    }

}
