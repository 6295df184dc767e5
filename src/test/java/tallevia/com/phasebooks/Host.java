package tallevia.com.phasebooks;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The host's part that the tests share: audio sources, the looper, started activities, keys. */
public class Host {

    /** Every audio source plays: 60 s long, prepared when the looper next runs. */
    public static void playable() {
        // MediaInfo(60000, 0) means 60 s long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Runs the main looper until done holds, 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // There are at most 500 sleeps of 20 ms each, so about 10 s plus the time spent idling.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs whatever the final step posted.
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started, the host's permission requests left out; or null. */
    public static Intent nextActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = app.getNextStartedActivity();
        // Permission-request intents from the app are skipped so that tests see only the screens
        // it opens.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = app.getNextStartedActivity();
        }
        return intent;
    }

    /** Builds the activity that the intent names, as the host would when it is started. */
    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** A full press of Back: down and up. */
    public static void back(Activity activity) {
        // Both down and up are sent, because an activity may act on either one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
