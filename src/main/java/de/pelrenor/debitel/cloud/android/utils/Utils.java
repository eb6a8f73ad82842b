/*
 * Collects static helpers used across the app: user feedback through snackbars, toasts and
 * notifications, size and date formatting, keyboard control, cache cleanup, upload checks on file
 * ids, ordering of four detected document corners, app link building and vector icons for menus.
 * The message helpers all end in showSnackBar, which picks a view to anchor on. The point-list
 * sortCorners normalizes and hands off to the array variant. Apart from the logger, no state is
 * kept between calls.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.opencv.core.Point;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Utils {
    private static final Logger LOG = LoggerFactory.getLogger("utils_log");

    /**
     * Does nothing unless the fragment is attached, since getString throws on a detached fragment.
     */
    public static void showMessage(Fragment fragment, int messageRes) {
        if (fragment != null && fragment.isAdded()) {
            showSnackBar(fragment.getActivity(), fragment.getString(messageRes), R.color.cc_error);
        }
    }

    /**
     * Every showMessage variant uses the error colour cc_error as the snackbar background.
     */
    public static void showMessage(Activity activity, String message) {
        showSnackBar(activity, message, R.color.cc_error);
    }

    public static void showMessage(Activity activity, int messageRes) {
        showMessage(activity, activity.getString(messageRes));
    }

    /**
     * Skipped while the activity is finishing. Anchors on the coordinatorLayout view when the
     * layout has one, otherwise on the content root; only if both lookups return null does it fall
     * back to a long Toast.
     */
    public static void showSnackBar(Activity activity, String message, int colorResId) {
        if (activity != null && !activity.isFinishing()) {
            View view = nvl(
                    activity.findViewById(R.id.coordinatorLayout),
                    activity.findViewById(android.R.id.content)
            );
            if (view == null) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            } else {
                Snackbar snackBar = Snackbar.make(
                        view,
                        message,
                        Snackbar.LENGTH_LONG)
                        .setActionTextColor(activity.getResources().getColor(android.R.color.white));
                View snackBarView = snackBar.getView();
                snackBarView.setBackgroundColor(activity.getResources().getColor(colorResId));
                snackBar.show();
            }
        }
    }

    public static void showError(Activity activity, String message) {
        showMessage(activity, message);
    }

    /**
     * Posts with notification id 0, so each call replaces the previous error notification instead
     * of adding another.
     */
    public static void showErrorInNotificationCenter(Context context, String title, String message) {
        CharSequence appName = context.getText(context.getApplicationInfo().labelRes);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_ndrawer_uploaderror)
                .setContentText(message)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setSubText(appName);

        // From Jelly Bean on, the full message is shown expanded under the given title; on older
        // versions the app name serves as the title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentTitle(title);
        } else {
            builder.setContentTitle(appName);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());
    }

    /**
     * Picks the largest unit power that fits via the logarithm, then prints one decimal with a
     * German comma. 1536 bytes with si false gives exp 1, prefix K and "1,5 KB"; with si true it
     * gives 1.536 and "1,5 kB". Values below the unit, negatives included, print as plain bytes.
     */
    public static String prettyDataSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format(Locale.GERMAN, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static String prettyDateString(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // two spaces separate date and time.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy  HH:mm", Locale.ENGLISH);
        return df.format(date);
    }

    /**
     * Returns value cast to A when it is not null; the cast is unchecked, so a value of another
     * type fails only where the caller uses the result.
     */
    public static <A> A nvl(Object value, A otherwise) {
        if (value == null)
            return otherwise;
        else
            return (A) value;
    }

    /**
     * Selects which link form buildAppUri produces.
     */
    public enum BrowsingEnv {CALENDAR_APP, CLOUD_APP}

    public static void showKeyboard(Context context, View view) {
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(view, 0);
    }


    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Empties the external cache directory but keeps the directory itself; returns false if
     * deleting an entry raises IOException.
     */
    public static boolean clearFileCache(Context context) {
        try {
            FileUtils.cleanDirectory(context.getExternalCacheDir());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isUploading(long fileId) {
        // A negative file id marks an item that is still uploading.
        return fileId < 0;
    }

    /**
     * Null elements are skipped rather than unboxed; true as soon as one id is negative, false for
     * an empty iterable.
     */
    public static boolean isUploading(Iterable<Long> fileIds) {
        for (Long fileId : fileIds) {
            if (fileId != null && isUploading(fileId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same test over a primitive array; false when the array is empty.
     */
    public static boolean isUploading(long[] fileIds) {
        for (long fileId : fileIds) {
            if (isUploading(fileId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Divides each point by the image size to get fractions for the array variant, which
     * multiplies them back, so the returned points are in pixels again.
     */
    public static List<Point> sortCorners(List<Point> corners, int width, int height) {
        double[] normalizedCornerValues = new double[corners.size() * 2];
        for (int i = 0; i < corners.size(); i++) {
            normalizedCornerValues[i * 2] = corners.get(i).x / width;
            normalizedCornerValues[(i * 2) + 1] = corners.get(i).y / height;
        }

        return sortCorners(normalizedCornerValues, width, height);
    }

    /**
     * Reads only the first four x,y pairs, so keypoints needs at least eight values, given as
     * fractions of width and height. Splits the points into a top and a bottom pair at the
     * midpoint of their y range. It then orders them top-left, top-right, bottom-left,
     * bottom-right.
     */
    public static List<Point> sortCorners(double[] keypoints, int width, int height) {
        List<Point> corners = new LinkedList<>();
        List<Point> bottomCorners = new LinkedList<>();
        List<Point> result = new LinkedList<>();

        double min = Float.MAX_VALUE;
        double max = Float.MIN_VALUE;

        for (int i = 0; i < 4; i++) {
            min = Math.min(keypoints[2 * i + 1], min);
            max = Math.max(keypoints[2 * i + 1], max);
        }

        // Example: y values 0.1, 0.2, 0.8, 0.9 give a midpoint of 0.5, so the first two points are
        // top corners.
        double calc = min + ((max - min) / 2);

        for (int i = 0; i < 4; i++) {
            if (keypoints[i * 2 + 1] < calc) {
                corners.add(new Point(width * keypoints[i * 2], height * keypoints[i * 2 + 1]));
            } else {
                bottomCorners.add(new Point(width * keypoints[i * 2], height * keypoints[i * 2 + 1]));
            }
        }

        // A tilted shape can put three points on one side of the midpoint, and the one nearest the
        // other group is moved across. With y values 0.1, 0.2, 0.3, 0.9 the midpoint is 0.5, so
        // the 0.3 point moves to the bottom group.
        if (corners.size() > 2) {
            Point toRemove = new Point(0, 0);
            for (Point point : corners) {
                if (point.y > toRemove.y) {
                    toRemove = point;
                }
            }

            if (corners.remove(toRemove)) {
                bottomCorners.add(toRemove);
            }
        } else if (bottomCorners.size() > 2) {
            Point toRemove = new Point(width, height);
            for (Point point : bottomCorners) {
                if (point.y < toRemove.y) {
                    toRemove = point;
                }
            }

            if (bottomCorners.remove(toRemove)) {
                corners.add(toRemove);
            }
        }

        // Within each pair the smaller x comes first. If the groups still differ in size, for
        // example when all four y values are equal, points are returned in group order, top then
        // bottom.
        if (corners.size() == 2 && bottomCorners.size() == 2) {
            result.add(corners.get(0).x > corners.get(1).x ? corners.get(1) : corners.get(0));
            result.add(corners.get(0).x > corners.get(1).x ? corners.get(0) : corners.get(1));
            result.add(bottomCorners.get(0).x > bottomCorners.get(1).x ? bottomCorners.get(1) : bottomCorners.get(0));
            result.add(bottomCorners.get(0).x > bottomCorners.get(1).x ? bottomCorners.get(0) : bottomCorners.get(1));
        } else {
            result.addAll(corners);
            result.addAll(bottomCorners);
        }

        return result;
    }

    public static Uri buildAppUri(Context context, long documentId, BrowsingEnv env) {
        Uri.Builder builder;
        switch (env) {
            case CALENDAR_APP:
                builder = new Uri.Builder()
                        .scheme("http")
                        .authority(context.getString(R.string.reminder_host))
                        .path("view");
                break;
            case CLOUD_APP:
            default:
                builder = new Uri.Builder()
                        .scheme(context.getString(R.string.reminder_scheme))
                        .authority("file");
                break;
        }
        return ContentUris.withAppendedId(builder.build(), documentId);
    }

    /**
     * Opens this app's system details screen; FLAG_ACTIVITY_NEW_TASK lets it be started from a
     * non-activity context.
     */
    public static Intent getApplicationSettingsIntent(Context context) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Helper function for updating menu icons to vector drawables
     */
    public static Drawable getDrawable(Resources.Theme theme, Resources res, @DrawableRes int drawableId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Getting vector drawables is fine for API < 23 with the VectorDrawableCompat
            return VectorDrawableCompat.create(res, drawableId, theme);
        } else {
            // From API 23 Resources.getDrawable inflates vector drawables natively, applying the
            // given theme.
            return res.getDrawable(drawableId, theme);
        }
    }

    /**
     * menuItemId must exist in menu, since the found item is used without a null check; the icon
     * goes through getDrawable so vector resources also work below API 23.
     */
    public static void inflateMenuItemIdWithDrawableResId(Resources.Theme theme, Resources res, Menu menu, int menuItemId, @DrawableRes int resId) {
        MenuItem item = menu.findItem(menuItemId);
        Drawable icon = getDrawable(theme, res, resId);
        item.setIcon(icon);
    }
}
