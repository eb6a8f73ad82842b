/*
 * Seeds SERVER with one user and one text file, then drives the app from the launcher through
 * login to the main screen and prints the visible text of each screen it reaches. The steps in
 * start run in a fixed order. The file is added before login, so the main screen has a row to wait
 * for. Each AppHarness.next call takes the next started activity, so the activities are taken in
 * the order the app starts them.
 */
package de.pelrenor.debitel.cloud.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.pelrenor.debitel.cloud.android.activities.LoginActivity;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import stubserver.CloudTestRunner;

/**
 * The README's start command: the host's part only. It seeds the stand-in server with a user
 * (-Dstart.user, -Dstart.password), starts the launcher, prints the screen it reaches, logs the user in
 * there and prints the main screen.
 */
@RunWith(CloudTestRunner.class)
public class ProgramStart {

    @Test
    public void start() {
        // Both credentials fall back to fixed demo values when the system properties are not set.
        String user = System.getProperty("start.user", "demo@example.org");
        String password = System.getProperty("start.password", "demo");
        AppHarness.SERVER.addUser(user, password, "Demo", "User");
        AppHarness.SERVER.addFile(user, "/Willkommen.txt", "Willkommen in der Cloud".getBytes());
        System.out.println("stand-in server: " + AppHarness.SERVER.getBaseUrl() + ", user " + user);

        LoginActivity login = AppHarness.startToLogin();
        print(login);
        AppHarness.typeAndLogin(login, user, password);
        // The login screen finishing is the sign that the login went through. StartActivity is
        // taken from the started activities before MainActivity, keeping their order.
        AppHarness.waitFor(login::isFinishing);
        AppHarness.next(de.pelrenor.debitel.cloud.android.activities.StartActivity.class);
        MainActivity main = AppHarness.next(MainActivity.class);
        // Waits until the seeded file's name shows anywhere in the main window, so the printout is
        // of the loaded list and not an empty one.
        AppHarness.waitFor(() -> texts(main.getWindow().getDecorView()).contains("Willkommen.txt"));
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        System.out.println(texts(activity.getWindow().getDecorView()));
    }

    /**
     * Depth-first walk of the view tree. A view that is not VISIBLE returns an empty string and
     * skips its whole subtree. Each TextView with non-empty text adds one line indented by two
     * spaces, and children follow in child order.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
