/*
 * Lists lesson titles handed over by the previous screen, numbering each row and giving them all
 * one shared icon. Tapping a row opens List_Story_Tow with that row's title as an extra. A
 * full-screen ad is requested on creation and shown when the back key is pressed, after which the
 * screen finishes.
 */
package tallevia.com.phasebooks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Story_Detail extends Activity {

	private ListView listview;
	private NavDrawerListAdapter adapter;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private TextView tieude;
	private int somenu;
	/**
	 * Intent key under which the tapped title is passed to List_Story_Tow.
	 */
	public final static String ID_ARTICAL_SHORT_CONVERSATION = "com.example.studyenglishwithfullaudio.MESSAGE_CONVERSATION";
	private static int flag_tai_quangcao = 0;
	private InterstitialAd adInterstitial;
	private static int flag_quangcao;
	private  Handler check_hien_quangcao = new Handler();
	Global global;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.story_detail);

		try {
			getActionBar().hide();
		} catch (Exception e) {

		}
		

		// The cast succeeds only when Global is the application class; otherwise it throws
		// ClassCastException.
		global = ((Global) getApplicationContext());
		
		initAdFullscreen();
		
		ArrayList<String> mang_id = new ArrayList<String>();
		ArrayList<String> mang_title = new ArrayList<String>();
		// Fixed at 400 slots, so the incoming lists may hold at most 400 entries before the loop
		// below runs past the end.
		String mang_title_tmp[] = new String[400];

		navMenuTitles = getResources().getStringArray(
				R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.speaking_english_lessons_icons);

		listview = (ListView) findViewById(R.id.story_detail_lisview);
		tieude = (TextView) findViewById(R.id.tieu_de);
		navDrawerItems = new ArrayList<NavDrawerItem>();

		Intent j = getIntent();
		// Falls back to 1 when the caller sends no "so_menu" extra.
		somenu = j.getIntExtra("so_menu", 1);

		String tieu_de = j
				.getStringExtra(MainActivity.val_tieu_de);
		// The loop counts by mang_id but reads mang_title at the same index, so mang_title must be
		// at least as long as mang_id.
		mang_id = j
				.getStringArrayListExtra(MainActivity.val_id);
		mang_title = j
				.getStringArrayListExtra(MainActivity.val_title);

		tieude.setText(tieu_de);

		for (int i = 0; i < mang_id.size(); i++) {

			// Example: index 0 with title "Greetings" becomes the row "1. Greetings"; every row
			// uses the resource at index 7 of the icon array, or -1 if it has none.
			navDrawerItems.add(new NavDrawerItem(((i + 1) + ". " + mang_title
					.get(i)), navMenuIcons.getResourceId(7, -1)));

			// The click handler passes a title to the next screen.
			mang_title_tmp[i] = mang_title.get(i);
		}

		adapter = new NavDrawerListAdapter(Story_Detail.this, navDrawerItems);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The clicked row position matches the array index filled above.
				speaking_english_lession_click(position, mang_title_tmp);
			}
		});

		// Recycle the typed array
		navMenuIcons.recycle();
		// Recycling above is done once all rows have already copied their resource ids out of the
		// typed array.
		listview.setAdapter(adapter);
	}

	public void speaking_english_lession_click(int pos, String[] mang_title_tmp) {
		
		Intent intent = new Intent(Story_Detail.this, List_Story_Tow.class);
		// pos must be below the number of filled slots; a position past them would hit a null
		// entry.
		String message = mang_title_tmp[pos].toString();
		intent.putExtra(ID_ARTICAL_SHORT_CONVERSATION, message);
		startActivity(intent);
	}

	public void show_dialog_buy() {
		// Shows an alert whose only button just dismisses it.
		new AlertDialog.Builder(Story_Detail.this)
				.setTitle("Please Buy To Listen !")
				.setMessage("Buy this app to listen all lessions on start screen")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	
	/**
	 * Requested during onCreate so the ad has time to load before the user presses back.
	 */
	public void initAdFullscreen() {

		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId(getResources().getString(R.string.admob_full));
		adInterstitial.loadAd(new AdRequest.Builder().build());
		adInterstitial.setAdListener(new StartAdFullscreenListener());
		
	}

	class StartAdFullscreenListener extends AdListener {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			
			if (adInterstitial != null && adInterstitial.isLoaded()) {
			}
		}

		@Override
		public void onAdLeftApplication() { 
		}

		@Override
		public void onAdOpened() {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				
				// Any exception thrown by show is swallowed so leaving the screen is never
				// blocked.
				adInterstitial.show();
				
			} catch (Exception e) {
			}

			// Both finish and onBackPressed run, after which the key event still goes to the
			// superclass.
			finish();
			super.onBackPressed();

		}
		return super.onKeyDown(keyCode, event);
	}
	
}
