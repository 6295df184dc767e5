/*
 * Wraps the text view's current text in a spannable copy and gives each run of letters a click
 * span that passes that word to the listener. It then puts the copy back and turns on link
 * movement, without which taps never reach the spans.
 */
package com.welvotor.dictionarylibrary;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Makes each word of a text view tappable; a tap asks the listener to translate that word. */
public class CustomSpanWordUtils {

    /**
     * Letters of any script plus apostrophes, so "don't stop!" yields "don't" and "stop".
     */
    private static final Pattern WORD = Pattern.compile("[\\p{L}']+");

    public static void init(TextView textView, final TranslateWordListenner listenner) {
        SpannableString text = new SpannableString(textView.getText());
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            final String word = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listenner.translateWord(word);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
