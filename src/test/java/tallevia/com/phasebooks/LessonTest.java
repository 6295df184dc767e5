/*
 * Checks the lesson list Story_Detail, the lesson screen List_Story_Tow and the Base_Story_bk1
 * part views it fills, through their views and the MediaPlayer each part holds. story() builds a
 * single part from the application context. player() reads the part's private mp field by
 * reflection, so the tests can inspect the shadow player's state and position. Host.playable()
 * runs before every test.
 */
package tallevia.com.phasebooks;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lesson list and the lesson screen with its Base_Story_bk1 parts. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Before
    public void audio() {
        Host.playable();
    }

    private static TextView text(android.view.View view, int id) {
        return (TextView) view.findViewById(id);
    }

    private static MediaPlayer player(Base_Story_bk1 story) {
        return ReflectionHelpers.getField(story, "mp");
    }

    private static Base_Story_bk1 story(String text) {
        return new Base_Story_bk1(RuntimeEnvironment.getApplication(), null, "Title",
                "http://audio.example/a.mp3", text, "5", "1");
    }

    @Test
    public void lessonListNumbersTitlesAndHandsOnTheTappedTitle() {
        // The ids are 1 and 3 but the rows read 1. and 2., so the number comes from the row
        // position and not from val_id.
        Intent intent = new Intent()
                .putExtra(MainActivity.val_tieu_de, "I. Small Talk")
                .putStringArrayListExtra(MainActivity.val_id, new ArrayList<>(Arrays.asList("1", "3")))
                .putStringArrayListExtra(MainActivity.val_title, new ArrayList<>(Arrays.asList("First", "Second")));
        Story_Detail list = Host.open(Story_Detail.class, intent);
        ListView rows = (ListView) list.findViewById(R.id.story_detail_lisview);
        assertEquals("1. First", text(rows.getAdapter().getView(0, null, rows), R.id.title).getText().toString());
        assertEquals("2. Second", text(rows.getAdapter().getView(1, null, rows), R.id.title).getText().toString());

        // Position 1 hands on the title Second as the extra, not the id 3.
        rows.performItemClick(null, 1, 1);
        Intent lesson = Host.nextActivity();
        assertEquals(List_Story_Tow.class.getName(), lesson.getComponent().getClassName());
        assertEquals("Second", lesson.getStringExtra(Story_Detail.ID_ARTICAL_SHORT_CONVERSATION));

        Host.back(list);
        assertTrue(list.isFinishing());
    }

    @Test
    public void lessonShowsEveryPartAndPlaysItsAudio() throws Exception {
        Intent intent = new Intent().putExtra(Story_Detail.ID_ARTICAL_SHORT_CONVERSATION, "Meeting a New Neighbor");
        List_Story_Tow lesson = Host.open(List_Story_Tow.class, intent);
        LinearLayout parts = (LinearLayout) lesson.findViewById(R.id.layout_story);
        // The stored lesson Meeting a New Neighbor has two parts, each titled with the name, three
        // spaces and its number.
        assertEquals(2, parts.getChildCount());
        Base_Story_bk1 first = (Base_Story_bk1) parts.getChildAt(0);
        Base_Story_bk1 second = (Base_Story_bk1) parts.getChildAt(1);
        assertEquals("Meeting a New Neighbor   1", text(first, R.id.title).getText().toString());
        assertEquals("Meeting a New Neighbor   2", text(second, R.id.title).getText().toString());
        assertTrue(text(second, R.id.text_show_conver).getText().toString().startsWith("Ben: Do you need any help with the boxes?\r\n\r\nAnna:"));
        // The first part's player has its data source from the stored audio address before
        // anything is tapped.
        assertEquals(DataSource.toDataSource("https://googledrive.com/host/0B6L-rzyfKLV8LTRZNXYxcmZrY0U/neighbor_part1.mp3"),
                shadowOf(player(first)).getDataSource());

        // Queued main-looper work runs before Click To Listen is tapped.
        ShadowLooper.idleMainLooper();
        first.findViewById(R.id.btn_click_to_listen).performClick();
        assertTrue(player(first).isPlaying());

        // Back sets co_audio to 0 on every part and finishes the lesson; the players are released
        // later, hence idleUntil before the END checks.
        Host.back(lesson);
        assertEquals(0, first.co_audio);
        assertEquals(0, second.co_audio);
        assertTrue(lesson.isFinishing());
        Host.idleUntil(() -> shadowOf(player(first)).getState() == ShadowMediaPlayer.State.END
                && shadowOf(player(second)).getState() == ShadowMediaPlayer.State.END);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(first)).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(second)).getState());
    }

    @Test
    public void storyTextIsCleanedOfItsMarkers() {
        // Traced: the markers *1* to *5* vanish, </p>* becomes the blank line \r\n\r\n, and
        // </blockquote>* vanishes, so A and B follow straight after Ben: Hello.
        Base_Story_bk1 story = story("*1*Anna: Hi.</p>*Ben: Hello.</blockquote>*2*A*3*B*4**5*");
        assertEquals("Anna: Hi.\r\n\r\nBen: Hello.AB", text(story, R.id.text_show_conver).getText().toString());
    }

    @Test
    public void playBeforeTheAudioIsReadyAsksToWaitAndOfflineAsksToConnect() throws Exception {
        // A 60 s medium whose preparation never completes, so play finds the player unprepared and
        // the Prepairing dialog shows.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, -1));
        Base_Story_bk1 story = story("text");
        story.findViewById(R.id.btn_play).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Prepairing", shadowOf(dialog).getTitle().toString());

        // leaving before the audio is ready releases the player without stopping it, which a
        // device's player refuses while it prepares
        shadowOf(player(story)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Setting co_audio to 0 tells the part to leave, as the back in the lesson test shows.
        story.co_audio = 0;
        Host.idleUntil(() -> shadowOf(player(story)).getState() == ShadowMediaPlayer.State.END);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(story)).getState());

        // With no active network the part shows Not Connect To Internet ! as soon as it is built;
        // the reset clears that dialog, so the next assertion proves that play shows its own.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        Base_Story_bk1 offline = story("text");
        assertEquals("Not Connect To Internet !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.reset();
        offline.findViewById(R.id.btn_play).performClick();
        assertEquals("Not Connect To Internet !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void seekingStaysInsideTheAudio() {
        Base_Story_bk1 story = story("text");
        ShadowLooper.idleMainLooper();
        story.findViewById(R.id.btn_play).performClick();
        MediaPlayer player = player(story);

        // Back from 0 stays at 0 and forward gives 3000, so skips are 3000 ms and kept inside the
        // medium.
        story.findViewById(R.id.btn_pre).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getCurrentPosition());
        story.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3000, player.getCurrentPosition());

        SeekBar bar = (SeekBar) story.findViewById(R.id.seekBar1);
        // Progress is a percentage of the 60000 ms length, applied when the touch ends: 25 × 60000
        // / 100 = 15000.
        bar.setProgress(25);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
        assertEquals(15000, player.getCurrentPosition());
        // Without a touch end nothing seeks, and after 100 ms the part sets the bar from the
        // player's position again, still 25.
        bar.setProgress(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(25, bar.getProgress());

        // From 58000 a 3000 ms skip would pass the end, so it stops at 60000.
        player.seekTo(58000);
        ShadowLooper.idleMainLooper();
        story.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(60000, player.getCurrentPosition());
    }
}
