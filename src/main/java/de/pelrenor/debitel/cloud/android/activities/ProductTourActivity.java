/*
 * Fills a pager with product pages and keeps a next button in step with the current page. The
 * number of pages is fixed once in onCreate. Each page change relabels the button. On the last
 * page the button reads done, and a click closes the tour instead of moving on. Skip closes it
 * from any page.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Button;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.ProductFragment;
import de.pelrenor.debitel.cloud.android.widget.ViewPager;

/**
 * The product tour: pages of what the cloud offers, swiped or stepped through with "next"; "skip"
 * and the last page's button close it.
 */
public class ProductTourActivity extends PinEnabledCloudActivity {

    private ViewPager pager;
    private Button nextButton;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ProductTourActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_tour);

        // The count is read once; the adapter returns this same value for as long as it lives.
        final int pageCount = ProductFragment.getPageCount(this);
        pager = (ViewPager) findViewById(R.id.pager);
        nextButton = (Button) findViewById(R.id.product_tour_next);
        // FragmentPagerAdapter calls getItem only for pages it does not already hold in the
        // fragment manager, so existing pages are reused after a recreation.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ProductFragment.newInstance(ProductTourActivity.this, position);
            }

            @Override
            public int getCount() {
                return pageCount;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton();
            }
        });
        // Called once here because the listener fires only on later changes. With a single page
        // the button shows done at once.
        updateNextButton();

        findViewById(R.id.product_tour_skip).setOnClickListener(v -> finish());
        nextButton.setOnClickListener(v -> {
            if (isLastPage()) {
                finish();
            } else {
                // Moves one page on; the last page never gets here, so the position stays within
                // the count.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreenView(this, R.string.track_page_product_tour);
    }

    /**
     * Example: with 3 pages the positions are 0 to 2, and position 2 equals 3 - 1, so it counts as
     * the last page.
     */
    private boolean isLastPage() {
        return pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }

    private void updateNextButton() {
        nextButton.setText(isLastPage() ? R.string.product_tour_done : R.string.product_tour_next);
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
}
