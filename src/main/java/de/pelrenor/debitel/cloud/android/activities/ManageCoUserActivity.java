/*
 * Works from an intent made by getLaunchIntent and turns its extras into the objects the co-user
 * screen needs. setupComponent reads the share id, name and e-mail into a CoUserInfo and
 * unmarshals the shared folder, and both go to the host module. onCreate only sets up the toolbar
 * and, on a first start, adds the fragment without arguments.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.fragments.ManageCoUserFragment;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.CoUserInfo;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.DaggerManageCoUserHostComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserHostComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserHostModule;

/**
 * Hosts {@link ManageCoUserFragment} for one co-user of a shared folder. Finishes with RESULT_OK
 * when the co-user's access has been revoked.
 */
public class ManageCoUserActivity extends PinEnabledDaggerCloudActivity<ManageCoUserHostComponent, CloudApplicationComponent> {

    /**
     * Keys written by getLaunchIntent and read back by setupComponent; both sides must use these
     * same constants.
     */
    private static final String EXTRA_SHARE_ID = "de.pelrenor.debitel.cloud.android.extra.SHARE_ID";
    private static final String EXTRA_EMAIL = "de.pelrenor.debitel.cloud.android.extra.EMAIL";
    private static final String EXTRA_DISPLAY_NAME = "de.pelrenor.debitel.cloud.android.extra.DISPLAY_NAME";

    /**
     * @param shareObj    the shared folder
     * @param shareId     the share that gives the co-user access
     * @param email       the co-user's e-mail address
     * @param displayName the co-user's name
     */
    public static Intent getLaunchIntent(final Context context, final ShareObj shareObj, final long shareId,
                                         final String email, final String displayName) {
        final Intent intent = new Intent(context, ManageCoUserActivity.class);
        final Bundle extras = new Bundle();
        // The folder marshals itself into the same bundle as the three extras below, so its keys
        // must not clash with them.
        shareObj.marshal(extras);
        extras.putLong(EXTRA_SHARE_ID, shareId);
        extras.putString(EXTRA_EMAIL, email);
        extras.putString(EXTRA_DISPLAY_NAME, displayName);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_content);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.manage_co_user_title);

        // On recreation the fragment manager restores the fragment, so it is added only on a first
        // start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new ManageCoUserFragment())
                    .commit();
        }
    }

    @Override
    protected void onInject(final ManageCoUserHostComponent component) {
        component.inject(this);
    }

    @Override
    public ManageCoUserHostComponent setupComponent(final CloudApplicationComponent cloudApplicationComponent) {
        // The extras are read without a null check, so this activity must be started with
        // getLaunchIntent's bundle.
        final Bundle extras = getIntent().getExtras();
        // The class loader lets the bundle rebuild parcelled objects of the app's own classes when
        // ShareObj unmarshals them.
        extras.setClassLoader(ShareObj.class.getClassLoader());

        // A missing share id reads as 0, and a missing name or e-mail as an empty string. The
        // constructor takes the name before the e-mail, the reverse of getLaunchIntent's parameter
        // order.
        final CoUserInfo coUserInfo = new CoUserInfo(extras.getLong(EXTRA_SHARE_ID),
                extras.getString(EXTRA_DISPLAY_NAME, ""), extras.getString(EXTRA_EMAIL, ""));

        return DaggerManageCoUserHostComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .manageCoUserHostModule(new ManageCoUserHostModule(coUserInfo, ShareObj.unmarshal(extras)))
                .build();
    }
}
