/*
 * Builds, but does not show, a dialog asking whether to accept, decline or postpone a pending
 * share of a file. The message is formatted from the file's display name and owner name. Bold
 * covers the first displayName.length() characters, which matches the name only if the string
 * resource puts it first. The share id and file name travel as arguments under fixed keys. The
 * target fragment is set with request code 8, and the dialog can be cancelled.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.File;

public class PendingShareDialogFragment extends CloudDialogFragment {

    public static Builder create(Context context, Fragment targetFragment, File file, long shareId) {
        SpannableString message = new SpannableString(context.getResources().getString(R.string.dialog_pending_share_message, file.displayName, file.ownerName));
        message.setSpan(new StyleSpan(Typeface.BOLD), 0, file.displayName.length(), 0);

        Bundle args = new Bundle();
        args.putLong("de.pelrenor.debitel.cloud.android.SHARE_ID_ALIAS", shareId);
        args.putString("de.pelrenor.debitel.cloud.android.FILE_NAME", file.name);

        return CloudDialogFragment.createBuilder(context, targetFragment.getFragmentManager(), PendingShareDialogFragment.class)
                .setTitle(R.string.dialog_pending_share)
                .setMessage(message)
                .setIcon(R.drawable.ic_files_folder)
                .setNegativeButtonText(R.string.share_decline)
                .setPositiveButtonText(R.string.share_accept)
                .setNeutralButtonText(R.string.later)
                .setCancelable(true)
                .setTargetFragment(targetFragment, 8)
                .addArguments(args);
    }
}
