/*
 * Builds the start menu of the conversation section. On creation it reads the lessons of six
 * levels from Conversation_DatabaseHandler, using the category codes A1 to C2. It copies their
 * titles and row ids into parallel in-memory lists, then closes the database. Each menu button
 * calls speaking_english_lession_click with a fixed code: codes 1 to 6 open
 * Conversation_Story_Detail with one level's heading and lists as extras, and the other codes open
 * the rating dialog, the HelloJni screen or the exit dialog. It also asks for storage and
 * microphone permission and calls into RateThisApp when the activity starts.
 */
package melnodor;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.util.ArrayList;

import tallevia.com.phasebooks.Global;
import tallevia.com.phasebooks.HelloJni;
import tallevia.com.phasebooks.R;

public class Conversation_MainActivity extends Activity {
	
	/**
	 * The level number goes into intents under the literal key "so_menu", not under this
	 * constant's value, and Conversation_Story_Detail reads that same literal key.
	 */
	public static final String so_menu = "com.example.studyenglishwithfullaudio.so_menu";

	/**
	 * val_tieu_de, val_id and val_title are the extra keys for a level's heading and its id and
	 * title lists. Conversation_Story_Detail reads them back through these same constants, so
	 * changing a value here changes both ends together.
	 */
	public static final String val_tieu_de = "com.example.studyenglishwithfullaudio.val_tieu_de_01";
	
	public static final String val_id = "com.example.studyenglishwithfullaudio.val_id_01";
	public static final String val_title = "com.example.studyenglishwithfullaudio.val_title_01";
	public static final String val_tieu_de_a1 = "com.example.studyenglishwithfullaudio.val_tieu_de_a1";
	public static final String val_id_a1 = "com.example.studyenglishwithfullaudio.val_id_a1";
	public static final String val_title_a1 = "com.example.studyenglishwithfullaudio.val_title_a1";
	
	public static final String val_tieu_de_a2 = "com.example.studyenglishwithfullaudio.val_tieu_de_a2";
	public static final String val_id_a2 = "com.example.studyenglishwithfullaudio.val_id_a2";
	public static final String val_title_a2 = "com.example.studyenglishwithfullaudio.val_title_a2";
	
	public static final String val_tieu_de_b1 = "com.example.studyenglishwithfullaudio.val_tieu_de_b1";
	public static final String val_id_b1 = "com.example.studyenglishwithfullaudio.val_id_b1";
	public static final String val_title_b1 = "com.example.studyenglishwithfullaudio.val_title_b1";
	
	public static final String val_tieu_de_b2 = "com.example.studyenglishwithfullaudio.val_tieu_de_b2";
	public static final String val_id_b2 = "com.example.studyenglishwithfullaudio.val_id_b2";
	public static final String val_title_b2 = "com.example.studyenglishwithfullaudio.val_title_b2";
	
	public static final String val_tieu_de_c1 = "com.example.studyenglishwithfullaudio.val_tieu_de_c1";
	public static final String val_id_c1 = "com.example.studyenglishwithfullaudio.val_id_c1";
	public static final String val_title_c1 = "com.example.studyenglishwithfullaudio.val_title_c1";
	
	public static final String val_tieu_de_c2 = "com.example.studyenglishwithfullaudio.val_tieu_de_c2";
	public static final String val_id_c2 = "com.example.studyenglishwithfullaudio.val_id_c2";
	public static final String val_title_c2 = "com.example.studyenglishwithfullaudio.val_title_c2";

	/**
	 * Cast from the application context in onCreate, so the app's Application class must be Global
	 * or the cast throws ClassCastException.
	 */
	Global global;
	// Context
	Context context;
	
	/**
	 * Bound in onCreate. In speaking_english_lession_click, btn_mot to btn_sau send codes 1 to 6,
	 * btn_buy sends 7, btn_about sends 26 and btn_exit sends 27.
	 */
	Button btn_buy, btn_mot, btn_hai, btn_ba, btn_bon, btn_exit;
	Button btn_nam, btn_sau, btn_about;
	
	private ActionBar actionBar;
	
	/**
	 * Category codes passed to get_list_courses. Each one selects one level's rows, so they must
	 * match the values stored in the database.
	 */
	private String loai_a1  = "A1";
	private String loai_a2  = "A2";
	private String loai_b1  = "B1";
	private String loai_b2  = "B2";
	private String loai_c1  = "C1";
	private String loai_c2  = "C2";
	
	Boolean mua = false;
	
	/**
	 * Level headings, set in onCreate to "Level 1" through "Level 6" and sent as the heading of
	 * the detail screen.
	 */
	String tieu_de_a1 = "";
	String tieu_de_a2 = "";
	String tieu_de_b1 = "";
	String tieu_de_b2 = "";
	String tieu_de_c1 = "";
	String tieu_de_c2 = "";
			
	
	/**
	 * For each level, mang_id_x and mang_title_x are parallel lists: index i of both comes from
	 * the same row. The detail screen relies on this to pair a tapped title with its id.
	 */
	ArrayList<String> mang_id_a1 = new ArrayList<String>();
	ArrayList<String> mang_id_a2 = new ArrayList<String>();
	ArrayList<String> mang_id_b1 = new ArrayList<String>();
	
	
	ArrayList<String> mang_id_b2 = new ArrayList<String>();
	
	ArrayList<String> mang_id_c1 = new ArrayList<String>();
	ArrayList<String> mang_id_c2 = new ArrayList<String>();
	
	ArrayList<String> mang_title_a1 = new ArrayList<String>();
	ArrayList<String> mang_title_a2 = new ArrayList<String>();
	ArrayList<String> mang_title_b1 = new ArrayList<String>();
	
	
	ArrayList<String> mang_title_b2 = new ArrayList<String>();
	
	ArrayList<String> mang_title_c1 = new ArrayList<String>();
	ArrayList<String> mang_title_c2 = new ArrayList<String>();
	
	
	/**
	 * Built with this activity as its context when the instance is created. It must be opened, in
	 * onCreate or mo_database, before get_list_courses is called.
	 */
	Conversation_DatabaseHandler db_short = new Conversation_DatabaseHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate. Any exception, such as getActionBar returning null under a
		// theme without an action bar, is swallowed so the menu still opens.
		try {
			actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.hide();
		} catch (Exception e) {}

		global = (Global)getApplicationContext();
		
		context = getBaseContext();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_new_menu);
		
		// * Rating
		RateThisApp.init(new RateThisApp.Config(1, 5));
		
		btn_buy = (Button)findViewById(R.id.btn_buy);
		
		btn_mot = (Button)findViewById(R.id.btn_mot);
		btn_hai = (Button)findViewById(R.id.btn_hai);
		btn_ba  = (Button)findViewById(R.id.btn_ba);
		btn_bon = (Button)findViewById(R.id.btn_bon);
		btn_nam = (Button)findViewById(R.id.btn_nam);
		btn_sau = (Button)findViewById(R.id.btn_sau);
		
		btn_about = (Button)findViewById(R.id.btn_about);
		btn_exit  = (Button)findViewById(R.id.btn_exit);
		
		
		
		// Each listener only forwards a fixed code, so every navigation choice is made in
		// speaking_english_lession_click.
		btn_mot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(1);
			}
		});
			
		btn_hai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(2);
			}
		});
		
		btn_ba.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(3);
			}
		});
		
		btn_bon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(4);
			}
		});
		
		btn_nam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(5);
			}
		});
		
		btn_sau.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(6);
			}
		});
		
		btn_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 7 shows the rating dialog, not a purchase flow.
				speaking_english_lession_click(7); 
			}
		});
		
		btn_about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(26);
			}
		});
		
		btn_exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				speaking_english_lession_click(27);
			}
		});	
		
		// createDataBase has to run before openDataBase. An IOException is rethrown as an Error,
		// which handlers catching Exception do not catch, so a failure here ends the app.
		try 
		{
			db_short.createDataBase();
		} 
		catch (IOException ioe) 
		{
			throw new Error("Unable to create database");
		}
		// android.database.SQLException is unchecked, so rethrowing it unchanged simply lets it
		// propagate out of onCreate.
		try
		{
			db_short.openDataBase();
		}
		catch(SQLException sqle){
			throw sqle;
		}
		
		// A1
		ArrayList<Conversation_Short_Conversation> courseList_a1 = new ArrayList<Conversation_Short_Conversation>();
		// The empty list built on the line above is replaced by the one get_list_courses returns.
		// If that list is empty, the loop adds nothing and the level opens with no rows.
		courseList_a1 = db_short.get_list_courses(loai_a1);
		
		tieu_de_a1 ="Level 1";
		// Adds title and row id from the same course in the same step, which keeps the two lists
		// index-aligned. The same pattern repeats for the other five levels.
		for(int i = 0; i < courseList_a1.size(); i++)
		{
			mang_title_a1.add(courseList_a1.get(i).getTitle());
			mang_id_a1.add(courseList_a1.get(i).getRow_id());
		}
		
		// A2
		ArrayList<Conversation_Short_Conversation> courseList_a2 = new ArrayList<Conversation_Short_Conversation>();
		courseList_a2 = db_short.get_list_courses(loai_a2);
		
		tieu_de_a2 ="Level 2";
		for(int i = 0; i < courseList_a2.size(); i++)
		{
			mang_title_a2.add(courseList_a2.get(i).getTitle());
			mang_id_a2.add(courseList_a2.get(i).getRow_id());
		}
		
		// B1
		ArrayList<Conversation_Short_Conversation> courseList_b1 = new ArrayList<Conversation_Short_Conversation>();
		courseList_b1 = db_short.get_list_courses(loai_b1);
		
		tieu_de_b1 ="Level 3";
		for(int i = 0; i < courseList_b1.size(); i++)
		{
			mang_title_b1.add(courseList_b1.get(i).getTitle());
			mang_id_b1.add(courseList_b1.get(i).getRow_id());
		}
		
		// B2
		ArrayList<Conversation_Short_Conversation> courseList_b2 = new ArrayList<Conversation_Short_Conversation>();
		courseList_b2 = db_short.get_list_courses(loai_b2);
		
		tieu_de_b2 ="Level 4";
		for(int i = 0; i < courseList_b2.size(); i++)
		{
			mang_title_b2.add(courseList_b2.get(i).getTitle());
			mang_id_b2.add(courseList_b2.get(i).getRow_id());
		}
		
		// C1
		ArrayList<Conversation_Short_Conversation> courseList_c1 = new ArrayList<Conversation_Short_Conversation>();
		courseList_c1 = db_short.get_list_courses(loai_c1);
		
		tieu_de_c1 ="Level 5";
		for(int i = 0; i < courseList_c1.size(); i++)
		{
			mang_title_c1.add(courseList_c1.get(i).getTitle());
			mang_id_c1.add(courseList_c1.get(i).getRow_id());
		}
		
		// C2
		ArrayList<Conversation_Short_Conversation> courseList_c2 = new ArrayList<Conversation_Short_Conversation>();
		courseList_c2 = db_short.get_list_courses(loai_c2);
		
		tieu_de_c2 ="Level 6";
		for(int i = 0; i < courseList_c2.size(); i++)
		{
			mang_title_c2.add(courseList_c2.get(i).getTitle());
			mang_id_c2.add(courseList_c2.get(i).getRow_id());
		}
		// Closed once all six levels are loaded. From here on, clicks read only the in-memory
		// lists, so any further query needs mo_database first.
		db_short.close();
		
		// permission write file, record audio
		int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		
		// Both branches send the same request for WRITE_EXTERNAL_STORAGE and RECORD_AUDIO under
		// code 7, so the request is made every time the menu is created. Permissions that are
		// already granted come back granted without a prompt.
		if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
			Log.d("quyen", "da cap quyen");
            ActivityCompat.requestPermissions(	this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                              	MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
			
        } else {
        	Log.d("quyen", "dang request");
			// Asking for write permission 
            ActivityCompat.requestPermissions(	this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                              	MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
		
	}// end oncreate
	
	/**
	 * The request code of the storage and microphone request, and the case label in
	 * onRequestPermissionsResult that handles its result.
	 */
	public final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 7;
	
	@Override
	public void onRequestPermissionsResult(	int requestCode, String permissions[], int[] grantResults) {
	    
		// Only results for code 7 are handled; any other request code passes through the switch
		// with no action.
		switch (requestCode) {
	        case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
	            // Requires exactly two results, both granted, in the order requested (storage,
	            // then microphone). A denial of either, or the empty array Android delivers when
	            // the request is interrupted, shows the denied dialog.
	            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
	                Log.d("quyen", "da cap quyen");
	            } else {
	            	Log.d("quyen", "tu choi");
	            	show_dialog_not_allow();
	            }
	        }
	    }
	}
	
	public void show_dialog_not_allow()
	{
		// Informational only: the yes handler is empty, so the dialog just dismisses. Permission
		// is requested again the next time onCreate runs.
		new AlertDialog.Builder(this)
        .setTitle("Permissions denied !")
        .setMessage("You can't download or listen to audios")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
            }
        })           
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		
	}

	/**
	 * Routes a menu code to its action. For example, btn_ba sends 3, which puts 3 under "so_menu",
	 * "Level 3" under val_tieu_de, and the B1 id and title lists under val_id and val_title. A
	 * code with no case, such as 8, does nothing.
	 */
	public void speaking_english_lession_click( int so_menu ) 
	{
		switch(so_menu)
		{
			case 1: 
			{
				Intent story_short = new Intent(this, Conversation_Story_Detail.class);

				story_short.putExtra("so_menu", 1);
				story_short.putExtra(val_tieu_de, tieu_de_a1);
				story_short.putStringArrayListExtra(val_id, mang_id_a1);
				story_short.putStringArrayListExtra(val_title, mang_title_a1);
				
				startActivity(story_short);			
				// Sets the slide animation for the transition that startActivity just began, so it
				// must come after that call. Each level case does the same.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			};
			break;
			
			case 2: 
			{
				Intent story_short = new Intent(this, Conversation_Story_Detail.class);
				
				story_short.putExtra("so_menu", 2);
				story_short.putExtra(val_tieu_de, tieu_de_a2);
				story_short.putStringArrayListExtra(val_id, mang_id_a2);
				story_short.putStringArrayListExtra(val_title, mang_title_a2);
				
				startActivity(story_short);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			};
			break;
			
			case 3: 
			{
				Intent story_short = new Intent(this, Conversation_Story_Detail.class);
				
				story_short.putExtra("so_menu", 3);
				story_short.putExtra(val_tieu_de, tieu_de_b1);
				story_short.putStringArrayListExtra(val_id, mang_id_b1);
				story_short.putStringArrayListExtra(val_title, mang_title_b1);
				
				startActivity(story_short);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			};
			break;
			
			case 4: 
			{
				Intent story_short = new Intent(this, Conversation_Story_Detail.class);
				
				story_short.putExtra("so_menu", 4);
				story_short.putExtra(val_tieu_de, tieu_de_b2);
				story_short.putStringArrayListExtra(val_id, mang_id_b2);
				story_short.putStringArrayListExtra(val_title, mang_title_b2);
				
				startActivity(story_short);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			};
			break;
			
			case 5: 
			{
				Intent story_short = new Intent(this, Conversation_Story_Detail.class);
				
				story_short.putExtra("so_menu", 5);
				story_short.putExtra(val_tieu_de, tieu_de_c1);
				story_short.putStringArrayListExtra(val_id, mang_id_c1);
				story_short.putStringArrayListExtra(val_title, mang_title_c1);
				
				startActivity(story_short);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			};
			break;
			
			case 6: 
			{
				Intent story_short = new Intent(this, Conversation_Story_Detail.class);
				
				story_short.putExtra("so_menu", 6);
				story_short.putExtra(val_tieu_de, tieu_de_c2);
				story_short.putStringArrayListExtra(val_id, mang_id_c2);
				story_short.putStringArrayListExtra(val_title, mang_title_c2);
				
				startActivity(story_short);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			};
			break;
			
			case 7: 
			{
				// Shows the rating dialog directly, unlike the conditional call in onStart.
				RateThisApp.showRateDialog(this);
			};
			break;
			
			case 26:
			{
				Intent exam = new Intent(this, HelloJni.class);
				startActivity(exam);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
			break;
			
			case 27:
			{
				// The exit button and the back key both go through show_back, so both ask before
				// closing.
				show_back();
			};
			break;
		}
		
		
	}
	
	/**
	 * Back only shows the exit dialog; its "yes" button closes the menu.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
	     show_back();    
	     // Returning true consumes the back press, so the default handling, which would finish the
	     // activity, never runs.
	     return true;
	   }
	            // Every other key keeps its default behaviour.
	            return super.onKeyDown(keyCode, event);
	}
	
/**
 * Builds the exit confirmation. Yes calls exit; no has an empty handler, so the dialog just
 * dismisses and the menu stays.
 */
public void show_back()
{
	new AlertDialog.Builder(this)
    .setTitle("Exit Application")
    .setMessage("Do you want to exit ?")
    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) { 
        	exit();
        }
    })
    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) { 
        	
        }
    })               
 .setIcon(android.R.drawable.ic_dialog_alert)
 .show();
}

public void exit()
{
	// Ends only this activity through finish().
	this.finish();
}
	
	/**
	 * Repeats onCreate's open sequence with the same failure handling. Pair each call with
	 * dong_database once the queries are done.
	 */
	public void mo_database()
	{
		try 
		{
			db_short.createDataBase();
		} 
		catch (IOException ioe) 
		{
			throw new Error("Unable to create database");
		}
		try
		{
			db_short.openDataBase();
		}
		catch(SQLException sqle){
			throw sqle;
		}
	}
	
	/**
	 * Closes the handler that onCreate or mo_database opened.
	 */
	public void dong_database()
	{
		db_short.close();
	}
	
	// ratings
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time this activity starts, including on return from the screens it opens. It
        // is called before the dialog check.
        RateThisApp.onStart(this);
        // If the criteria is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);
    }
}
