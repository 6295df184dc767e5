/*
 * Builds a recording row from a real file in external storage, and a question view, then works
 * them through clicks and dialog buttons. The rows' private media players are read by reflection
 * so the checks can see play, pause and release.
 */
package tallevia.com.phasebooks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recording row and the question control. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * The file has to exist before the row is made, since the row is built from an existing path.
     */
    private static Base_List_File row(File file) throws Exception {
        file.getParentFile().mkdirs();
        file.createNewFile();
        return new Base_List_File(RuntimeEnvironment.getApplication(), file.getPath());
    }

    /**
     * Presses whichever of the two buttons carries this label, then idles so that the dialog's
     * handler runs before the checks.
     */
    private static void answer(String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getText().toString().equals(button)) {
                dialog.getButton(which).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recordingPlaysPausesAndIsDeletedOnlyAfterYes() throws Exception {
        // a file that cannot be prepared: play does nothing, where a device's player would throw
        Base_List_File broken = row(new File(Environment.getExternalStorageDirectory(), "audiorecorder/broken.wav"));
        MediaPlayer unprepared = ReflectionHelpers.getField(broken, "mp");
        // ASSERT turns any call in an invalid player state into a failure, so the play click must
        // not start the unprepared player.
        shadowOf(unprepared).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        broken.findViewById(R.id.btn_play).performClick();
        assertFalse(unprepared.isPlaying());

        // Media info is supplied only after the broken row exists, so that row's source stays
        // unplayable.
        Host.playable();
        File file = new File(Environment.getExternalStorageDirectory(), "audiorecorder/talk.wav");
        Base_List_File row = row(file);
        assertEquals("talk.wav", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        // The 60000 ms that Host.playable reports shows as one minute and zero seconds.
        assertEquals("1m:0s", ((TextView) row.findViewById(R.id.txt_time)).getText().toString());

        MediaPlayer player = ReflectionHelpers.getField(row, "mp");
        // The same button starts the player and, when pressed again, pauses it.
        row.findViewById(R.id.btn_play).performClick();
        assertTrue(player.isPlaying());
        row.findViewById(R.id.btn_play).performClick();
        assertFalse(player.isPlaying());

        row.findViewById(R.id.btn_delete).performClick();
        assertEquals("Delete file !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No leaves the file in place; Yes deletes it, hides the row and releases the player, as
        // the END state shows.
        answer("No");
        assertTrue(file.exists());
        row.findViewById(R.id.btn_delete).performClick();
        answer("Yes");
        assertFalse(file.exists());
        assertEquals(View.GONE, row.findViewById(R.id.layout_all).getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void renameKeepsLettersAndDigitsAndTakesAFreeName() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "audiorecorder");
        for (String name : new String[]{"first.wav", "second.wav"}) {
            Base_List_File row = row(new File(folder, name));
            row.findViewById(R.id.layout_all).performLongClick();
            EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            // The dialog opens with the current name, without its extension.
            assertEquals(name.replace(".wav", ""), input.getText().toString());
            input.setText("My talk #1!");
            answer("YES");
            assertFalse(new File(folder, name).exists());
        }
        assertTrue(new File(folder, "Mytalk1.wav").exists());
        assertTrue(new File(folder, "Mytalk11.wav").exists());
    }

    @Test
    public void eachOptionGivesItsLetterAndText() {
        Question question = new Question(RuntimeEnvironment.getApplication(), null,
                new Question_Obj("Where is Ben?", "home", "school", "work", "park"));
        assertEquals("Where is Ben?", ((TextView) question.findViewById(R.id.title)).getText().toString());
        // With no option checked, the answer is "0" followed by a newline.
        assertEquals("0\n", question.getAnswer());
        RadioGroup group = (RadioGroup) question.findViewById(R.id.radioGroup1);
        int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3};
        String[] answers = {"A. home\n", "B. school\n", "C. work\n", "D. park\n"};
        String[] texts = {"home", "school", "work", "park"};
        // Checking radio i gives its letter from A to D, a dot, the option and a newline, and the
        // option text on its own.
        for (int i = 0; i < 4; i++) {
            group.check(radios[i]);
            assertEquals(answers[i], question.getAnswer());
            assertEquals(texts[i], question.getAnswer_text());
        }
    }
}
