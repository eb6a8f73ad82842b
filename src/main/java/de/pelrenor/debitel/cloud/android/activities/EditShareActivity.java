/*
 * Screen that edits sharing for a single File passed in the launch intent's extras.
 * getLaunchIntent marshals the file into a Bundle, and onCreate unmarshals it, closing at once if
 * no file comes back. Otherwise it hosts ShareDataEnsuranceFragment in the container.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.shares.ShareDataEnsuranceFragment;

public class EditShareActivity extends PinEnabledCloudActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Optional<File> file = File.unmarshal(getIntent().getExtras());
        // Returning before setContentView skips building views for a screen that is already
        // finishing.
        if (!file.isPresent()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_fragment_content);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ShareDataEnsuranceFragment.newInstance(this, file.get()))
                    .commit();
        }
        // Shows the Up arrow on the toolbar installed above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The file must be non-null; its marshal writes the extras that File.unmarshal reads back in
     * onCreate.
     */
    public static Intent getLaunchIntent(Context context, File file) {
        Intent intent = new Intent(context, EditShareActivity.class);
        Bundle extras = new Bundle();
        file.marshal(extras);
        intent.putExtras(extras);
        return intent;
    }

    @Override protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
