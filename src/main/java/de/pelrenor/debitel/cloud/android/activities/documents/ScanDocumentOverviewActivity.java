package de.pelrenor.debitel.cloud.android.activities.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.PinEnabledCloudActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.documents.CreatePdfTask;
import de.pelrenor.debitel.cloud.android.documents.DocumentScan;
import de.pelrenor.debitel.cloud.android.documents.ScannedDocument;
import de.pelrenor.debitel.cloud.android.fragments.documents.ScannedDocumentFragment;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

/**
 * Shows the pages of a scan one by one, each in a {@link ScannedDocumentFragment} (a tap there
 * opens the crop screen). Pages can be moved, removed and finally saved as one PDF, which
 * {@link CreatePdfTask} stores with its upload and hands back as this activity's result. Leaving
 * without saving gives the pages back to the camera screen.
 */
public class ScanDocumentOverviewActivity extends PinEnabledCloudActivity {

    static final String ARG_SCANNED_DOCUMENT = "de.pelrenor.debitel.cloud.android.args.SCANNED_DOCUMENT";
    static final String ARG_TITLE = "de.pelrenor.debitel.cloud.android.args.title";

    private DocumentScan mDocumentScan;
    private FileContext mFileContext;

    private ViewPager mViewPager;
    private TextView mPageIndicator;
    private PagesAdapter mAdapter;

    public static Intent getLaunchIntent(Context context, DocumentScan documentScan, FileContext fileContext) {
        Intent intent = new Intent(context, ScanDocumentOverviewActivity.class);
        intent.putExtra(ScanDocumentActivity.EXTRA_DOCUMENT_SCAN, documentScan);
        intent.putExtra(ScanDocumentActivity.EXTRA_FILE_CONTEXT, fileContext);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_document_overview);

        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        mDocumentScan = source.getParcelable(ScanDocumentActivity.EXTRA_DOCUMENT_SCAN);
        mFileContext = getIntent().getParcelableExtra(ScanDocumentActivity.EXTRA_FILE_CONTEXT);
        if (mFileContext == null) {
            mFileContext = FileContext.getRootContext(this);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(mDocumentScan.name);

        mPageIndicator = findViewById(R.id.scan_overview_page_indicator);
        mViewPager = findViewById(R.id.scan_overview_pager);
        mAdapter = new PagesAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator();
                invalidateOptionsMenu();
            }
        });
        updatePageIndicator();
        giveBackPages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ScanDocumentActivity.EXTRA_DOCUMENT_SCAN, mDocumentScan);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_overview, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int position = getCurrentPage();
        int count = mDocumentScan.scannedDocuments.size();
        menu.findItem(R.id.action_scan_move_left).setEnabled(position > 0);
        menu.findItem(R.id.action_scan_move_right).setEnabled(position < count - 1);
        menu.findItem(R.id.action_scan_save).setEnabled(count > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_scan_move_left) {
            movePage(getCurrentPage(), getCurrentPage() - 1);
            return true;
        } else if (id == R.id.action_scan_move_right) {
            movePage(getCurrentPage(), getCurrentPage() + 1);
            return true;
        } else if (id == R.id.action_scan_delete) {
            if (!mDocumentScan.scannedDocuments.isEmpty()) {
                removeScannedDocument(mDocumentScan.scannedDocuments.get(getCurrentPage()));
            }
            return true;
        } else if (id == R.id.action_scan_save) {
            savePdf();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public DocumentScan getDocumentScan() {
        return mDocumentScan;
    }

    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Moves the page at from to position to; the moved page stays the one shown.
     */
    public void movePage(int from, int to) {
        int count = mDocumentScan.scannedDocuments.size();
        if (from < 0 || to < 0 || from >= count || to >= count || from == to) {
            return;
        }
        ScannedDocument moved = mDocumentScan.scannedDocuments.remove(from);
        mDocumentScan.scannedDocuments.add(to, moved);
        pagesChanged(to);
    }

    /**
     * A page came back cropped anew: it replaces the page of the same file.
     */
    public void updatedScannedDocument(ScannedDocument scannedDocument) {
        int index = mDocumentScan.scannedDocuments.indexOf(scannedDocument);
        if (index >= 0) {
            mDocumentScan.scannedDocuments.set(index, scannedDocument);
            giveBackPages();
        }
    }

    /**
     * Drops the page and its files. Without pages left the overview closes.
     */
    public void removeScannedDocument(ScannedDocument scannedDocument) {
        int index = mDocumentScan.scannedDocuments.indexOf(scannedDocument);
        if (index < 0) {
            return;
        }
        mDocumentScan.scannedDocuments.remove(index);
        scannedDocument.document.deleteLocalFileIfExists();

        if (mDocumentScan.scannedDocuments.isEmpty()) {
            giveBackPages();
            finish();
            return;
        }
        pagesChanged(Math.min(index, mDocumentScan.scannedDocuments.size() - 1));
    }

    /**
     * Writes the pages, in their order here, into one PDF. The task ends this activity with the
     * stored file as result.
     */
    public void savePdf() {
        if (!mDocumentScan.scannedDocuments.isEmpty()) {
            new CreatePdfTask(this, mDocumentScan, mFileContext).execute();
        }
    }

    private void pagesChanged(int currentPage) {
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(currentPage, false);
        updatePageIndicator();
        invalidateOptionsMenu();
        giveBackPages();
    }

    /**
     * Until the PDF is saved, the result is the pages as they are now.
     */
    private void giveBackPages() {
        Intent data = new Intent();
        data.putExtra(ScanDocumentActivity.EXTRA_DOCUMENT_SCAN, mDocumentScan);
        setResult(Activity.RESULT_CANCELED, data);
    }

    private void updatePageIndicator() {
        int count = mDocumentScan.scannedDocuments.size();
        mPageIndicator.setText(count == 0 ? "" : getString(R.string.scan_page_title, getCurrentPage() + 1, count));
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Pages are recreated on every change, so a moved or replaced page shows its new content.
     */
    private class PagesAdapter extends FragmentStatePagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putParcelable(ARG_SCANNED_DOCUMENT, mDocumentScan.scannedDocuments.get(position));
            args.putString(ARG_TITLE, getString(R.string.scan_page_title, position + 1, mDocumentScan.scannedDocuments.size()));
            ScannedDocumentFragment fragment = new ScannedDocumentFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mDocumentScan.scannedDocuments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
