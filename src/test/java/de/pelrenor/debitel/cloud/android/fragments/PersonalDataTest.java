/*
 * End-to-end tests of the personal data screen against the stub server, driven through AppHarness.
 * Each test creates a user, logs in to MainActivity and opens the personal data fragment from the
 * drawer header. The first test drives the photo options dialog and plays the gallery picker's
 * result back into the activity. It then waits until the server holds the exact bytes of the
 * chosen image, and deletes it again. The second seeds a quota and a file on the server and reads
 * the storage line from the view tree. The helpers idle the main looper after each click so posted
 * work has run before assertions.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import stubserver.CloudTestRunner;

/** The personal data screen, opened from the drawer header: the profile picture and the storage text. */
@RunWith(CloudTestRunner.class)
public class PersonalDataTest {

    @Test
    public void aPickedPictureBecomesTheProfilePictureAndDeletingRemovesIt() throws IOException {
        String user = newUser("picture", "pw");
        MainActivity main = loginToMain(user, "pw");
        openPersonalData(main);

        // Row 1 is the gallery, which starts a picker for a result instead of opening it.
        photoOption(main, 1);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picker app hands back the picture the user chose.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.png");
        // A real 8 by 8 PNG is written to the app cache; its bytes are kept to compare with what
        // the server receives.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // Delivers the picker's result to the activity as if the user had chosen that file.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload runs in the background, so the test polls the server instead of asserting at
        // once.
        waitFor(() -> SERVER.getProfilePicture(user) != null);
        assertArrayEquals(bytes, SERVER.getProfilePicture(user));
        waitFor(() -> main.getString(R.string.personal_data_photo_updated).equals(ShadowToast.getTextOfLatestToast()));

        // Row 2 deletes the picture; the server must end up with none.
        photoOption(main, 2);
        waitFor(() -> SERVER.getProfilePicture(user) == null);
        waitFor(() -> main.getString(R.string.personal_data_photo_deleted).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theStorageTextShowsTheQuota() {
        String user = newUser("quota", "pw");
        // The total is 10 GiB and the file is 3 MiB, about 0.03 percent, which is expected to show
        // as 0% with comma decimals.
        SERVER.setQuotaTotal(user, 10L * 1024 * 1024 * 1024);
        SERVER.addFile(user, 0, "gross.bin", "application/octet-stream", new byte[3 * 1024 * 1024]);
        MainActivity main = loginToMain(user, "pw");
        // The file list has to show the file before the personal data screen is opened.
        waitFor(() -> texts(main.findViewById(R.id.container)).contains("gross.bin"));

        openPersonalData(main);
        List<String> shown = texts(main.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("3,0 MB von 10,0 GB belegt (0%)"));
    }

    private static void openPersonalData(MainActivity main) {
        main.findViewById(R.id.edit_personal_data).performClick();
        // Idling runs the posted fragment transaction, so the container holds the new fragment
        // when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonalDataFragment);
    }

    /** Taps "modify photo" and the option at the given row of the dialog (0 camera, 1 gallery, 2 delete). */
    private static void photoOption(MainActivity main, int row) {
        main.findViewById(R.id.personal_data_modify_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click is delivered with no row view; position and id are both the row index.
        options.getListView().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every TextView in a depth-first walk, including views that are not
     * shown.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
