/*
 * Lists ways to bring a file into the app: capture an image or video, pick an image or video, or
 * pick any file, each as an intent action plus an optional MIME type. startActivityForResult
 * builds the intent through prepareIntentAndUri, launches it with request code 4001, and returns
 * the output FileContainer, which is present only for CAPTURE_IMAGE. queryIntentActivities lists
 * the external apps that can handle the base intent, without this app's own StartActivity,
 * followed by the built-in ExFilePickerActivity.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.StartActivity;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public enum ImportType {

    /**
     * An empty type means getBaseIntent sets no MIME type on the intent.
     */
    CAPTURE_IMAGE(MediaStore.ACTION_IMAGE_CAPTURE, ""),
    CAPTURE_VIDEO(MediaStore.ACTION_VIDEO_CAPTURE, ""),
    PICK_IMAGE(Intent.ACTION_PICK, MimeType.IMAGE_ALL.toString()),
    PICK_VIDEO(Intent.ACTION_PICK, MimeType.VIDEO_ALL.toString()),
    PICK_FILE(Intent.ACTION_GET_CONTENT, "*/*");

    private final String mAction;
    private final String mType;

    ImportType(String action, String type) {
        mAction = action;
        mType = type;
    }

    public Optional<FileContainer> startActivityForResult(Activity activity, boolean allowMultiple) {
        Pair<Optional<FileContainer>, Intent> fileContainerAndIntent =
            prepareIntentAndUri(activity, allowMultiple);

        // The caller keeps the returned container so it knows where the captured image was written
        // once the result for 4001 arrives.
        activity.startActivityForResult(fileContainerAndIntent.second, 4001);
        return fileContainerAndIntent.first;
    }

    /**
     * Builds the intent from the fragment's activity, so the fragment must be attached; the result
     * is delivered to the fragment rather than the activity.
     */
    public Optional<FileContainer> startActivityForResult(Fragment fragment, boolean allowMultiple) {
        Pair<Optional<FileContainer>, Intent> fileContainerAndIntent =
            prepareIntentAndUri(fragment.getActivity(), allowMultiple);

        fragment.startActivityForResult(fileContainerAndIntent.second, 4001);
        return fileContainerAndIntent.first;
    }

    public List<ResolveInfo> queryIntentActivities(Context context) {
        PackageManager packageManager = context.getPackageManager();

        List<ResolveInfo> resolveInfos = new LinkedList<>();
        resolveInfos.addAll(getResolveInfoForExternalApps(packageManager));
        // The in-app picker is always appended after the external apps.
        resolveInfos.add(getResolveInfoForActivityClass(context, packageManager,
            ExFilePickerActivity.class));

        return resolveInfos;
    }

    private List<ResolveInfo> getResolveInfoForExternalApps(PackageManager packageManager) {
        try {
            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which an
            // implicit startActivity requires.
            List<ResolveInfo> resolveInfos = packageManager
                .queryIntentActivities(getBaseIntent(), PackageManager.MATCH_DEFAULT_ONLY);
            // Removes this app's own StartActivity so the app does not offer itself as a source;
            // both the class name and the package must match.
            Iterables.removeIf(resolveInfos, new Predicate<ResolveInfo>() {
                @Override
                public boolean apply(ResolveInfo resolveInfo) {
                    return StringUtils.equals(resolveInfo.activityInfo.name,
                        StartActivity.class.getName()) && StringUtils
                        .equals(resolveInfo.activityInfo.packageName,
                            "de.pelrenor.debitel.cloud.android");
                }
            });

            return resolveInfos;
        } catch (Exception ignored) {
            // querying may fail; fall back to an empty list
        }

        return Collections.emptyList();
    }

    private ResolveInfo getResolveInfoForActivityClass(Context context,
                                                       PackageManager packageManager,
                                                       Class<? extends Activity> activityClass) {
        return packageManager
            .resolveActivity(new Intent(context, activityClass), 0);
    }

    private Pair<Optional<FileContainer>, Intent> prepareIntentAndUri(
        Context context,
        boolean allowMultiple) {

        Intent intent = getBaseIntent();

        // EXTRA_ALLOW_MULTIPLE exists only from API 18 (JELLY_BEAN_MR2); on older devices multiple
        // selection is not requested.
        if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        FileContainer fileContainer = null;

        // Only CAPTURE_IMAGE needs a target file; every other type leaves the container null.
        switch (this) {
            case CAPTURE_IMAGE: {
                File userPicturesDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
                // The name is "Foto " followed by day.month.two-digit-year and then hour, minute
                // and second separated by spaces, plus ".jpg", so it contains no colons; two
                // captures within the same second get the same name.
                String fileName = String.format(Locale.GERMAN, "Foto %s.jpg",
                    createDisplayTimestamp());

                File fileWithoutUri = new File(userPicturesDirectory, fileName);
                fileContainer = new FileContainer(fileWithoutUri, MimeType.IMAGE_JPEG.toString());
                // From API 24 the camera gets a FileProvider content Uri instead of a file Uri.
                // The ClipData carries that Uri so the write-permission grant flag applies to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setClipData(ClipData.newUri(context.getContentResolver(),
                        context.getString(R.string.app_name),
                        fileContainer.getFileProviderContentUri(context)));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fileContainer.getFileProviderContentUri(context));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileContainer.getFileUri());
                }
                break;
            }
        }

        // Optional.fromNullable turns the null container of the non-capture types into absent.
        return new Pair<>(Optional.fromNullable(fileContainer), intent);
    }

    private Intent getBaseIntent() {
        Intent intent = new Intent(mAction);

        if (!TextUtils.isEmpty(mType)) {
            intent.setType(mType);
        }

        return intent;
    }

    private String createDisplayTimestamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // pattern is purely numeric.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy HH mm ss", Locale.UK);
        return dateFormat.format(new Date());
    }
}
