/*
 * Looks up every part of the lesson named by the intent's title and adds one story view per part,
 * in the order the database returns them. It keeps those views so that Back can set each one's
 * audio flag to 0 before finishing.
 */
package tallevia.com.phasebooks;

import android.app.Activity;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;

/** Every part of one lesson, each shown by a Base_Story_bk1. */
public class List_Story_Tow extends Activity {

	/**
	 * Holds the same views as the layout, in the same order; only Back reads it.
	 */
	ArrayList<Base_Story_bk1> stories = new ArrayList<Base_Story_bk1>();
	Doi_Link_Google doi_link = new Doi_Link_Google();
	DatabaseHandler_Short_Conversation_Mahoa db_short = new DatabaseHandler_Short_Conversation_Mahoa(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story_tow);

		try {
			getActionBar().hide();
		} catch (Exception e) {
		}

		String title = getIntent().getStringExtra(Story_Detail.ID_ARTICAL_SHORT_CONVERSATION);

		try {
			// createDataBase has to run before openDataBase; an IOException here ends the app with
			// an Error rather than showing an empty lesson.
			db_short.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			db_short.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		ArrayList<Short_Conversation> parts = db_short.get_list_short_conversation_three(
				"intermedicate_listen", title);
		db_short.close();

		LinearLayout layout_story = (LinearLayout) findViewById(R.id.layout_story);
		for (int i = 0; i < parts.size(); i++) {
			Short_Conversation part = parts.get(i);
			// Audio links go through chuyen_link before reaching the view, and the last argument
			// numbers parts from 1, so the third part gets "3".
			Base_Story_bk1 story = new Base_Story_bk1(this, null, part.getTitle(),
					doi_link.chuyen_link(part.getLink_audio()), part.getNoi_dung(),
					part.getRow_id(), "" + (i + 1));
			stories.add(story);
			layout_story.addView(story);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// co_audio 0 makes each story stop its player
			for (Base_Story_bk1 story : stories) {
				story.co_audio = 0;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
