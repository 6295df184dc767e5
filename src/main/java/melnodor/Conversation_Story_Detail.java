/*
 * Shows one level's lessons as a numbered list and opens the tapped lesson. onCreate reads the
 * heading and the parallel id and title lists that Conversation_MainActivity put in the intent,
 * and turns each title into a list row. It keeps the ids in an array indexed by row position, so a
 * tap at position p sends ids[p] to Conversation_List_Story_Tow. It also starts loading an
 * interstitial ad; its listener records when loading has finished, and the back key shows the ad
 * only if it has.
 */
package melnodor;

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

import tallevia.com.phasebooks.Global;
import tallevia.com.phasebooks.NavDrawerItem;
import tallevia.com.phasebooks.NavDrawerListAdapter;
import tallevia.com.phasebooks.R;

public class Conversation_Story_Detail extends Activity {

	private TypedArray navMenuIcons;
	private String[] navMenuTitles;
	
	private NavDrawerListAdapter adapter;
	private ListView listview;
	private ArrayList<NavDrawerItem> navDrawerItems;
	
	private TextView tieude;
	private int somenu;
	Global global;
	
	int co_click_quang_cao = 0;
	/**
	 * Extra key under which a lesson's id reaches Conversation_List_Story_Tow, which has to read
	 * the same key.
	 */
	public final static String ID_ARTICAL_SHORT_CONVERSATION = "com.example.studyenglishwithfullaudio.MESSAGE_CONVERSATION";

	private InterstitialAd adInterstitial;
	private static int flag_quangcao = 0;

	/**
	 * Static, so shared by every instance of this screen. onCreate resets it to 0, and it becomes
	 * 1 only once the ad has loaded, which gates display_quangcao.
	 */
	private static int flag_tai_quangcao = 0;
	private Handler check_hien_quangcao = new Handler();
	int show = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_story_detail);
		
		try{
			getActionBar().hide();
		}catch(Exception e){};
		
		global = (Global)getApplicationContext();
		
		// Reset here because the static values could otherwise still claim a loaded ad from an
		// earlier instance of this screen.
		flag_quangcao = 0;
		flag_tai_quangcao = 0;
		
		ArrayList<String> mang_id = new ArrayList<String>();
		ArrayList<String> mang_title = new ArrayList<String>();
		// Holds at most 400 ids; a level with more makes the loop below throw
		// ArrayIndexOutOfBoundsException. The click listener captures it, so it is never
		// reassigned.
		String[] mang_id_tmp = new String[400];
		
		navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
		listview = (ListView) findViewById(R.id.story_detail_lisview);
		tieude = (TextView) findViewById(R.id.tieu_de);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		
		Intent i = getIntent();
		// Defaults to 1 when the extra is absent.
		somenu = i.getIntExtra("so_menu", 1);
		
		String tieu_de = i.getStringExtra(Conversation_MainActivity.val_tieu_de);
		mang_id = i.getStringArrayListExtra(Conversation_MainActivity.val_id);
		mang_title = i.getStringArrayListExtra(Conversation_MainActivity.val_title);
		tieude.setText(tieu_de);
		
		// Row text is the 1-based position plus the title, so a first title "Greetings" becomes
		// "1. Greetings". Every row uses the icon at index 7. The loop is bounded by the id list,
		// so the title list must be at least as long.
		for(int count = 0; count < mang_id.size(); count++){
			navDrawerItems.add(new NavDrawerItem((count+1)+". "+mang_title.get(count), navMenuIcons.getResourceId(7, -1)));
			mang_id_tmp[count] = mang_id.get(count);
		}
		
		adapter = new NavDrawerListAdapter(this, navDrawerItems);
		
		listview.setOnItemClickListener(new ListView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	        	// position matches the array index because rows and ids were added in the same
	        	// order.
	        	speaking_english_lession_click(position, mang_id_tmp);
	        }
		});
		
		// Recycled only after the loop has read every icon id; reading from it after recycle would
		// fail.
		navMenuIcons.recycle();
		listview.setAdapter(adapter);
		
		initAdFullscreen();
	}
	
	public void speaking_english_lession_click(int pos, String[] mang_id_tmp) 
	{
		Intent story_detail = new Intent(this, Conversation_List_Story_Tow.class);
		
		// Sends the tapped lesson's id as the only extra.
		String message = mang_id_tmp[pos].toString();
		story_detail.putExtra(ID_ARTICAL_SHORT_CONVERSATION,message);
		startActivity(story_detail);	
	}	
	
	public void show_dialog_buy()
	{
		new AlertDialog.Builder(this)
        .setTitle("Please Buy To Listen !")
        .setMessage("Buy this app to listen all lessions on start screen")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
            }
        })           
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
	}
	
    /**
     * Loading is asynchronous; show() is only called from display_quangcao, after the listener has
     * set flag_tai_quangcao.
     */
    public void initAdFullscreen() {
        adInterstitial = new InterstitialAd(Conversation_Story_Detail.this);
        adInterstitial.setAdUnitId(getResources().getString(R.string.admob_full));
        adInterstitial.loadAd(new AdRequest.Builder().build());
        adInterstitial
                .setAdListener(new StartAdFullscreenListener());
    }

    public void display_quangcao() {
        if (flag_tai_quangcao == 1) {
            adInterstitial.show();
        }
    }
	    
		/**
		 * On back, shows the ad if it has loaded, then finishes. The event is not consumed and
		 * still reaches the default handling.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				display_quangcao();
                finish();
			}
			return super.onKeyDown(keyCode, event);
		}
	
	 class StartAdFullscreenListener extends AdListener {
	        @Override
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            // Sets the flag only when the ad reports itself loaded, so back never calls show()
	            // on an ad still loading.
	            if (adInterstitial != null) {
	                if (adInterstitial.isLoaded()) {
	                    flag_tai_quangcao = 1;
	                }
	            }
	        }

	        @Override
	        public void onAdLeftApplication() {

	        }

	        @Override
	        public void onAdOpened() {
	        }
	    }
}
