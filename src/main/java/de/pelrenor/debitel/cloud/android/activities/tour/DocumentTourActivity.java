/*
 * Shows a short paged tour built from two parallel string arrays, with one title and one text per
 * page. A fresh start reads a flag in the default shared preferences. If the flag is set and the
 * force extra is absent, the activity finishes at once; otherwise it sets the flag and shows the
 * tour. The page index survives recreation through the saved state, and next() either moves to the
 * following page or finishes after the last one.
 */
package de.pelrenor.debitel.cloud.android.activities.tour;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;

/**
 * The short tour of the documents view and its scanner, page by page. It is shown once: the first
 * start records it, and a later start finishes right away unless {@link #EXTRA_FORCE} is set.
 */
public class DocumentTourActivity extends AppCompatActivity {

    /**
     * Boolean extra; when true, a fresh start shows the tour even though the shown flag is already
     * set.
     */
    public static final String EXTRA_FORCE = "de.pelrenor.debitel.cloud.android.extra.FORCE_TOUR";

    static final String KEY_SHOWN = "de.pelrenor.debitel.cloud.android.tour.DOCUMENT_TOUR_SHOWN";

    private static final String STATE_PAGE = "page";

    private String[] mTitles;
    private String[] mTexts;
    /**
     * Zero-based index into both mTitles and mTexts, saved under STATE_PAGE.
     */
    private int mPage;

    private TextView mTitleView;
    private TextView mTextView;
    private TextView mPageIndicatorView;
    private Button mNextButton;

    public static boolean wasShown(Context context) {
        return preferences(context).getBoolean(KEY_SHOWN, false);
    }

    private static SharedPreferences preferences(Context context) {
        // Reads the application's default preference file, so wasShown sees the flag written here
        // whichever Context it is given.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start checks the flag. A recreated activity has already set it, so without
        // this branch a rotation would end the tour.
        if (savedInstanceState == null) {
            if (wasShown(this) && !getIntent().getBooleanExtra(EXTRA_FORCE, false)) {
                finish();
                return;
            }
            // The flag is set as soon as the tour is shown, so skipping it still counts as shown.
            preferences(this).edit().putBoolean(KEY_SHOWN, true).apply();
        } else {
            mPage = savedInstanceState.getInt(STATE_PAGE);
        }

        setContentView(R.layout.activity_document_tour);
        mTitles = getResources().getStringArray(R.array.document_tour_titles);
        mTexts = getResources().getStringArray(R.array.document_tour_texts);

        mTitleView = findViewById(R.id.document_tour_title);
        mTextView = findViewById(R.id.document_tour_text);
        mPageIndicatorView = findViewById(R.id.document_tour_page_indicator);
        mNextButton = findViewById(R.id.document_tour_next);

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        findViewById(R.id.document_tour_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, mPage);
    }

    public void next() {
        // With three titles, index 2 gives 3 < 3, which is false, so the click on the last page
        // finishes instead.
        if (mPage + 1 < mTitles.length) {
            mPage++;
            showPage();
        } else {
            finish();
        }
    }

    private void showPage() {
        mTitleView.setText(mTitles[mPage]);
        mTextView.setText(mTexts[mPage]);
        // The indicator is one-based: index 1 of three pages passes 2 and 3. mTexts must have at
        // least as many entries as mTitles.
        mPageIndicatorView.setText(getString(R.string.document_tour_page, mPage + 1, mTitles.length));
        mNextButton.setText(mPage + 1 < mTitles.length ? R.string.document_tour_next : R.string.document_tour_done);
    }
}
