/*
 * Runs the translate dialog inside a Robolectric activity. Each case stores a language, asks for a
 * word, and pumps the main looper until the loading view has stayed hidden. It then reads back
 * only the visible, non-empty text views under an id, so assertions see what would be on screen.
 */
package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tallevia.com.phasebooks.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The translate dialog against the glosbe stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private Activity activity;
    private DictionaryDialogGlobe dictionary;

    @BeforeClass
    public static void servers() throws Exception {
        // The servers start once for the whole class, before any dialog is built.
        stubs.StubServers.start();
    }

    @Before
    public void open() {
        // Audio sources get media info, so the play button has something to prepare.
        Host.playable();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Vietnamese chosen before: Robolectric's spinner reports its first selection without the
        // view that the dialog's first-use highlight needs.
        TrungstormsixHelper helper = new TrungstormsixHelper(activity);
        // The position must be the index of the code "vi" in the size_values array, so that the
        // two stored values agree.
        helper.setIntPref("langPos", 0);
        helper.setPrefString("lang", "vi");
        // Built after the preferences are written, since the dialog reads them when it is made.
        dictionary = new DictionaryDialogGlobe(activity);
    }

    /** Translates the word and waits until the dialog has stopped loading. */
    private void translate(String word) throws InterruptedException {
        dictionary.translate(word);
        settle();
    }

    /**
     * Waits until more than ten looper passes in a row have shown the loading view gone, so that
     * one pass where loading happens to be hidden does not end the wait; Host.idleUntil gives up
     * after about ten seconds.
     */
    private void settle() throws InterruptedException {
        View loading = dictionary.dialog.findViewById(R.id.loadingDic);
        int[] quiet = {0};
        // The one-element array lets the lambda keep its count between calls.
        Host.idleUntil(() -> (quiet[0] = loading.getVisibility() == View.GONE ? quiet[0] + 1 : 0) > 10);
    }

    private List<TextView> shown(int id) {
        List<TextView> views = new ArrayList<>();
        collect(dictionary.dialog.findViewById(id), views);
        return views;
    }

    /**
     * Hidden views are skipped together with their whole subtrees, as are text views with no text,
     * so an empty placeholder never counts as a result.
     */
    private static void collect(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(id)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private boolean visible(int id) {
        return dictionary.dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsMeaningsAndExamples() throws Exception {
        translate("hello");
        assertTrue(dictionary.dialog.isShowing());
        List<String> meanings = texts(R.id.meaning);
        // containsAll ignores order and extra rows, so the dialog may show more meanings than
        // these.
        assertTrue(meanings.containsAll(List.of("xin chào", "lời chào", "tiếng chào hỏi", "used when meeting or greeting someone")));
        List<String> examples = texts(R.id.examples);
        assertTrue(examples.containsAll(List.of("Hello is a friendly greeting.", "-> Xin chào là một lời chào thân thiện.")));
        assertTrue(visible(R.id.tabWrapper));
        assertFalse(visible(R.id.cannotfound));

        View play = dictionary.dialog.findViewById(R.id.playAudio);
        assertTrue(play.isShown());
        // Only a down event is sent, so the button stays pressed; the check is that it reacts, not
        // what it plays.
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(play.isPressed());
    }

    @Test
    public void meaningsWithoutExamplesSayNoExampleFound() throws Exception {
        translate("book");
        assertTrue(texts(R.id.meaning).contains("quyển sách"));
        // A word with meanings but no examples shows this fixed line among the examples and hides
        // the tab wrapper.
        assertTrue(texts(R.id.examples).contains("No example found!"));
        assertFalse(visible(R.id.tabWrapper));
    }

    @Test
    public void capitalisedWordIsRetriedInLowercaseAndUnknownWordIsNotFound() throws Exception {
        // The capitalised word ends up in the input as "hello", and its meaning appears once, not
        // once per attempt.
        translate("Hello");
        assertEquals("hello", dictionary.word_input.getText().toString());
        assertEquals(1, Collections.frequency(texts(R.id.meaning), "xin chào"));

        // An unknown word shows the not-found view and leaves no meaning text visible, replacing
        // the earlier result.
        translate("table");
        assertTrue(visible(R.id.cannotfound));
        assertTrue(texts(R.id.meaning).isEmpty());
    }

    @Test
    public void offlineOnlyToasts() throws Exception {
        // With no active network the helper reports offline, so translate only shows a toast and
        // never opens the dialog.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        dictionary.translate("hello");
        assertEquals("Please check your internet!", ShadowToast.getTextOfLatestToast());
        assertFalse(dictionary.dialog.isShowing());
    }

    @Test
    public void anotherLanguageIsRememberedAndLooksTheWordUpAgain() throws Exception {
        translate("hello");
        // The listener is called by hand with position 1, as a real selection would call it.
        dictionary.select_language.getOnItemSelectedListener()
                .onItemSelected(dictionary.select_language, dictionary.select_language.getSelectedView(), 1, 1);
        settle();
        assertTrue(texts(R.id.meaning).contains("bonjour"));
        assertFalse(texts(R.id.meaning).contains("xin chào"));
        // A fresh dialog opens on position 1, which shows that the choice was stored.
        assertEquals(1, new DictionaryDialogGlobe(activity).select_language.getSelectedItemPosition());
    }

    @Test
    public void tappingAWordOfAResultLooksItUp() throws Exception {
        translate("hello");
        TextView example = shown(R.id.examples).get(0);
        Spanned text = (Spanned) example.getText();
        int start = text.toString().indexOf("greeting");
        // start + 1 picks the span over the word's first character; its click looks that word up
        // in the same dialog.
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        spans[0].onClick(example);
        settle();
        assertEquals("greeting", dictionary.word_input.getText().toString());
        assertTrue(texts(R.id.meaning).contains("lời chào"));
    }
}
