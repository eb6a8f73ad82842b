/*
 * Builds a dialog from a Bundle. The Builder writes titles, texts, the layout and codes into the
 * arguments, show() creates the chosen class by name and adds it, and onCreateView reads the same
 * keys back each time the view is made. Because the configuration lives in the arguments, the
 * framework can recreate the dialog from them. Only the progress state (mode, value and
 * visibility) lives in fields, which are saved in onSaveInstanceState and applied again in
 * onViewCreated. The view references exist between onCreateView and onDestroyView, so the progress
 * methods check them for null and, while no view exists, only record the state.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.elnonix.dagger2.app.DaggerDialogFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's dialog: title, message, an optional custom view and up to three buttons, built with
 * {@link #createBuilder(Context, FragmentManager)} and shown under the tag "cloud_dialog".
 * <p>
 * A button click does not close the dialog: it goes to the {@link ICloudDialogListener} (the
 * target fragment, else the activity) with the request code and the button
 * ({@link DialogInterface#BUTTON_POSITIVE} is -1), and the listener decides. Without a listener
 * the dialog closes. A custom view holding {@code R.id.progressBar} (and {@code R.id.textView})
 * can show the progress of the work the click started ({@link #enableProgressMode()},
 * {@link #setProgress(int)}).
 */
public class CloudDialogFragment extends DaggerDialogFragment<FragmentComponent, ActivityComponent> {

    /**
     * Logger named with the same string as TAG, open to subclasses.
     */
    protected static final Logger LOG = LoggerFactory.getLogger("cloud_dialog");

    /**
     * Every builder shows its dialog under this tag, so a fragment manager can find it by this
     * name; two dialogs shown at once share it.
     */
    public static final String TAG = "cloud_dialog";

    /**
     * Keys written by Builder and read in onCreateView and the progress methods. addArguments puts
     * other keys into the same bundle, so those keys must not reuse these names.
     */
    private static final String ARG_TITLE = "cloud_dialog.title";
    private static final String ARG_MESSAGE = "cloud_dialog.message";
    private static final String ARG_ICON = "cloud_dialog.icon";
    private static final String ARG_VIEW = "cloud_dialog.view";
    private static final String ARG_POSITIVE = "cloud_dialog.positive";
    private static final String ARG_NEGATIVE = "cloud_dialog.negative";
    private static final String ARG_NEUTRAL = "cloud_dialog.neutral";
    private static final String ARG_REQUEST_CODE = "cloud_dialog.request_code";
    private static final String ARG_PROGRESS_MAX = "cloud_dialog.progress_max";
    private static final String ARG_PROGRESS_PLURALS = "cloud_dialog.progress_plurals";
    private static final String ARG_INPUT_TEXT = "cloud_dialog.input_text";

    /**
     * Saved-state keys for the progress fields, which are kept out of the arguments because they
     * change after show().
     */
    private static final String STATE_PROGRESS_MODE = "cloud_dialog.state.progress_mode";
    private static final String STATE_PROGRESS = "cloud_dialog.state.progress";
    private static final String STATE_PROGRESS_VISIBILITY = "cloud_dialog.state.progress_visibility";

    @Inject
    protected Tracker tracker;
    @Inject
    protected ConnectivityMonitor connectivityMonitor;

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private View customView;
    /**
     * Null when no custom layout is set, or when the custom layout lacks R.id.progressBar or
     * R.id.textView.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;

    /**
     * Once true it stays true for the life of the dialog and is restored after recreation; nothing
     * in this class sets it back to false.
     */
    private boolean progressMode;
    /**
     * -1 until {@link #setProgress(int)} is called: the bar then spins.
     */
    private int progress = -1;
    /**
     * Visibility applied to both the progress bar and the progress text.
     */
    private int progressVisibility = View.VISIBLE;

    public interface ICloudDialogListener {
        /**
         * @param view        the clicked view (a button, or a view of the custom layout)
         * @param requestCode the code given to {@link Builder#setTargetFragment(Fragment, int)}
         * @param button      one of {@link DialogInterface#BUTTON_POSITIVE} (-1),
         *                    {@link DialogInterface#BUTTON_NEGATIVE} (-2),
         *                    {@link DialogInterface#BUTTON_NEUTRAL} (-3)
         */
        void onButtonClicked(View view, int requestCode, int button);
    }

    /**
     * Uses this class itself. The overload below takes a subclass, which needs a public
     * no-argument constructor for Fragment.instantiate.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager, CloudDialogFragment.class);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager,
                                        Class<? extends CloudDialogFragment> dialogClass) {
        return new Builder(context, fragmentManager, dialogClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE because the dialog_cloud layout draws its own title bar.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme);

        // The defaults match the field initialisers, so a bundle without these keys changes
        // nothing.
        if (savedInstanceState != null) {
            progressMode = savedInstanceState.getBoolean(STATE_PROGRESS_MODE, false);
            progress = savedInstanceState.getInt(STATE_PROGRESS, -1);
            progressVisibility = savedInstanceState.getInt(STATE_PROGRESS_VISIBILITY, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to an empty bundle, so every lookup gives its default: no title, no message
        // and no buttons.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final View root = inflater.inflate(R.layout.dialog_cloud, container, false);

        final TextView titleView = (TextView) root.findViewById(R.id.cloud_dialog_title);
        final CharSequence title = args.getCharSequence(ARG_TITLE);
        titleView.setText(title);
        // 0 means no icon; the icon view then keeps the visibility the layout gives it.
        final int icon = args.getInt(ARG_ICON, 0);
        final ImageView iconView = (ImageView) root.findViewById(R.id.cloud_dialog_icon);
        if (icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        // The whole title bar is hidden only when there is neither title text nor icon.
        if (TextUtils.isEmpty(title) && icon == 0) {
            root.findViewById(R.id.cloud_dialog_title_bar).setVisibility(View.GONE);
        }

        final TextView messageView = (TextView) root.findViewById(R.id.cloud_dialog_message);
        final CharSequence message = args.getCharSequence(ARG_MESSAGE);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        // 0 means no custom view. customView, progressBar and progressText then stay null, and
        // getInputText returns an empty string.
        final int layout = args.getInt(ARG_VIEW, 0);
        if (layout != 0) {
            final ViewGroup content = (ViewGroup) root.findViewById(R.id.cloud_dialog_content);
            customView = inflater.inflate(layout, content, false);
            // Inflated against the content view for its layout params, but added here by hand
            // because attachToRoot is false.
            content.addView(customView);
            progressBar = (ProgressBar) customView.findViewById(R.id.progressBar);
            progressText = (TextView) customView.findViewById(R.id.textView);

            // A custom view with an input field starts with the builder's text, the part before
            // the extension selected (only on first creation; afterwards the field keeps its own
            // state).
            final View input = customView.findViewById(R.id.dialog_edit_text);
            final CharSequence inputText = args.getCharSequence(ARG_INPUT_TEXT);
            if (savedInstanceState == null && input instanceof EditText && inputText != null) {
                final EditText editText = (EditText) input;
                editText.setText(inputText);
                // For "report.pdf" dot is 6, so "report" (0 to 6) is selected. For ".profile" dot
                // is 0 and for "notes" it is -1, so both select the whole text. For "a.tar.gz" the
                // selection is "a.tar".
                final int dot = inputText.toString().lastIndexOf('.');
                editText.setSelection(0, dot > 0 ? dot : inputText.length());
            }
        }

        // Buttons without text keep the layout's state and get no listener. The reference is kept
        // either way, so progress mode can disable it.
        positiveButton = setupButton(root, R.id.cloud_dialog_positive_button, args.getCharSequence(ARG_POSITIVE), DialogInterface.BUTTON_POSITIVE);
        negativeButton = setupButton(root, R.id.cloud_dialog_negative_button, args.getCharSequence(ARG_NEGATIVE), DialogInterface.BUTTON_NEGATIVE);
        neutralButton = setupButton(root, R.id.cloud_dialog_neutral_button, args.getCharSequence(ARG_NEUTRAL), DialogInterface.BUTTON_NEUTRAL);

        return root;
    }

    /**
     * which is the DialogInterface button constant passed on to the listener.
     */
    private Button setupButton(View root, int id, CharSequence text, final int which) {
        final Button button = (Button) root.findViewById(id);
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click never dismisses the dialog by itself; dispatchButtonClicked decides
                    // what happens.
                    dispatchButtonClicked(view, which);
                }
            });
        }
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the progress state after recreation, once the views exist.
        if (progressMode) {
            applyProgressMode();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super, into the same bundle, for onCreate to read back.
        outState.putBoolean(STATE_PROGRESS_MODE, progressMode);
        outState.putInt(STATE_PROGRESS, progress);
        outState.putInt(STATE_PROGRESS_VISIBILITY, progressVisibility);
    }

    @Override
    public void onDestroyView() {
        // Dropping the references keeps the destroyed views from being held. Progress calls made
        // before a new view exists only update the fields.
        customView = null;
        progressBar = null;
        progressText = null;
        positiveButton = null;
        negativeButton = null;
        neutralButton = null;
        super.onDestroyView();
    }

    /**
     * Hands a click to the listener; subclasses call it for clicks on views of their custom
     * layout, e.g. with the chosen value as the view's tag.
     */
    public void dispatchButtonClicked(View view, int button) {
        // The listener is looked up on each click, so a target fragment recreated since show() is
        // found again.
        final ICloudDialogListener listener = getDialogListener();
        if (listener != null) {
            listener.onButtonClicked(view, getRequestCode(), button);
        } else {
            // With no listener the click just closes the dialog; allowing state loss lets this run
            // even after the state was saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * The target fragment if it listens, otherwise the activity if it does, otherwise null.
     */
    protected ICloudDialogListener getDialogListener() {
        final Fragment target = getTargetFragment();
        // A target that does not implement the interface, or no target at all, is passed over, and
        // the activity is tried next.
        if (target instanceof ICloudDialogListener) {
            return (ICloudDialogListener) target;
        }
        if (getActivity() instanceof ICloudDialogListener) {
            return (ICloudDialogListener) getActivity();
        }
        return null;
    }

    public int getRequestCode() {
        // With a target fragment, the framework's target request code is used. Otherwise the code
        // that setTargetFragment or setRequestCode put into the arguments is used, or 0 if there
        // is none.
        if (getTargetFragment() != null) {
            return getTargetRequestCode();
        }
        return getArguments() != null ? getArguments().getInt(ARG_REQUEST_CODE, 0) : 0;
    }

    /**
     * The view given to {@link Builder#setView(int)}, null without one or before the view exists.
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * The text of the custom view's input field ({@code R.id.dialog_edit_text}), trimmed; empty
     * without one.
     */
    public String getInputText() {
        final View input = customView != null ? customView.findViewById(R.id.dialog_edit_text) : null;
        if (input instanceof EditText) {
            // Leading and trailing spaces are dropped, so "  New  " becomes "New".
            return ((EditText) input).getText().toString().trim();
        }
        return "";
    }

    /**
     * The dialog now shows work in progress: the buttons are disabled, it can no longer be
     * cancelled and the progress bar of the custom view spins (or shows {@link #setProgress(int)}).
     */
    public void enableProgressMode() {
        progressMode = true;
        applyProgressMode();
    }

    /**
     * Shows the given progress against the builder's progress maximum, with the progress plurals
     * text if one was given.
     */
    public void setProgress(int progress) {
        // A value below 0 brings back the spinning bar.
        this.progress = progress;
        enableProgressMode();
    }

    public void setProgressVisibility(int visibility) {
        progressVisibility = visibility;
        // Showing the progress enters progress mode. Hiding it only updates the views and leaves
        // the buttons and cancelability as they are.
        if (visibility == View.VISIBLE) {
            enableProgressMode();
        } else {
            applyProgressViews();
        }
    }

    private void applyProgressMode() {
        // Blocks the back key and taps outside the dialog. This stays in force after a later
        // setProgressVisibility(GONE).
        setCancelable(false);
        // Null buttons are skipped when no view exists yet; onViewCreated repeats this for the new
        // view.
        for (Button button : new Button[]{positiveButton, negativeButton, neutralButton}) {
            if (button != null) {
                button.setEnabled(false);
            }
        }
        applyProgressViews();
    }

    private void applyProgressViews() {
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final int plurals = args.getInt(ARG_PROGRESS_PLURALS, 0);

        if (progressBar != null) {
            progressBar.setVisibility(progressVisibility);
            // Negative progress, starting at -1, shows the indeterminate spinner.
            if (progress < 0) {
                progressBar.setIndeterminate(true);
            } else {
                progressBar.setIndeterminate(false);
                // The maximum comes from the builder, 100 by default, and is at least 1:
                // setProgressMax(0) gives 1. With the default, a progress of 30 fills 30 percent.
                progressBar.setMax(Math.max(args.getInt(ARG_PROGRESS_MAX, 100), 1));
                progressBar.setProgress(progress);
            }
        }

        // The text needs both the text view and a plurals resource; otherwise it is left
        // untouched.
        if (progressText != null && plurals != 0) {
            // The quantity is at least 1, so the spinning state (-1) and 0 both read as quantity
            // 1, while 7 reads as 7.
            final int quantity = Math.max(progress, 1);
            progressText.setText(getResources().getQuantityString(plurals, quantity, quantity));
            progressText.setVisibility(progressVisibility);
        }
    }

    @Override
    public FragmentComponent setupComponent(ActivityComponent parentComponent) {
        // The dialog's component is a child of the activity component and adds no bindings of its
        // own.
        return parentComponent.plus(new EmptyModule());
    }

    @Override
    protected void onInject(FragmentComponent component) {
        // Sets the injected tracker and connectivity monitor.
        component.inject(this);
    }

    /**
     * Collects the dialog's arguments; {@link #show()} adds the dialog to the fragment manager.
     */
    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final Class<? extends CloudDialogFragment> dialogClass;
        /**
         * The bundle that show() gives to the dialog as its arguments.
         */
        private final Bundle args = new Bundle();
        private Fragment targetFragment;
        private int requestCode;
        /**
         * Cancelable unless setCancelable(false) is called; progress mode turns it off later in
         * any case.
         */
        private boolean cancelable = true;

        Builder(Context context, FragmentManager fragmentManager, Class<? extends CloudDialogFragment> dialogClass) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            this.dialogClass = dialogClass;
        }

        public Builder setView(@LayoutRes int layoutRes) {
            args.putInt(ARG_VIEW, layoutRes);
            return this;
        }

        /**
         * Resource overloads resolve the text at once with the builder's context, so the text is
         * stored, not the resource id.
         */
        public Builder setTitle(@StringRes int title) {
            return setTitle(context.getText(title));
        }

        public Builder setTitle(CharSequence title) {
            args.putCharSequence(ARG_TITLE, title);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            return setMessage(context.getText(message));
        }

        public Builder setMessage(CharSequence message) {
            args.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            args.putInt(ARG_ICON, icon);
            return this;
        }

        public Builder setPositiveButtonText(@StringRes int text) {
            return setPositiveButtonText(context.getText(text));
        }

        public Builder setPositiveButtonText(CharSequence text) {
            args.putCharSequence(ARG_POSITIVE, text);
            return this;
        }

        public Builder setNegativeButtonText(@StringRes int text) {
            return setNegativeButtonText(context.getText(text));
        }

        public Builder setNegativeButtonText(CharSequence text) {
            args.putCharSequence(ARG_NEGATIVE, text);
            return this;
        }

        public Builder setNeutralButtonText(@StringRes int text) {
            return setNeutralButtonText(context.getText(text));
        }

        public Builder setNeutralButtonText(CharSequence text) {
            args.putCharSequence(ARG_NEUTRAL, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTargetFragment(Fragment fragment, int requestCode) {
            this.targetFragment = fragment;
            this.requestCode = requestCode;
            // The code also goes into the arguments, so getRequestCode can still return it when
            // the dialog has no target fragment.
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        /**
         * Without a target fragment the activity listens; this gives the request code it gets.
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        public Builder setProgressMax(int max) {
            args.putInt(ARG_PROGRESS_MAX, max);
            return this;
        }

        public Builder setProgressPlurals(@PluralsRes int plurals) {
            args.putInt(ARG_PROGRESS_PLURALS, plurals);
            return this;
        }

        /**
         * The starting text of the custom view's input field ({@code R.id.dialog_edit_text}).
         */
        public Builder setInputText(CharSequence text) {
            args.putCharSequence(ARG_INPUT_TEXT, text);
            return this;
        }

        public Builder addArguments(Bundle arguments) {
            if (arguments != null) {
                // putAll overwrites keys that are already set, so a clashing key from these
                // arguments replaces the builder's value.
                args.putAll(arguments);
            }
            return this;
        }

        public CloudDialogFragment show() {
            // Created through Fragment.instantiate, so the class must have a public no-argument
            // constructor.
            final CloudDialogFragment dialog = (CloudDialogFragment) Fragment.instantiate(context, dialogClass.getName());
            dialog.setArguments(args);
            // Without a target fragment, the activity is the listener if it implements the
            // interface.
            if (targetFragment != null) {
                dialog.setTargetFragment(targetFragment, requestCode);
            }
            dialog.setCancelable(cancelable);
            // DialogFragment.show commits a fragment transaction, which fails once the manager's
            // state has been saved.
            dialog.show(fragmentManager, TAG);
            return dialog;
        }
    }
}
