/*
 * Builds one tab per string-array resource passed in, each array holding a title at index 0 and an
 * asset file name at index 1, and shows each file in an InfoFragment inside a pager. The toolbar
 * title follows the selected page, starting with the first. The tab strip is bound to the same
 * pager, and up navigation just finishes.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.InfoFragment;
import de.pelrenor.debitel.cloud.android.widget.ViewPager;

/**
 * Shows several information pages (asset HTML files) side by side in tabs, e.g. imprint, terms
 * and privacy policy. Each page is a string array of the title and the asset file name.
 */
public class WebViewPagerActivity extends PinEnabledCloudActivity {

    private static final String EXTRA_PAGES = "de.pelrenor.debitel.cloud.android.extras.PAGES";

    /**
     * @param page       the array of the page shown first
     * @param otherPages the arrays of the pages that follow it
     */
    public static Intent getLaunchIntent(Activity activity, @ArrayRes int page, int[] otherPages) {
        // The page shown first goes in front: page P with others [Q, R] gives [P, Q, R].
        final int[] pages = new int[otherPages.length + 1];
        pages[0] = page;
        System.arraycopy(otherPages, 0, pages, 1, otherPages.length);
        return new Intent(activity, WebViewPagerActivity.class).putExtra(EXTRA_PAGES, pages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_pager);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final int[] pages = getIntent().getIntArrayExtra(EXTRA_PAGES);
        // Resolved once here and shared by the title listener and the adapter, so both index the
        // same arrays.
        final String[][] titlesAndFiles = new String[pages.length][];
        for (int i = 0; i < pages.length; i++) {
            titlesAndFiles[i] = getResources().getStringArray(pages[i]);
        }
        // The first page's title is set here; later titles come from the page-change listener.
        setTitle(titlesAndFiles[0][0]);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager(), titlesAndFiles));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(titlesAndFiles[position][0]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreenView(this, R.string.track_page_info);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opened from the login as well.
     */
    @Override
    protected boolean allowLoggedInOnly() {
        return false;
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private class PagesAdapter extends FragmentPagerAdapter {

        private final String[][] titlesAndFiles;

        PagesAdapter(FragmentManager fragmentManager, String[][] titlesAndFiles) {
            super(fragmentManager);
            this.titlesAndFiles = titlesAndFiles;
        }

        @Override
        public Fragment getItem(int position) {
            return InfoFragment.newInstance(WebViewPagerActivity.this,
                    Uri.parse("file:///android_asset/" + titlesAndFiles[position][1]));
        }

        @Override
        public int getCount() {
            // One tab per resolved array.
            return titlesAndFiles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titlesAndFiles[position][0];
        }
    }
}
