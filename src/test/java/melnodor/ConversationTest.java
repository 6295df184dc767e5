/*
 * Drives the conversation screens through Robolectric and checks each step by the intent it
 * starts, the dialog it shows or the views it fills. Started activities are not launched:
 * Host.nextActivity reads them back, and the next screen is built by hand from that intent with
 * Host.open.
 */
package melnodor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import tallevia.com.phasebooks.Base_Story_bk1;
import tallevia.com.phasebooks.Host;
import tallevia.com.phasebooks.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversation menu, the course list and the course screen. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * The dialog's title as Robolectric's shadow recorded it.
     */
    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void levelOpensItsCourseList() {
        Conversation_MainActivity menu = Robolectric.buildActivity(Conversation_MainActivity.class).setup().get();
        assertEquals("Level 1", ((TextView) menu.findViewById(R.id.btn_mot)).getText().toString());
        // A level's titles and ids travel as two string lists; level 1 holds a single course.
        menu.findViewById(R.id.btn_mot).performClick();
        Intent intent = Host.nextActivity();
        assertEquals(Conversation_Story_Detail.class.getName(), intent.getComponent().getClassName());
        assertEquals("Level 1", intent.getStringExtra(Conversation_MainActivity.val_tieu_de));
        assertEquals(Arrays.asList("Saying Hello"), intent.getStringArrayListExtra(Conversation_MainActivity.val_title));
        assertEquals(Arrays.asList("1"), intent.getStringArrayListExtra(Conversation_MainActivity.val_id));
    }

    @Test
    public void buyAsksForARatingAndBackAsksToExit() {
        Conversation_MainActivity menu = Robolectric.buildActivity(Conversation_MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_buy).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", title(rate));
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, so the store intent has been started before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=tallevia.com.phasebooks", Host.nextActivity().getDataString());

        // Back on the menu asks first: the activity is not finishing until Yes is pressed.
        Host.back(menu);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Application", title(exit));
        assertFalse(menu.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void fifthStartAsksForARating() {
        // Four starts show no dialog and the fifth does, so the count of starts has to outlive
        // each activity instance.
        for (int start = 1; start < 5; start++) {
            Robolectric.buildActivity(Conversation_MainActivity.class).setup();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        Robolectric.buildActivity(Conversation_MainActivity.class).setup();
        assertEquals("Rate this app", title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void courseListNumbersTitlesAndHandsOnTheRowId() {
        // The ids and titles line up by index: "7" goes with "Shops" and "9" with "Trains".
        Intent intent = new Intent()
                .putExtra(Conversation_MainActivity.val_tieu_de, "Level 2")
                .putStringArrayListExtra(Conversation_MainActivity.val_id, new ArrayList<>(Arrays.asList("7", "9")))
                .putStringArrayListExtra(Conversation_MainActivity.val_title, new ArrayList<>(Arrays.asList("Shops", "Trains")));
        Conversation_Story_Detail list = Host.open(Conversation_Story_Detail.class, intent);
        ListView rows = (ListView) list.findViewById(R.id.story_detail_lisview);
        // Rows are numbered from 1, so position 1 reads "2. Trains".
        assertEquals("2. Trains", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title)).getText().toString());

        // Clicking position 1 sends the id at that index, "9", to the course screen.
        rows.performItemClick(null, 1, 1);
        Intent course = Host.nextActivity();
        assertEquals(Conversation_List_Story_Tow.class.getName(), course.getComponent().getClassName());
        assertEquals("9", course.getStringExtra(Conversation_Story_Detail.ID_ARTICAL_SHORT_CONVERSATION));

        // Unlike the menu, the list finishes on Back without a dialog.
        Host.back(list);
        assertTrue(list.isFinishing());
    }

    @Test
    public void courseScreenShowsTheCourse() {
        // Playable sources let the story view prepare its audio.
        Host.playable();
        Intent intent = new Intent().putExtra(Conversation_Story_Detail.ID_ARTICAL_SHORT_CONVERSATION, "1");
        Conversation_List_Story_Tow screen = Host.open(Conversation_List_Story_Tow.class, intent);
        Base_Story_bk1 story = (Base_Story_bk1) ((LinearLayout) screen.findViewById(R.id.layout_story)).getChildAt(0);
        // The title carries three trailing spaces, as the view sets it.
        assertEquals("Saying Hello   ", ((TextView) story.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) story.findViewById(R.id.text_show_conver)).getText().toString()
                .startsWith("Tom: Hello, my name is Tom. What is your name?\r\n\r\nMia:"));

        Host.back(screen);
        // Back sets the story's audio flag to 0 before the screen finishes.
        assertEquals(0, story.co_audio);
        assertTrue(screen.isFinishing());
    }
}
