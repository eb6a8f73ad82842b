package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.CloudTestRunner;

/** The main screen lists the user's root folder from the server. */
@RunWith(CloudTestRunner.class)
public class MainScreenTest {

    @Test
    public void theRootFolderIsListed() {
        String user = newUser("main", "pw");
        SERVER.addFolder(user, 0, "Urlaub");
        SERVER.addFile(user, 0, "notiz.txt", "text/plain", "hallo".getBytes());

        MainActivity main = loginToMain(user, "pw");

        waitFor(() -> {
            ListView list = main.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
        });
        ListView list = main.findViewById(android.R.id.list);
        assertTrue(list.getAdapter().getCount() >= 2);
    }
}
