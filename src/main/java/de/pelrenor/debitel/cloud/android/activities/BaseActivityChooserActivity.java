/*
 * Shows a grid of apps that can answer a file-pick request. When one is tapped, it hands back an
 * ACTION_GET_CONTENT intent aimed at that app as this activity's result rather than starting it.
 * In onCreate the popup window is set up before anything else, then the layout is inflated and
 * views bound, and only then is the adapter attached to the grid. The progress helpers swap the
 * grid for the progress container for subclasses, and cancel simply finishes.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.ActivityChooserAdapter;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.fileimport.ImportType;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

/**
 * Activity for interaction with the activity chooser (lets the user pick the app to get content from)
 */
public abstract class BaseActivityChooserActivity<ActC> extends PinEnabledDaggerCloudActivity<ActC, CloudApplicationComponent>
        implements AdapterView.OnItemClickListener {

    /**
     * Assigned by the generated view binding in this package, so these fields cannot be private.
     */
    @BindView(R.id.gridView) protected GridView mGridView;
    @BindView(R.id.progressContainer) LinearLayout mProgressContainer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private ActivityChooserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because initAsPopup calls requestWindowFeature, which Android only accepts
        // before content is set.
        initAsPopup();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chooser);
        // Binding must follow setContentView so that the looked-up views exist.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // The adapter is created after binding because mGridView is null until then; subclasses
        // may override createActivityChooserAdapter to supply the list.
        mAdapter = createActivityChooserAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
    }

    /**
     * finish() here sets no result, so the caller receives the default canceled result code.
     */
    @OnClick public void onCancelClicked(View view) {
        // only "cancel" returns.
        if (view.getId() == android.R.id.button1) {
            finish();
        }
    }

    protected ActivityChooserAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Default entries are the activities that ImportType.PICK_FILE resolves for this context.
     */
    protected ActivityChooserAdapter createActivityChooserAdapter() {
        return new ActivityChooserAdapter(
            this, android.R.layout.simple_list_item_1,
            ImportType.PICK_FILE.queryIntentActivities(this)
        );
    }

    /**
     * GONE, not INVISIBLE, so the progress container takes the grid's space; the fade-in runs only
     * when animate is true.
     */
    protected void showProgressBar(boolean animate) {
        mGridView.setVisibility(View.GONE);
        mProgressContainer.setVisibility(View.VISIBLE);
        if (animate) {
            mProgressContainer.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.fade_in_short)
            );
        }
    }

    protected void hideProgressBar() {
        mGridView.setVisibility(View.VISIBLE);
        mProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's ResolveInfo list, which holds the tapped app's
        // package and activity names.
        ResolveInfo item = mAdapter.getItem(position);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.setComponent(new ComponentName(item.activityInfo.packageName, item.activityInfo.name));
        // EXTRA_ALLOW_MULTIPLE exists only from API 18 (JELLY_BEAN_MR2), so older devices get
        // single selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // The in-app picker has no defaults: it reads what to pick and how to sort from the intent.
        if (ExFilePickerActivity.class.getName().equals(item.activityInfo.name)) {
            intent.putExtra(ExFilePickerActivity.EXTRA_CHOICE_TYPE, ExFilePicker.ChoiceType.FILES);
            intent.putExtra(ExFilePickerActivity.EXTRA_SORTING_TYPE, ExFilePicker.SortingType.NAME_ASC);
        }
        // The intent is returned to the caller instead of being started here, so the caller
        // launches the picker itself.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
