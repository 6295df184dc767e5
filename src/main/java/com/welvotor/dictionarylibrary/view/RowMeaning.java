/*
 * Shows one dictionary meaning as a row inflated from row_meaning: a main meaning's text, then up
 * to four sub-meanings, each added as its own bordered TextView with its HTML rendered and then
 * passed, together with the globe, to CustomSpanWordUtils.init. Both constructors inflate the same
 * layout into the row itself, so setPhrase can find its child views by id. A sub-meaning text
 * already added on this instance is not added again.
 */
package com.welvotor.dictionarylibrary.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.R;

import java.util.ArrayList;
import java.util.List;

public class RowMeaning extends LinearLayout{

    Context mContext;
    /**
     * Texts of the sub-meanings already added to this row; the list lives as long as the instance,
     * so a text added by an earlier setPhrase call is skipped in later calls too.
     */
    List<String> subm = new ArrayList<>();

    public RowMeaning(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.row_meaning, this, true);

    }

    public RowMeaning(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.row_meaning, this, true);

    }

    /**
     * A non-null mainMeaning must hold a "text" string; a null one hides the whole main-meaning
     * wrapper rather than leaving an empty view.
     */
    public void setPhrase(JsonObject mainMeaning, JsonElement subMeanings, DictionaryDialogGlobe globe) {
        TextView mainMeaningView = null;
        if (mainMeaning != null) {
            mainMeaningView = (TextView) findViewById(R.id.mainMeaning);
            mainMeaningView.setText(mainMeaning.get("text").getAsString());
        } else {
            findViewById(R.id.mainMeaningwrapper).setVisibility(GONE);
        }
        LinearLayout subMeaningsWrapper = (LinearLayout) findViewById(R.id.subMeanings);

        if (subMeanings != null) {
            // A non-null subMeanings must be a JSON array of objects that each have a "text"
            // string.
            JsonArray subMeaningsRel = subMeanings.getAsJsonArray();
            int added = 0;
            for (int j = 0; j < subMeaningsRel.size(); j++) {
                if (subMeaningsRel.get(j) != null) {
                    JsonObject subMeaning = subMeaningsRel.get(j).getAsJsonObject();
                    TextView tv = new TextView(getContext());
                    tv.setBackgroundResource(R.drawable.border_bottom);
                    // Skip sub-meanings that were already shown
                    if(subm == null || !subm.contains(subMeaning.get("text").getAsString())){
                        subm.add(subMeaning.get("text").getAsString());
                        tv.setText(Html.fromHtml(subMeaning.get("text").getAsString()));
                        subMeaningsWrapper.addView(tv);
                        CustomSpanWordUtils.init(tv, globe);
                        added++;
                    }

                }
                // The check runs after each element, so the loop stops as soon as the fourth
                // sub-meaning is added: even with ten distinct entries, added goes 1, 2, 3, 4 and
                // then the break fires, leaving four rows.
                if(added > 3){
                    break;
                }
            }
        }
    }

}
