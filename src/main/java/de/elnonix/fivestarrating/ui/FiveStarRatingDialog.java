/*
 * Shows a rating dialog with a title, a text, a star bar and three buttons, and reports which
 * button was pressed through RxJava subjects. createInstance stores the five strings as fragment
 * arguments, and onCreateDialog reads them back to build an AlertDialog. Each button's listener
 * signals its subject and then dismisses the dialog. Callers attach to the subjects through the
 * subscribeTo methods, and because the fragment is retained, the subjects and their subscriptions
 * outlive configuration changes.
 */
package de.elnonix.fivestarrating.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.elnonix.fivestarrating.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

public class FiveStarRatingDialog extends DialogFragment {

    /**
     * Each argument key is the class name plus a suffix, for example "FiveStarRatingDialog_title".
     */
    private static final String BASE_NAME = "FiveStarRatingDialog";
    private static final String EXTRA_TITLE_TEXT = BASE_NAME + "_title";
    private static final String EXTRA_TEXT = BASE_NAME + "_text";
    private static final String EXTRA_LATER_BUTTON_TEXT = BASE_NAME + "_later_text";
    private static final String EXTRA_NEVER_BUTTON_TEXT = BASE_NAME + "_never_text";
    private static final String EXTRA_NOW_BUTTON_TEXT = BASE_NAME + "_now_text";

    /**
     * Later and never are Completables, so they carry no value, and a subscriber that attaches
     * after the click still sees the completion. The rate subject is a PublishSubject, so a
     * subscriber that attaches after the click gets only the completion and misses the star count.
     */
    private final CompletableSubject laterActionCompletable = CompletableSubject.create();
    private final CompletableSubject neverActionCompletable = CompletableSubject.create();
    private final PublishSubject<Integer> rateActionSubject = PublishSubject.create();

    private DialogInterface.OnClickListener laterButtonClickListener;
    private DialogInterface.OnClickListener neverButtonClickListener;
    private DialogInterface.OnClickListener rateButtonClickListener;

    private Unbinder unbinder;
    private RatingBar ratingBar;

    /**
     * Any null text is read back as an empty string by onCreateDialog, since each lookup there
     * passes "" as the default. The bundle is sized for exactly the five entries.
     */
    public static FiveStarRatingDialog createInstance(final String titleText, final String text, final String laterButtonText, final String neverButtonText, final String nowButtonText) {
        Bundle args = new Bundle(5);
        args.putString(EXTRA_TITLE_TEXT, titleText);
        args.putString(EXTRA_TEXT, text);
        args.putString(EXTRA_LATER_BUTTON_TEXT, laterButtonText);
        args.putString(EXTRA_NEVER_BUTTON_TEXT, neverButtonText);
        args.putString(EXTRA_NOW_BUTTON_TEXT, nowButtonText);
        FiveStarRatingDialog frag = new FiveStarRatingDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Keeps this fragment instance, and with it the three subjects, across activity
        // recreation; the dismiss-message handling in onDestroyView depends on this being set.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.FiveStarRatingDialog_Dialog);

        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_star_rating, null);
        // The binding is released in onDestroyView, while the two views below are still looked up
        // by hand.
        unbinder = ButterKnife.bind(this, view);

        TextView ratingTextView = view.findViewById(R.id.text_dialog_rating);
        ratingTextView.setText(getArguments().getString(EXTRA_TEXT, ""));

        // Stored so getNumberOfRatedStars can read the rating when the positive button is pressed.
        ratingBar = view.findViewById(R.id.ratingBar);

        // Button roles map neutral to later, positive to now (rate) and negative to never.
        return alertDialogBuilder
                .setView(view)
                .setTitle(getArguments().getString(EXTRA_TITLE_TEXT, ""))
                .setNeutralButton(getArguments().getString(EXTRA_LATER_BUTTON_TEXT, ""), getNeutralButtonClickListener())
                .setPositiveButton(getArguments().getString(EXTRA_NOW_BUTTON_TEXT, ""), getPositiveButtonClickListener())
                .setNegativeButton(getArguments().getString(EXTRA_NEVER_BUTTON_TEXT, ""), getNegativeButtonClickListener())
                .create();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        Dialog dialog = getDialog();

        // clear the dismiss message so the retained dialog is not dismissed with the view
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        laterButtonClickListener = null;
        neverButtonClickListener = null;
        rateButtonClickListener = null;
        super.onDestroy();
    }

    /**
     * Each call adds one subscriber that the caller stops through the returned Disposable. Every
     * press of the positive button completes the subject right after emitting, so a subscriber
     * receives at most one star count.
     */
    public Disposable subscribeToRateButton(Consumer<Integer> onNext) {
        return rateActionSubject.subscribe(onNext);
    }

    /**
     * If the later button was already pressed, the action runs at once on subscribe, because the
     * completed subject replays its completion.
     */
    public Disposable subscribeToLaterButton(Action onComplete) {
        return laterActionCompletable.doOnComplete(onComplete).subscribe();
    }

    public Disposable subscribeToNeverButton(Action onComplete) {
        return neverActionCompletable.doOnComplete(onComplete).subscribe();
    }

    /**
     * Returns the stored listener when one is set; otherwise it builds one that completes the
     * later subject first and only then dismisses the dialog.
     */
    private DialogInterface.OnClickListener getNeutralButtonClickListener() {
        if (laterButtonClickListener != null) {
            return laterButtonClickListener;
        } else {
            return new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    laterActionCompletable.onComplete();
                    dismiss();
                }
            };
        }
    }

    private DialogInterface.OnClickListener getNegativeButtonClickListener() {
        if (neverButtonClickListener != null) {
            return neverButtonClickListener;
        } else {
            return new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    neverActionCompletable.onComplete();
                    dismiss();
                }
            };
        }
    }

    private DialogInterface.OnClickListener getPositiveButtonClickListener() {
        if (rateButtonClickListener != null) {
            return rateButtonClickListener;
        } else {
            return new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The rounded rating is emitted before completion, so each current subscriber
                    // gets exactly one value followed by completion.
                    rateActionSubject.onNext(getNumberOfRatedStars());
                    rateActionSubject.onComplete();
                    dismiss();
                }
            };
        }
    }

    /**
     * Rounds the bar's float rating half up, so 3.5 stars gives 4 and 2.4 gives 2. Before
     * onCreateDialog has run, the bar is null and the result is 0.
     */
    public int getNumberOfRatedStars() {
        final float ratedStars = ratingBar == null ? 0 : ratingBar.getRating();
        return Math.round(ratedStars);
    }
}
