/*
 * Splash screen that decides which main screen to open from a country and state stored in a local
 * database. If the stored country is "xxx", a background task fetches JSON, stores the new country
 * and state, then routes; otherwise it routes at once. Only country "us" with state "california"
 * opens Conversation_MainActivity; every other pair opens MainActivity.
 */
package tallevia.com.phasebooks;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import melnodor.Conversation_MainActivity;

public class Tai_Anh extends Activity {

	MediaPlayer mp;
	String countryCode = "";
	String state = "";

	/**
	 * Built with this activity as its context at field initialisation, before onCreate runs.
	 */
	DatabaseHandler_Short_Conversation_Mahoa db_short = new DatabaseHandler_Short_Conversation_Mahoa(
			this);

	public Tai_Anh() {
		this.mp = new MediaPlayer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		try {
			db_short.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		
		try {
			db_short.openDataBase();
		} catch(SQLException sqle) { 
			throw sqle;
		}
		
		// Both values come from the database opened just above and must be read before it is
		// closed at the end of onCreate.
		countryCode = db_short.get_country().toLowerCase();
		state = db_short.get_state();
		
		// The task runs asynchronously, so onCreate returns and closes the database first;
		// onPostExecute reopens it on the main thread.
		if ("xxx".equals(countryCode.toLowerCase())) {
			new DownloadFileJson_ip().execute("english_conversation");
		} else {
			start_app();
		}
		
		db_short.close();
		
	}

	@Override
	protected void onDestroy() {
		// the splash screen's player is freed with it
		mp.release();
		super.onDestroy();
	}

	public void start_app() {
		
		// The "vn" branch and the final else both call start_no_us, so only the US and California
		// pair changes the destination.
		if ("us".equals(countryCode.toLowerCase())
				&& "california".equals(state.toLowerCase())) {
			start_us();
			
		} else if ("vn".equals(countryCode)) {
			start_no_us();
			
		} else {
			start_no_us();
		}
	}

	public void start_us() {
		// finish is called before starting the next screen, so this splash is dropped from the
		// back stack.
		finish();
		Intent intent_us = new Intent(getApplicationContext(), Conversation_MainActivity.class);
		startActivity(intent_us);
	}

	public void start_no_us() {
		finish();
		Intent intent_no_us = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent_no_us);
	}
	
	public void mo_database() {
		
		try {
			db_short.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		
		try {
			db_short.openDataBase();
		} catch(SQLException sqle) { 
			throw sqle;
		}
	}
	
	public void dong_database() {
		db_short.close();
	}
	
	class DownloadFileJson_ip extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			// params[0] is the app name placed in the query string.
			String name = params[0];
			String jsonStr = "";
			
			String StringUrl = "http://www.app-service.example/json/?app=" + name
					+ "&p=YOUR_API_KEY";

			ServiceHandler sh = new ServiceHandler();
			// The returned body, or null on failure, decides whether the fields below change.
			jsonStr = sh.makeServiceCall(StringUrl, 1);
			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONObject jsonObj_tmp = jsonObj.getJSONObject("data");

					// On a JSON error countryCode keeps its earlier value, for example "xxx",
					// which is then written back unchanged.
					countryCode = jsonObj_tmp.getString("country").toLowerCase();

					// A state of three characters or fewer, such as "ca", is ignored and the
					// earlier state is kept.
					if (jsonObj_tmp.getString("state").length() > 3) {
						state = jsonObj_tmp.getString("state").toLowerCase();
					} 

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {}

		@Override
		protected void onPostExecute(String text) {
			
			try {
				
				// countryCode starts as "" and is overwritten with lowercase text, so this check
				// passes in the code shown.
				if (countryCode != null) {
					db_short.openDataBase();	
					db_short.set_country(countryCode.toLowerCase());
					db_short.set_state(state.toLowerCase());
					db_short.close();
				}

				// Any exception from the database calls above skips this call, so the app stays on
				// the splash screen.
				start_app();
				
			} catch (Exception e) {}
		}
	}

}
