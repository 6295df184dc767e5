package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The caller's part of the translate dialog: an activity asks it to translate a word and the
 * example prints what the dialog shows. Not a test:
 * mvn -q test -Dtest=DictionaryExample -Dword=Hello
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryExample {

    @Test
    public void translate() throws Exception {
        // The servers are started before any lookup so the dialog's requests get answers.
        stubs.StubServers.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The language a person picked before (-Dlang, a code of size_values). Robolectric's
        // spinner reports its first selection without a view, which the dialog's first-use
        // highlight can't take, so the example starts from a stored choice.
        String lang = System.getProperty("lang", "vi");
        TrungstormsixHelper helper = new TrungstormsixHelper(activity);
        // This stores the code's position in size_values. A code that is not in the array stores
        // -1.
        helper.setIntPref("langPos", Arrays.asList(activity.getResources().getStringArray(R.array.size_values)).indexOf(lang));
        helper.setPrefString("lang", lang);
        // The dialog reads langPos and lang when it is built, so both are written first.
        DictionaryDialogGlobe dictionary = new DictionaryDialogGlobe(activity);
        dictionary.translate(System.getProperty("word", "hello"));

        View loading = dictionary.dialog.findViewById(R.id.loadingDic);
        // The loop waits until the loading view has been GONE for 25 polls in a row, about 0.5 s,
        // because a retried lookup shows it again. It stops after 500 polls, about 10 s.
        for (int quiet = 0, i = 0; quiet < 25 && i < 500; i++) {
            ShadowLooper.idleMainLooper();
            quiet = loading.getVisibility() == View.GONE ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        System.out.println("word: " + dictionary.word_input.getText()
                + ", language: " + dictionary.select_language.getSelectedItem());
        print("meanings:", dictionary.dialog.findViewById(R.id.meaning));
        print("examples:", dictionary.dialog.findViewById(R.id.examples));
        if (dictionary.dialog.findViewById(R.id.cannotfound).getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) dictionary.dialog.findViewById(R.id.cannotfound)).getText());
        }
    }

    private static void print(String heading, View view) {
        System.out.println(heading);
        print(view, "  ");
    }

    /**
     * Views that are not visible are skipped along with their children, and so are empty texts, so
     * only what a person sees is printed.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
    }
}
