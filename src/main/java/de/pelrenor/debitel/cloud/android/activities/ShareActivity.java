package de.pelrenor.debitel.cloud.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.ex.chips.BaseRecipientAdapter;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.ui.shares.send.DaggerSendShareComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.send.SendShareComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.send.SendShareEventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.send.SendShareModule;
import de.pelrenor.debitel.cloud.android.ui.shares.send.SendShareViewModel;
import de.pelrenor.debitel.cloud.android.utils.Utils;
import de.pelrenor.debitel.cloud.android.widget.RecipientEditTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shares one file with the people whose e-mail addresses are entered: a folder privately with
 * co-users, or a file through a public link mailed to the recipients. Every address has to be
 * valid before anything is sent. Finishes with RESULT_OK once the share exists.
 */
public class ShareActivity extends PinEnabledDaggerCloudActivity<SendShareComponent, CloudApplicationComponent>
        implements SendShareEventHandler {

    @Inject
    protected SendShareViewModel viewModel;

    private RecipientEditTextView recipientsView;
    private EditText messageView;
    private Button sendButton;
    private View progressContainer;

    private ShareObj shareObj;

    public static Intent getLaunchIntent(final Context context, final ShareObj shareObj) {
        final Intent intent = new Intent(context, ShareActivity.class);
        final Bundle extras = new Bundle();
        shareObj.marshal(extras);
        intent.putExtras(extras);
        return intent;
    }

    private ShareObj getShareObj() {
        // needed before onCreate is through, the component is set up from it
        if (shareObj == null) {
            final Bundle extras = getIntent().getExtras();
            extras.setClassLoader(ShareObj.class.getClassLoader());
            shareObj = ShareObj.unmarshal(extras);
        }
        return shareObj;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ShareObj share = getShareObj();
        setTitle(share.type == ShareObj.Type.PRIVATE
                ? getString(R.string.share_with_co_users_title, share.displayName)
                : getString(R.string.share_link_by_mail_title));

        recipientsView = findViewById(R.id.recipients);
        recipientsView.setTokenizer(new Rfc822Tokenizer());
        recipientsView.setAdapter(new BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_EMAIL, this));

        messageView = findViewById(R.id.message);
        progressContainer = findViewById(R.id.progressContainer);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(view -> send());

        viewModel.attachEventHandler(this);
    }

    @Override
    protected void onDestroy() {
        viewModel.detachEventHandler();
        if (isFinishing()) {
            viewModel.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sends the share if all recipients are valid e-mail addresses; otherwise marks the field and
     * sends nothing.
     */
    private void send() {
        final List<String> recipients = new ArrayList<>();
        for (final Rfc822Token token : Rfc822Tokenizer.tokenize(recipientsView.getText())) {
            final String address = token.getAddress() == null ? "" : token.getAddress().trim();
            if (address.isEmpty()) {
                continue;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                showInvalidRecipients(getString(R.string.share_error_invalid_email, address));
                return;
            }
            recipients.add(address);
        }

        if (recipients.isEmpty()) {
            showInvalidRecipients(getString(R.string.share_error_no_recipient));
            return;
        }

        recipientsView.setError(null);
        final String[] addresses = recipients.toArray(new String[recipients.size()]);
        final String message = messageView.getText().toString().trim();

        final ShareObj share = getShareObj();
        final boolean started = share.type == ShareObj.Type.PRIVATE
                ? viewModel.tryCreatePrivateShare(addresses, message)
                : viewModel.tryCreatePublicShare(addresses, message, share.validDays);
        if (started) {
            showProgress(true);
        }
    }

    private void showInvalidRecipients(final String message) {
        recipientsView.setError(message);
        recipientsView.requestFocus();
        Utils.showError(this, message);
    }

    private void showProgress(final boolean inProgress) {
        progressContainer.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        sendButton.setEnabled(!inProgress);
        recipientsView.setEnabled(!inProgress);
        messageView.setEnabled(!inProgress);
    }

    @Override
    public void privateShareWasCreatedSuccessfully() {
        Toast.makeText(this, R.string.share_created_private, Toast.LENGTH_SHORT).show();
        finishWithSuccess();
    }

    @Override
    public void publicShareWasCreatedSuccessfully() {
        Toast.makeText(this, R.string.share_created_public, Toast.LENGTH_SHORT).show();
        finishWithSuccess();
    }

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(final String error) {
        showProgress(false);
        if (!TextUtils.isEmpty(error)) {
            Utils.showError(this, error);
        }
    }

    @Override
    protected void onInject(final SendShareComponent component) {
        component.inject(this);
    }

    @Override
    public SendShareComponent setupComponent(final CloudApplicationComponent cloudApplicationComponent) {
        return DaggerSendShareComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .sendShareModule(new SendShareModule(getShareObj().fileIdToShare))
                .build();
    }
}
