/*
 * Opens the course whose row id arrives in the intent, reads it from the conversation database and
 * shows it as a single story view; Back sets that view's audio flag to 0 and finishes.
 */
package melnodor;

import android.app.Activity;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import java.io.IOException;

import tallevia.com.phasebooks.Base_Story_bk1;
import tallevia.com.phasebooks.R;

/** One course of a level, shown like a lesson part. */
public class Conversation_List_Story_Tow extends Activity {

	Base_Story_bk1 story;
	Conversation_DatabaseHandler db_short = new Conversation_DatabaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story_tow);

		// getActionBar returns null when the theme has no action bar, and the empty catch lets the
		// screen open either way.
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}

		String row_id = getIntent().getStringExtra(Conversation_Story_Detail.ID_ARTICAL_SHORT_CONVERSATION);

		try {
			db_short.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			db_short.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		// The database is closed once the course is read; the story view receives only the values
		// read here.
		Conversation_Short_Conversation course = db_short.get_courses(row_id);
		db_short.close();

		// Unlike the lesson screen, which passes each part's 1-based position, this passes an
		// empty string as the last argument.
		story = new Base_Story_bk1(this, null, course.getTitle(), course.getLink_audio(),
				course.getNoi_dung(), course.getRow_id(), "");
		((LinearLayout) findViewById(R.id.layout_story)).addView(story);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// co_audio 0 makes the story stop its player
			story.co_audio = 0;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
