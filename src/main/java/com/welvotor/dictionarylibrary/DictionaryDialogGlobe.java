/*
 * Shows a dialog that translates an English word into a language picked from a spinner. Lookups
 * arrive through translate or translateWord. These fill the input field and call getTranslate,
 * which checks connectivity, shows a loading state and fetches JSON with Ion. It then fills the
 * meaning rows and example lines and sends a second request that reports the word. The chosen
 * language is kept through the helper as "lang" and "langPos" and read again on each request.
 * Result rows and example spans get this object as their TranslateWordListenner, so they can start
 * a new lookup through translateWord.
 */
package com.welvotor.dictionarylibrary;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.view.IconicsImageView;
import com.welvotor.dictionarylibrary.view.RowMeaning;
import com.rey.material.app.Dialog;
import com.rey.material.widget.EditText;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Built once per activity. Every lookup reuses the same dialog and views, so each request first
 * clears what the previous one added.
 */
public class DictionaryDialogGlobe implements TranslateWordListenner {
    Activity activity;
    Spinner select_language;
    EditText word_input;
    Dialog dialog;

    /**
     * Used here for stored preferences, the connectivity check, toasts and the speaker icon.
     */
    TrungstormsixHelper helper;
    /**
     * Holds the last word passed to translate, untrimmed. An empty value means the next translate
     * call always sends a request.
     */
    private String currentWord = "";

    /**
     * The dialog is built right away, so dialog, select_language and word_input are set before any
     * lookup can run.
     */
    public DictionaryDialogGlobe(Activity act) {
        activity = act;

        helper = new TrungstormsixHelper(activity);

        _initCustomeDialog();
    }

    /**
     * The null guard wires views and listeners only once. The show listener below is set again on
     * every call, replacing the previous one.
     */
    private void _initCustomeDialog() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            dialog.applyStyle(R.style.CustomeDialog).title("Translate English to...").contentView(R.layout.dialog_translate).cancelable(true);
            select_language = (Spinner) dialog.findViewById(R.id.chooseLanguage);
            // The stored position is applied before the listener exists. With no stored position
            // (-1), the spinner stays on its first entry until the show listener picks one.
            int langPos = helper.getIntPref("langPos", -1);
            if (langPos != -1) {
                select_language.setSelection(langPos);
            }
            select_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, final View view, int position, long id) {
                    // Only while no language has been stored, the chosen row flashes through four
                    // colours for 800 ms and ends on the view's drawing-cache background colour.
                    if (helper.getIntPref("langPos", -1) == -1) {
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(Color.parseColor("#00ff00"), Color.parseColor("#00fff0"), Color.parseColor("#f0ff0f"), Color.parseColor("#f0af0f"), view.getDrawingCacheBackgroundColor());
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                view.setBackgroundColor((Integer) animation.getAnimatedValue());
                            }
                        });
                        // the values are colours, so they are blended channel by channel
                        valueAnimator.setEvaluator(new ArgbEvaluator());
                        valueAnimator.setDuration(800);
                        valueAnimator.start();
                    }

                    // Read before the new value is written, so the check below compares against
                    // the previous choice.
                    int stored_pos = helper.getIntPref("langPos", -1);
                    // The spinner position is used directly as an index here, so the spinner
                    // entries must line up one for one with size_values.
                    String[] languages = activity.getResources().getStringArray(R.array.size_values);
                    helper.setPrefString("lang", languages[position]);
                    helper.setIntPref("langPos", position);
                    // Picking another language re-runs the lookup for a non-empty input; the
                    // spinner's report of the stored position on its first layout does not.
                    if (position != stored_pos && !word_input.getText().toString().equals("")) {
                        getTranslate(word_input.getText().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The two tabs only toggle their pressed look and show or hide the meanings panel.
            // Returning false lets the touch go on to normal handling.
            dialog.findViewById(R.id.tab1).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dialog.findViewById(R.id.tab1).setPressed(true);
                    dialog.findViewById(R.id.tab2).setPressed(false);
                    dialog.findViewById(R.id.meaningWrapper).setVisibility(View.VISIBLE);
                    return false;
                }
            });

            dialog.findViewById(R.id.tab2).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dialog.findViewById(R.id.tab1).setPressed(false);
                    dialog.findViewById(R.id.tab2).setPressed(true);
                    dialog.findViewById(R.id.meaningWrapper).setVisibility(View.GONE);
                    return false;
                }
            });

            // The spinner listener above reads word_input, so this must be assigned before the
            // dialog is shown.
            word_input = (EditText) dialog.findViewById(R.id.word);

            dialog.findViewById(R.id.translate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTranslate(word_input.getText().toString());
                }
            });

            // Only the keyboard's search action starts a lookup. Any other action returns false
            // and keeps its default handling.
            word_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        getTranslate(word_input.getText().toString());
                        handled = true;
                    }
                    return handled;
                }
            });

            ((IconicsImageView) dialog.findViewById(R.id.playAudio)).setImageDrawable(
                    helper.createIcon(GoogleMaterial.Icon.gmd_volume_up, 32, activity.getResources().getColor(R.color.dicPrimaryDark)));
        }

        // Runs on every show. While no language is stored, it preselects the locale's language and
        // opens the list so the user picks one, which stores it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (helper.getIntPref("langPos", -1) == -1) {
                    String lang = Locale.getDefault().getLanguage();
                    if (!lang.equals("")) {
                        // The entries in size_values are two-letter language codes, which
                        // getLanguage gives where one exists. An empty code is left empty.
                        lang = lang.substring(0, 2);
                    }
                    String[] languages = activity.getResources().getStringArray(R.array.size_values);
                    // langPos is known to be -1 here, so the default index of the locale language
                    // is what comes back. Math.max turns a miss (-1) into the first entry. For
                    // example, a Spanish locale gives "es" and selects that entry if size_values
                    // holds it.
                    int default_select = Math.max(helper.getIntPref("langPos", Arrays.asList(languages).indexOf(lang)), 0);
                    select_language.setSelection(default_select);

                    // Opens the spinner's dropdown at once.
                    select_language.performClick();
                }
            }
        });

    }

    boolean is_show_popup = true;

    private void loadInterstitialAd() {
        int rand = new Random().nextInt(100);
    }

    /**
     * With no connection it only toasts. Otherwise it resets the dialog to a loading state and
     * requests the translation, and the callback builds the results.
     */
    public void getTranslate(final String input) {
        if (!helper.isInternetConnected()) {
            helper.toast("Please check your internet!");
            // nothing was looked up, so the same word asked again is looked up then
            currentWord = "";
        } else {
            // The dialog is shown before the request so the loading indicator is visible, and the
            // keyboard is hidden so it does not cover the results.
            dialog.show();
            ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(word_input.getWindowToken(), 0);

            // Read at request time, so a language picked in the spinner applies from the next
            // request on. onItemSelected stores it before calling back in here.
            final String lang = helper.getprefString("lang");
            ((LinearLayout) dialog.findViewById(R.id.meaning)).removeAllViews();
            ((LinearLayout) dialog.findViewById(R.id.examples)).removeAllViews();
            dialog.findViewById(R.id.cannotfound).setVisibility(View.GONE);
            dialog.findViewById(R.id.tabWrapper).setVisibility(View.GONE);
            dialog.findViewById(R.id.loadingDic).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.playAudio).setVisibility(View.GONE);
            loadInterstitialAd();


            // Trimmed and percent-encoded for the query, so "ice cream " becomes "ice%20cream".
            final String wordEncode = Uri.encode(input.trim());

            // The request runs asynchronously, and all result handling happens in onCompleted. A
            // null result, for example after a failed request, skips straight to the empty check
            // below.
            Ion.with(activity)
                    .load("https://glosbe.com/gapi_v0_1/translate?from=eng&dest=" + lang + "&format=json&phrase=" + wordEncode + "&page=1&pretty=false&tm=true")
                    .asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            try {
                                // Any missing field or wrong JSON type throws into the empty
                                // catch. The request then shows what was added so far, with
                                // loading hidden.
                                if (result != null && result.get("result").getAsString().equals("ok")) {
                                    JsonArray meaning = result.getAsJsonArray("tuc");
                                    int mean_length = meaning.size();
                                    LinearLayout tableLayout = (LinearLayout) dialog.findViewById(R.id.meaning);
                                    if (mean_length > 0) {
                                        // counts rows without a phrase since the last phrase row
                                        int k = 0;
                                        // Entries with neither a phrase nor meanings are skipped.
                                        // Entries with a phrase always get a row and reset k.
                                        // After each such row, at most four rows without a phrase
                                        // are kept (k goes 0, 1, 2, 3), and the fifth is dropped
                                        // because k is then 4.
                                        for (int i = 0; i < mean_length; i++) {
                                            RowMeaning row = new RowMeaning(activity);
                                            if (null == meaning.get(i).getAsJsonObject().get("phrase") && null == meaning.get(i).getAsJsonObject().get("meanings")) {
                                                continue;
                                            }
                                            if (null != meaning.get(i).getAsJsonObject().get("phrase")) {
                                                row.setPhrase(meaning.get(i).getAsJsonObject().get("phrase").getAsJsonObject(), meaning.get(i).getAsJsonObject().get("meanings"), DictionaryDialogGlobe.this);
                                                k = 0;
                                            } else {
                                                if (k > 3) {
                                                    continue;
                                                }
                                                row.setPhrase(null, meaning.get(i).getAsJsonObject().get("meanings"), DictionaryDialogGlobe.this);
                                                k++;
                                            }
                                            tableLayout.addView(row);
                                        }
                                        // The speaker is wired and shown only when meanings came
                                        // back. Touching it plays the original input, and
                                        // speechWord clears its pressed look when playback ends.
                                        dialog.findViewById(R.id.playAudio).setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                                speechWord(input);
                                                view.setPressed(true);
                                                return false;
                                            }
                                        });
                                        dialog.findViewById(R.id.playAudio).setVisibility(View.VISIBLE);
                                    } else {
                                        // An empty answer for input with capitals retries in lower
                                        // case, so "Paris" becomes translate("paris"). The return
                                        // skips the rest of this method, including the loading
                                        // hide, so loading stays up until the retry's own callback
                                        // hides it.
                                        if (!input.toLowerCase().equals(input)) {
                                            translate(input.toLowerCase());
                                            return;
                                        } else {
                                            dialog.findViewById(R.id.cannotfound).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Each example adds two lines. The first is HTML with word
                                    // spans wired back to this object. The second is the
                                    // translation in italics after an arrow, with a bottom border.
                                    JsonArray example = result.getAsJsonArray("examples");

                                    LinearLayout table_example = (LinearLayout) dialog.findViewById(R.id.examples);
                                    for (int i = 0; i < example.size(); i++) {
                                        TextView first = new TextView(activity);
                                        TextView second = new TextView(activity);
                                        first.setText(Html.fromHtml(example.get(i).getAsJsonObject().get("first").getAsString()));
                                        CustomSpanWordUtils.init(first, DictionaryDialogGlobe.this);
                                        table_example.addView(first);

                                        second.setBackgroundResource(R.drawable.border_bottom);
                                        second.setText(Html.fromHtml("-> <i>" + example.get(i).getAsJsonObject().get("second").getAsString() + "</i>"));
                                        table_example.addView(second);
                                    }

                                    // The tabs are shown only when there are both meanings and
                                    // examples. Otherwise, when examples are missing, a
                                    // placeholder line is shown.
                                    if (example.size() == 0) {
                                        TextView row2 = new TextView(activity);
                                        row2.setText("No example found!");

                                        table_example.addView(row2);
                                    } else if (mean_length > 0) {
                                        dialog.findViewById(R.id.tabWrapper).setVisibility(View.VISIBLE);
                                    }

                                    // The meanings panel keeps whatever visibility the last tab
                                    // touch gave it across lookups, so the tab highlight is
                                    // matched to it here.
                                    if (dialog.findViewById(R.id.meaningWrapper).getVisibility() == View.VISIBLE) {
                                        dialog.findViewById(R.id.tab1).setPressed(true);
                                        dialog.findViewById(R.id.tab2).setPressed(false);
                                    } else {
                                        dialog.findViewById(R.id.tab1).setPressed(false);
                                        dialog.findViewById(R.id.tab2).setPressed(true);
                                    }
                                    // Reports the looked-up word and language to a second service.
                                    // The response and any error are ignored.
                                    Ion.with(activity)
                                            .load("http://dictionary-service.example/apiv1/api/looked-up?word=" + Uri.encode(input.trim()) + "&lang=" + lang)
                                            .asString()
                                            .setCallback(new FutureCallback<String>() {
                                                @Override
                                                public void onCompleted(Exception e, String result) {
                                                }
                                            });

                                }
                            } catch (Exception ex) {

                            }
                            // A failed request or an answer without meanings tells that the word
                            // cannot be found, and the same word asked again is looked up again.
                            if (((LinearLayout) dialog.findViewById(R.id.meaning)).getChildCount() == 0) {
                                dialog.findViewById(R.id.cannotfound).setVisibility(View.VISIBLE);
                                currentWord = "";
                            }
                            // Reached whenever no exception escapes the callback and no lower-case
                            // retry has returned early, so loading is hidden after both success
                            // and failure.
                            dialog.findViewById(R.id.loadingDic).setVisibility(View.GONE);
                        }
                    });
        }

    }

    /**
     * Stores the flag on the instance, then runs the same lookup as the one-argument form.
     */
    public void getTranslate(final String input, boolean is_show_popup) {
        this.is_show_popup = is_show_popup;
        getTranslate(input);
    }

    DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    /**
     * Creates a new player for each call and prepares it asynchronously from a remote audio URL
     * built from the word. It starts once prepared and is released after playback completes.
     */
    public void speechWord(String input) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // Newlines become '.' and spaces '+'; every other character that a query may not hold
            // is percent-encoded.
            mediaPlayer.setDataSource("http://dictionary-service.example/get_audios1.php?q=" + Uri.encode(input.replace('\n', '.'), " ").replace(' ', '+'));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    dialog.findViewById(R.id.playAudio).setPressed(false);
                    mediaPlayer.release();
                }
            });
        } catch (IOException e) {
            // If setDataSource throws, nothing plays and the speaker stays in its pressed look.
            e.printStackTrace();
        }
    }

    /**
     * Entry point for all lookups, including those started from result rows and spans through
     * translateWord.
     */
    public void translate(String word) {
        // Repeating the same non-empty word only re-shows the dialog, without a new request,
        // unless its last lookup failed or found nothing.
        if (word.length() > 0 && word.equals(currentWord)) {
            dialog.show();
        } else {
            // The untrimmed word is stored, so " cat" after "cat" still counts as a new word and
            // sends a request.
            currentWord = word;
            final String tword = word.trim();
            // View work is posted to the UI thread, which runs it at once when already on that
            // thread, so translate can be called from any thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty or whitespace-only word only opens the dialog, without a request.
                    if (tword.isEmpty()) {
                        dialog.show();
                    } else {
                        word_input.setText(tword);
                        word_input.setSelection(tword.length());
                        // Goes through the input field, so the field always shows the word being
                        // looked up.
                        getTranslate(word_input.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * Called by result rows and example spans. It logs the word and treats it like any other
     * lookup.
     */
    @Override
    public void translateWord(String word) {
        Log.v("word", word);
        translate(word);
    }
}
