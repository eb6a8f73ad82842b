package de.pelrenor.debitel.cloud.android.activities;

import android.content.Intent;
import android.os.Bundle;

import de.elnonix.dagger2.app.DaggerAppCompatActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.ActivityModule;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Inject;

/**
 * The launcher. It shows nothing: a user without an account is sent to the login, a logged-in
 * user to the main screen (or, for files shared into the app, to the folder selection that imports
 * them), and this activity closes.
 */
public class StartActivity extends DaggerAppCompatActivity<ActivityComponent, CloudApplicationComponent> {

    @Inject AccountAccessor accountAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        if (accountAccessor.hasAccount() && (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action))) {
            // Files shared into the app: the user picks the folder they are imported to.
            Intent importIntent = new Intent(this, SelectFolderActivity.class);
            importIntent.putExtra(SelectFolderActivity.EXTRA_IMPORTDATA, getIntent());
            importIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            importIntent.setClipData(getIntent().getClipData());
            startActivity(importIntent);
        } else if (accountAccessor.hasAccount()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @Override public ActivityComponent setupComponent(CloudApplicationComponent cloudApplicationComponent) {
        return DaggerActivityComponent.builder()
            .cloudApplicationComponent(cloudApplicationComponent)
            .activityModule(new ActivityModule())
            .build();
    }

    @Override protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
