/*
 * Drives MainActivity, MainActivitybk and Conversation_MainActivity through their buttons, Back
 * and permission results. It checks the intents they start through Host.nextActivity and the
 * dialogs they show through the shadow dialog records. Each test builds fresh activities with
 * setup(), so the permission request made at start is already recorded when the last test reads
 * it.
 */
package tallevia.com.phasebooks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import melnodor.Conversation_MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu, About, leaving it, and the permissions of both menus. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void categoryOpensItsLessonList() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("I. Small Talk", ((Button) menu.findViewById(R.id.btn_mot)).getText().toString());
        assertEquals("XXV. Voting", ((Button) menu.findViewById(R.id.btn_hai_lam)).getText().toString());

        menu.findViewById(R.id.btn_mot).performClick();
        // The category passes its heading and parallel lists of lesson titles and ids, here one
        // lesson with id 1.
        Intent intent = Host.nextActivity();
        assertEquals(Story_Detail.class.getName(), intent.getComponent().getClassName());
        assertEquals("I. Small Talk", intent.getStringExtra(MainActivity.val_tieu_de));
        assertEquals(Arrays.asList("Meeting a New Neighbor"), intent.getStringArrayListExtra(MainActivity.val_title));
        assertEquals(Arrays.asList("1"), intent.getStringArrayListExtra(MainActivity.val_id));
    }

    @Test
    public void aboutOpensHelloJni() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_about).performClick();
        Intent intent = Host.nextActivity();
        assertEquals(HelloJni.class.getName(), intent.getComponent().getClassName());
        HelloJni about = Host.open(HelloJni.class, intent);
        assertTrue(about.findViewById(R.id.text_about) instanceof TextView);
    }

    @Test
    public void backShowsRatingDialogAndNoClosesTheApp() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on MainActivity does not finish it but shows a dialog whose rating bar starts at 5.
        Host.back(menu);
        assertFalse(menu.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(5, ((RatingBar) dialog.findViewById(R.id.ratingBar)).getRating(), 0);

        // No closes the dialog and finishes the menu.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());

        MainActivitybk backup = Robolectric.buildActivity(MainActivitybk.class).setup().get();
        // MainActivitybk answers Back with an AlertDialog titled Exit Application instead, and
        // also stays open.
        Host.back(backup);
        assertFalse(backup.isFinishing());
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Application", shadowOf(exit).getTitle().toString());
        assertTrue(exit.isShowing());
    }

    @Test
    public void exitThenYesOpensTheStorePage() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_exit).performClick();
        // The exit button opens a dialog whose Yes starts an ACTION_VIEW of the app's store page
        // and leaves the menu open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        Intent store = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=tallevia.com.phasebooks", store.getDataString());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void bothMenusAskForStorageAndMicrophoneAndTellOfADenial() {
        for (Class<? extends Activity> menuClass : Arrays.asList(MainActivity.class, Conversation_MainActivity.class)) {
            Activity menu = Robolectric.buildActivity(menuClass).setup().get();
            // At start each menu asks for both permissions in one request, storage first.
            String[] asked = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, asked);

            int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
            ShadowAlertDialog.reset();
            // Both permissions are granted here; the reset just before means the null proves that
            // no dialog appeared.
            menu.onRequestPermissionsResult(7, asked, new int[]{granted, granted});
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // Either denial, or an empty results array, which Android gives for a cancelled
            // request, brings up the Permissions denied ! alert.
            for (int[] result : new int[][]{{granted, denied}, {denied, granted}, {}}) {
                ShadowAlertDialog.reset();
                menu.onRequestPermissionsResult(7, asked, result);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Permissions denied !", shadowOf(dialog).getTitle().toString());
            }
        }
    }
}
