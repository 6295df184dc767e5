/*
 * Plays a scripted session against the app under Robolectric: start() builds Tai_Anh, then sends
 * each tap to tap() or back() and calls settle() after the launch and after every step. The deque
 * screens is the stack of live activities. settle() pushes one for each explicit intent the top
 * one starts and pops finished ones, then print() renders the top screen and any dialog still
 * showing. print() stores that dialog in shownDialog, which tap() and back() read, so a dialog
 * takes taps and Back ahead of the activity under it.
 */
package tallevia.com.phasebooks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: runs the launcher Tai_Anh as the Android host would,
 * follows every activity it starts and prints each screen reached. Taps come from the property
 * taps, by visible text, separated by "|"; BACK presses Back. Not a test:
 * mvn -q test -Dtest=Launch -Dtaps="I. Small Talk|1. Meeting a New Neighbor|Click To Listen"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Set only by print(), so it holds the dialog that was showing at the last printed screen, or
     * null.
     */
    private Dialog shownDialog;

    @Test
    public void start() throws Exception {
        // Every player gets a 6000 ms medium with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Started before the launcher, as StartTest does, because the start asks the location
        // service.
        stubs.StubServers.start();
        dalvik.system.CloseGuard.setEnabled(false);
        screens.push(Robolectric.buildActivity(Tai_Anh.class).setup().get());
        settle();
        // No property means no taps, so only the first screen prints; the | is escaped because
        // split takes a regex.
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
            System.out.println(">>> tap: " + tap);
            if (tap.equals("BACK")) {
                back();
            } else if (!tap(tap)) {
                System.out.println("    (nothing shows \"" + tap + "\")");
            }
            settle();
        }
    }

    /** Lets the app work until it waits for the user, then prints the screen. */
    private void settle() throws Exception {
        // Each round gives the main looper 20 ms and other threads 20 ms of real sleep, which
        // idling the looper alone does not give them.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Activity top = screens.peek();
            // The shadow hands out each started intent once, and only starts made by the top
            // activity are seen.
            Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
            // An intent with a component is built as the next screen and carries its extras; any
            // other, such as a store link, is only reported.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(cls, next).setup().get());
                i = 0;
            } else if (next != null) {
                System.out.println("    (starts " + next.getAction() + " " + next.getData() + ")");
            }
            // Several activities may finish at once, so this pops until a live one is on top.
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                screens.pop();
            }
            if (screens.isEmpty()) {
                System.out.println("=== the app has closed");
                return;
            }
            // With no new screen the loop stops at i = 11, after 12 rounds, unless Tai_Anh is on
            // top; it routes after the location lookup and so gets all 150 rounds.
            if (i > 10 && !(screens.peek() instanceof Tai_Anh)) {
                break;
            }
            Thread.sleep(20);
        }
        print();
    }

    private void print() {
        Activity top = screens.peek();
        System.out.println("=== " + top.getClass().getName());
        print(top.getWindow().getDecorView(), "    ");
        // The latest dialog may already be dismissed; keeping only a showing one stops a closed
        // dialog from taking taps.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shownDialog = dialog != null && dialog.isShowing() ? dialog : null;
        if (shownDialog != null) {
            System.out.println("  dialog:");
            print(shownDialog.getWindow().getDecorView(), "    ");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Rows are built fresh from the adapter, so every row appears whether or not the list has
        // laid it out.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", "\n" + indent));
        } else if (view instanceof SeekBar) {
            System.out.println(indent + "[played " + ((SeekBar) view).getProgress() + "%]");
        }
    }

    private boolean tap(String text) {
        if (shownDialog != null && tap(shownDialog.getWindow().getDecorView(), text)) {
            return true;
        }
        return tap(screens.peek().getWindow().getDecorView(), text);
    }

    /**
     * Walks the views the same way as printing; the first visible TextView whose whole text equals
     * the tap is clicked, buttons included.
     */
    private boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // On a match the fresh row's view is clicked, then the list gets an item click
                // with the row's position and adapter id, which its OnItemClickListener receives.
                View row = list.getAdapter().getView(i, null, list);
                if (tap(row, text)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
            return true;
        }
        return false;
    }

    private void back() {
        if (shownDialog != null) {
            shownDialog.dismiss();
            return;
        }
        Host.back(screens.peek());
    }
}
