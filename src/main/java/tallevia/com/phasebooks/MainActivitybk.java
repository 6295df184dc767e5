/*
 * Shows a menu of 25 conversation topics plus an about entry and an exit entry. onCreate hides the
 * action bar, inflates the new_menu layout and binds 27 buttons to fixed numbers. It then opens
 * the database helper and, for each of the 25 category labels in loai_con1 to loai_con25, fetches
 * a list of Short_Conversation objects, copies their titles and row ids into a pair of parallel
 * lists, and closes the helper. A button press calls speaking_english_lession_click with its
 * number, which packs that topic's heading and list pair into an Intent for Story_Detail, starts
 * HelloJni for 26, or shows the exit dialog for 27. The lists are written only in onCreate and
 * read only on clicks, and both the back key and the exit button lead to one confirmation dialog
 * whose Yes button finishes the activity.
 */
package tallevia.com.phasebooks;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.util.ArrayList;

/**
 * All menu state lives in instance fields, so each new instance of this activity starts with empty
 * lists and empty headings and fills them in its own onCreate. Only the two static int fields
 * would outlive a single instance.
 */
public class MainActivitybk extends Activity {
	/**
	 * The no-argument Handler constructor ties this Handler to the looper of the thread that
	 * constructs the activity. For an activity launched by the system, that is the main thread.
	 */
	private Handler check_hien_quangcao = new Handler();
	/**
	 * Topic buttons 1 to 5, looked up from the new_menu layout in onCreate; each one's click
	 * listener forwards its fixed topic number to speaking_english_lession_click.
	 */
	Button btn_mot,btn_hai,btn_ba,btn_bon,btn_nam;
	/**
	 * Topic buttons 6 to 10, wired the same way with the numbers 6 to 10.
	 */
	Button btn_sau,btn_bay,btn_tam,btn_chin,btn_muoi;
	/**
	 * Topic buttons 11 to 14, wired with the numbers 11 to 14.
	 */
	Button btn_muoi_mot,btn_muoi_hai,btn_muoi_ba,btn_muoi_bon;
	/**
	 * Topic buttons 15 to 17, wired with the numbers 15 to 17.
	 */
	Button btn_muoi_lam,btn_muoi_sau,btn_muoi_bay;
	/**
	 * Topic buttons 18 to 20, wired with the numbers 18 to 20.
	 */
	Button btn_muoi_tam,btn_muoi_chin,btn_hai_muoi;
	/**
	 * Topic buttons 21 to 24, wired with the numbers 21 to 24.
	 */
	Button btn_hai_mot,btn_hai_hai,btn_hai_ba,btn_hai_bon;
	/**
	 * Topic button 25, the last topic, wired with the number 25.
	 */
	Button btn_hai_lam;
	/**
	 * About button; its listener sends the number 26, which starts HelloJni instead of
	 * Story_Detail.
	 */
	Button btn_about;
	Button btn_buy;
	/**
	 * Exit button; its listener sends the number 27, which shows the exit confirmation instead of
	 * finishing at once.
	 */
	Button btn_exit;
	/**
	 * Set in onCreate from getBaseContext, before super.onCreate runs.
	 */
	Context context;
	
	static final int RC_REQUEST = 10001;
	private static int flag_quangcao;
	private static int flag_tai_quangcao;
	
	/**
	 * Holds whatever getActionBar returned in onCreate, which is null when the window has no
	 * action bar. It is only touched inside the try block there, so a null value cannot escape
	 * that block.
	 */
	private ActionBar actionBar;
    
	  
	/**
	 * Heading strings for topics 1 to 25. Each starts empty, and onCreate copies the matching
	 * loai_con label into it, so once the menu is shown tieu_de_07 reads "VII. Renting an
	 * Apartment". This value is what each topic case sends under the val_tieu_de key.
	 */
	String tieu_de_01 ="",tieu_de_02 ="",tieu_de_03 ="";
	String tieu_de_04 ="",tieu_de_05 ="",tieu_de_06 ="";
	String tieu_de_07 ="",tieu_de_08 ="",tieu_de_09 ="";
	String tieu_de_10 ="",tieu_de_11 ="",tieu_de_12 ="";
	String tieu_de_13 ="",tieu_de_14 ="",tieu_de_15 ="";
	String tieu_de_16 ="",tieu_de_17 ="",tieu_de_18 ="";
	String tieu_de_19 ="",tieu_de_20 ="",tieu_de_21 ="";
	String tieu_de_22 ="",tieu_de_23 ="",tieu_de_24 ="";
	String tieu_de_25 ="";

	 /**
	  * Category labels for the 25 topics. onCreate uses each label twice: as the second argument
	  * of the database lookup, and as the heading copied into the matching tieu_de field. Changing
	  * the text here therefore changes both what is fetched and the heading Story_Detail receives.
	  */
	 private String loai_con1 = "I. Small Talk";
	 private String loai_con2 = "II. College Life";
	 private String loai_con3 = "III. At the Library";
	 private String loai_con4 = "IV. Transferring to a University";
	 private String loai_con5 = "V. Socializing";
	 private String loai_con6 = "VI. Dating";
	 private String loai_con7 = "VII. Renting an Apartment";
	 private String loai_con8 = "VIII. Taking the Bus";
	 private String loai_con9 = "IX. Daily Life";
	 private String loai_con10 = "X. Shopping";
	 private String loai_con11 = "XI. At the Bank";
	 private String loai_con12 = "XII. Food";
	 private String loai_con13 = "XIII. At a Restaurant";
	 private String loai_con14 = "XIV. Buying a Car";
	 private String loai_con15 = "XV. Driving";
	 private String loai_con16 = "XVI. Health";
	 private String loai_con17 = "XVII. Employment";
	 private String loai_con18 = "XVIII. Unemployment";
	 private String loai_con19 = "XIX. Travel";
	 private String loai_con20 = "XX. At a Hotel";
	 private String loai_con21 = "XXI. Buying a House";
	 private String loai_con22 = "XXII. Selling a House";
	 private String loai_con23 = "XXIII. In a New Neighborhood";
	 private String loai_con24 = "XXIV. Crime";
	 private String loai_con25 = "XXV. Voting";
	      
	   /**
	    * Row ids for topics 1 to 25, one list per topic. Each list is filled in the same loop
	    * iteration as the mang_title list with the same number. So index i of mang_id_05 and index
	    * i of mang_title_05 always come from the same Short_Conversation, and the two lists always
	    * have equal sizes.
	    */
	   ArrayList<String> mang_id_01 = new ArrayList<String>();
	   ArrayList<String> mang_id_02 = new ArrayList<String>();
	   ArrayList<String> mang_id_03 = new ArrayList<String>();
	
	   ArrayList<String> mang_id_04 = new ArrayList<String>();
	   ArrayList<String> mang_id_05 = new ArrayList<String>();
	   ArrayList<String> mang_id_06 = new ArrayList<String>();
	   
	   ArrayList<String> mang_id_07 = new ArrayList<String>();
	   ArrayList<String> mang_id_08 = new ArrayList<String>();
	   ArrayList<String> mang_id_09 = new ArrayList<String>();
	   ArrayList<String> mang_id_10 = new ArrayList<String>();
	   
	   ArrayList<String> mang_id_11 = new ArrayList<String>();
	   ArrayList<String> mang_id_12 = new ArrayList<String>();
	   ArrayList<String> mang_id_13 = new ArrayList<String>();
	   ArrayList<String> mang_id_14 = new ArrayList<String>();
	   ArrayList<String> mang_id_15 = new ArrayList<String>();
	   
	   ArrayList<String> mang_id_16 = new ArrayList<String>();
	   ArrayList<String> mang_id_17 = new ArrayList<String>();
	   ArrayList<String> mang_id_18 = new ArrayList<String>();
	   ArrayList<String> mang_id_19 = new ArrayList<String>();
	   ArrayList<String> mang_id_20 = new ArrayList<String>();
	   
	   ArrayList<String> mang_id_21 = new ArrayList<String>();
	   ArrayList<String> mang_id_22 = new ArrayList<String>();
	   ArrayList<String> mang_id_23 = new ArrayList<String>();
	   ArrayList<String> mang_id_24 = new ArrayList<String>();
	   ArrayList<String> mang_id_25 = new ArrayList<String>();
	   
	   /**
	    * Titles for topics 1 to 25, parallel to the mang_id lists. If the lookup for loai_con1
	    * returns three conversations, mang_title_01 holds their three titles at indices 0 to 2 and
	    * mang_id_01 holds their three row ids at the same indices.
	    */
	   ArrayList<String> mang_title_01 = new ArrayList<String>();
	   ArrayList<String> mang_title_02 = new ArrayList<String>();
	   ArrayList<String> mang_title_03 = new ArrayList<String>();
	
	   ArrayList<String> mang_title_04 = new ArrayList<String>();
	   ArrayList<String> mang_title_05 = new ArrayList<String>();
	   ArrayList<String> mang_title_06 = new ArrayList<String>();
	   
	   ArrayList<String> mang_title_07 = new ArrayList<String>();
	   ArrayList<String> mang_title_08 = new ArrayList<String>();
	   ArrayList<String> mang_title_09 = new ArrayList<String>();
	   ArrayList<String> mang_title_10 = new ArrayList<String>();
	   
	   ArrayList<String> mang_title_11 = new ArrayList<String>();
	   ArrayList<String> mang_title_12 = new ArrayList<String>();
	   ArrayList<String> mang_title_13 = new ArrayList<String>();
	   ArrayList<String> mang_title_14 = new ArrayList<String>();
	   ArrayList<String> mang_title_15 = new ArrayList<String>();
	   
	   ArrayList<String> mang_title_16 = new ArrayList<String>();
	   ArrayList<String> mang_title_17 = new ArrayList<String>();
	   ArrayList<String> mang_title_18 = new ArrayList<String>();
	   ArrayList<String> mang_title_19 = new ArrayList<String>();
	   ArrayList<String> mang_title_20 = new ArrayList<String>();
	   
	   ArrayList<String> mang_title_21 = new ArrayList<String>();
	   ArrayList<String> mang_title_22 = new ArrayList<String>();
	   ArrayList<String> mang_title_23 = new ArrayList<String>();
	   ArrayList<String> mang_title_24 = new ArrayList<String>();
	   ArrayList<String> mang_title_25 = new ArrayList<String>();
	   
	   private String email_user;
	   
	   /**
	    * Intent key constant for the menu number. The topic cases put that number under the
	    * literal key "so_menu", not under this constant's longer value, so a receiver has to read
	    * it with the literal.
	    */
	   public static final String so_menu = "com.example.studyenglishwithfullaudio.so_menu";
	   /**
	    * Key under which every topic case puts its title list. All 25 cases share this one key,
	    * together with val_id and val_tieu_de, so only the list contents and heading differ
	    * between topics.
	    */
	   public static final String val_title="com.example.studyenglishwithfullaudio.val_title_01";
	   public static final String val_title_02="com.example.studyenglishwithfullaudio.val_title_02";
		 public static final String val_title_03="com.example.studyenglishwithfullaudio.val_title_03";
		 public static final String val_title_04="com.example.studyenglishwithfullaudio.val_title_04";
		 public static final String val_title_05="com.example.studyenglishwithfullaudio.val_title_05";
		 public static final String val_title_06="com.example.studyenglishwithfullaudio.val_title_06";
		 public static final String val_title_07="com.example.studyenglishwithfullaudio.val_title_07";
		 public static final String val_title_08="com.example.studyenglishwithfullaudio.val_title_08";
		 public static final String val_title_09="com.example.studyenglishwithfullaudio.val_title_09";
		 public static final String val_title_10="com.example.studyenglishwithfullaudio.val_title_10";	  	
		 			
		 public static final String val_title_11="com.example.studyenglishwithfullaudio.val_title_11";
		 public static final String val_title_12="com.example.studyenglishwithfullaudio.val_title_12";
		 public static final String val_title_13="com.example.studyenglishwithfullaudio.val_title_13";
		 public static final String val_title_14="com.example.studyenglishwithfullaudio.val_title_14";
		 public static final String val_title_15="com.example.studyenglishwithfullaudio.val_title_15";
		 public static final String val_title_16="com.example.studyenglishwithfullaudio.val_title_16";
		 public static final String val_title_17="com.example.studyenglishwithfullaudio.val_title_17";
		 public static final String val_title_18="com.example.studyenglishwithfullaudio.val_title_18";
		 public static final String val_title_19="com.example.studyenglishwithfullaudio.val_title_19";
		 public static final String val_title_20="com.example.studyenglishwithfullaudio.val_title_20";	  	
		 public static final String val_title_21="com.example.studyenglishwithfullaudio.val_title_21";
		 public static final String val_title_22="com.example.studyenglishwithfullaudio.val_title_22";
		 public static final String val_title_23="com.example.studyenglishwithfullaudio.val_title_23";
		 public static final String val_title_24="com.example.studyenglishwithfullaudio.val_title_24";
		 public static final String val_title_25="com.example.studyenglishwithfullaudio.val_title_25";
		

		 /**
		  * Key for the row id list sent with each topic. The receiver gets ids and titles as two
		  * separate lists and can pair them only by index.
		  */
		 public static final String val_id="com.example.studyenglishwithfullaudio.val_id_01";
	   public static final String val_id_02="com.example.studyenglishwithfullaudio.val_id_02";
	   public static final String val_id_03="com.example.studyenglishwithfullaudio.val_id_03";
	   public static final String val_id_04="com.example.studyenglishwithfullaudio.val_id_04";
	   public static final String val_id_05="com.example.studyenglishwithfullaudio.val_id_05";
	   public static final String val_id_06="com.example.studyenglishwithfullaudio.val_id_06";
	   public static final String val_id_07="com.example.studyenglishwithfullaudio.val_id_07";
	   public static final String val_id_08="com.example.studyenglishwithfullaudio.val_id_08";
	   public static final String val_id_09="com.example.studyenglishwithfullaudio.val_id_09";
	   public static final String val_id_10="com.example.studyenglishwithfullaudio.val_id_10";	  	
	   			
	   public static final String val_id_11="com.example.studyenglishwithfullaudio.val_id_11";
	   public static final String val_id_12="com.example.studyenglishwithfullaudio.val_id_12";
	   public static final String val_id_13="com.example.studyenglishwithfullaudio.val_id_13";
	   public static final String val_id_14="com.example.studyenglishwithfullaudio.val_id_14";
	   public static final String val_id_15="com.example.studyenglishwithfullaudio.val_id_15";
	   public static final String val_id_16="com.example.studyenglishwithfullaudio.val_id_16";
	   public static final String val_id_17="com.example.studyenglishwithfullaudio.val_id_17";
	   public static final String val_id_18="com.example.studyenglishwithfullaudio.val_id_18";
	   public static final String val_id_19="com.example.studyenglishwithfullaudio.val_id_19";
	   public static final String val_id_20="com.example.studyenglishwithfullaudio.val_id_20";	  	
	   public static final String val_id_21="com.example.studyenglishwithfullaudio.val_id_21";
	   public static final String val_id_22="com.example.studyenglishwithfullaudio.val_id_22";
	   public static final String val_id_23="com.example.studyenglishwithfullaudio.val_id_23";
	   public static final String val_id_24="com.example.studyenglishwithfullaudio.val_id_24";
	   public static final String val_id_25="com.example.studyenglishwithfullaudio.val_id_25";
	   
	   /**
	    * Key for the heading string, which for each topic is its loai_con label, for example "XII.
	    * Food" for topic 12.
	    */
	   public static final String val_tieu_de="com.example.studyenglishwithfullaudio.val_tieu_de_01";
	   public static final String val_tieu_de_02="com.example.studyenglishwithfullaudio.val_tieu_de_02";
		 public static final String val_tieu_de_03="com.example.studyenglishwithfullaudio.val_tieu_de_03";
		 public static final String val_tieu_de_04="com.example.studyenglishwithfullaudio.val_tieu_de_04";
		 public static final String val_tieu_de_05="com.example.studyenglishwithfullaudio.val_tieu_de_05";
		 public static final String val_tieu_de_06="com.example.studyenglishwithfullaudio.val_tieu_de_06";
		 public static final String val_tieu_de_07="com.example.studyenglishwithfullaudio.val_tieu_de_07";
		 public static final String val_tieu_de_08="com.example.studyenglishwithfullaudio.val_tieu_de_08";
		 public static final String val_tieu_de_09="com.example.studyenglishwithfullaudio.val_tieu_de_09";
		 public static final String val_tieu_de_10="com.example.studyenglishwithfullaudio.val_tieu_de_10";	  	
		 public static final String val_tieu_de_11="com.example.studyenglishwithfullaudio.val_tieu_de_11";
		 public static final String val_tieu_de_12="com.example.studyenglishwithfullaudio.val_tieu_de_12";
		 public static final String val_tieu_de_13="com.example.studyenglishwithfullaudio.val_tieu_de_13";
		 public static final String val_tieu_de_14="com.example.studyenglishwithfullaudio.val_tieu_de_14";
		 public static final String val_tieu_de_15="com.example.studyenglishwithfullaudio.val_tieu_de_15";
		 public static final String val_tieu_de_16="com.example.studyenglishwithfullaudio.val_tieu_de_16";
		 public static final String val_tieu_de_17="com.example.studyenglishwithfullaudio.val_tieu_de_17";
		 public static final String val_tieu_de_18="com.example.studyenglishwithfullaudio.val_tieu_de_18";
		 public static final String val_tieu_de_19="com.example.studyenglishwithfullaudio.val_tieu_de_19";
		 public static final String val_tieu_de_20="com.example.studyenglishwithfullaudio.val_tieu_de_20";	  	
		 public static final String val_tieu_de_21="com.example.studyenglishwithfullaudio.val_tieu_de_21";
		 public static final String val_tieu_de_22="com.example.studyenglishwithfullaudio.val_tieu_de_22";
		 public static final String val_tieu_de_23="com.example.studyenglishwithfullaudio.val_tieu_de_23";
		 public static final String val_tieu_de_24="com.example.studyenglishwithfullaudio.val_tieu_de_24";
		 public static final String val_tieu_de_25="com.example.studyenglishwithfullaudio.val_tieu_de_25";
	   
		 
	  /**
	   * Built in a field initializer with this activity as its argument, so the helper exists
	   * before onCreate runs. onCreate creates, opens and finally closes it. Clicks never reopen
	   * it, because they use only the copied lists and headings.
	   */
	  DatabaseHandler_Short_Conversation_Mahoa db_short = new DatabaseHandler_Short_Conversation_Mahoa(MainActivitybk.this);
	   /**
	    * Builds the whole menu in one pass: action bar, layout, 27 listeners, then the database
	    * work that fills 25 heading strings and 50 lists. The database steps run on the calling
	    * thread before onCreate returns, so the screen appears only after all 25 lookups finish. A
	    * failure to create or open the database aborts activity creation.
	    */
	   protected void onCreate(Bundle savedInstanceState)
	   {
		     // hide the action bar
		     try
			{
				// The whole action bar block sits in a try that swallows any exception.
				// getActionBar returns null when the window has no action bar, and the calls that
				// follow would then throw. In that case the menu still loads without hiding
				// anything.
				actionBar = getActionBar();
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowTitleEnabled(false);
				// The home icon and title are turned off before the bar is hidden, so if the bar
				// is shown again it appears without either.
				actionBar.hide();
			}catch(Exception e){}
		      
		      // Captures the base context wrapped by this activity, not the activity object
		      // itself.
		      context = getBaseContext();
		     
		      super.onCreate(savedInstanceState);
		      // The layout must be set before the findViewById calls below. Without it every
		      // lookup returns null, and the first setOnClickListener call throws.
		      setContentView(R.layout.new_menu);	
               
		      // Each lookup is cast to Button, so every id used here must exist in new_menu as a
		      // Button. A missing id gives null and a NullPointerException when its listener is
		      // set; a view of another type gives a ClassCastException at the cast.
		      btn_mot = (Button) findViewById(R.id.btn_mot);
		      btn_hai = (Button) findViewById(R.id.btn_hai);		  	  
		      btn_ba = (Button) findViewById(R.id.btn_ba);
		      btn_bon = (Button) findViewById(R.id.btn_bon);
			  btn_nam = (Button) findViewById(R.id.btn_nam);
			  
			  btn_sau = (Button) findViewById(R.id.btn_sau);
			  btn_bay = (Button) findViewById(R.id.btn_bay);			  			  
			  btn_tam = (Button) findViewById(R.id.btn_tam);
			  btn_chin = (Button) findViewById(R.id.btn_chin);
			  btn_muoi = (Button) findViewById(R.id.btn_muoi);
			  
			  btn_muoi_mot = (Button) findViewById(R.id.btn_muoi_mot);			  			  
			  btn_muoi_hai = (Button) findViewById(R.id.btn_muoi_hai);
			  btn_muoi_ba = (Button) findViewById(R.id.btn_muoi_ba);
			  btn_muoi_bon = (Button) findViewById(R.id.btn_muoi_bon);
			  btn_muoi_lam = (Button) findViewById(R.id.btn_muoi_lam);
			  
			  btn_muoi_sau = (Button) findViewById(R.id.btn_muoi_sau);			  			  
			  btn_muoi_bay = (Button) findViewById(R.id.btn_muoi_bay);
			  btn_muoi_tam = (Button) findViewById(R.id.btn_muoi_tam);
			  btn_muoi_chin = (Button) findViewById(R.id.btn_muoi_chin);
			  btn_hai_muoi = (Button) findViewById(R.id.btn_hai_muoi);
			  
			  btn_hai_mot = (Button) findViewById(R.id.btn_hai_mot);			  			  
			  btn_hai_hai = (Button) findViewById(R.id.btn_hai_hai); 
			  btn_hai_ba = (Button) findViewById(R.id.btn_hai_ba);
			  btn_hai_bon = (Button) findViewById(R.id.btn_hai_bon);
			  btn_hai_lam = (Button) findViewById(R.id.btn_hai_lam);
			  
			  // Besides the 25 topic buttons, only the about and exit buttons are looked up and
			  // wired.
			  btn_about = (Button) findViewById(R.id.btn_about);
			  btn_exit = (Button) findViewById(R.id.btn_exit);
               
			  // Every listener passes one fixed number: 1 to 25 for the topic buttons in order, 26
			  // for about, and 27 for exit. These numbers must stay aligned with the cases in
			  // speaking_english_lession_click. A number without a case falls to the default
			  // there, and the click then does nothing.
			  btn_mot.setOnClickListener(new View.OnClickListener(){
		      	@Override
		      	public void onClick(View v) {                                   	   	    
				    // Topic 1 means the heading and list pair built from loai_con1, "I. Small
				    // Talk".
				    speaking_english_lession_click(1);
				 }
			});
			  
			   // Topic 2 uses the data built from loai_con2. Each following listener shifts the
			   // number by one, in the same order as the labels.
			   btn_hai.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {               	    
					    speaking_english_lession_click(2);
					 }
				});
			   
			   btn_ba.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {                   	 				     
					    speaking_english_lession_click(3);
					 }
				});
			   
			   btn_bon.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {               		    
					    speaking_english_lession_click(4);
					 }
				});
			   
			   btn_nam.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       	  			      				
					    speaking_english_lession_click(5);
					 }
				});
			   
			   btn_sau.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {              	   
					    speaking_english_lession_click(6);
					 }
				});
			   
			   btn_bay.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {                   	    
					    speaking_english_lession_click(7);
					 }
				});
			   
			   btn_tam.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {               	    
					    speaking_english_lession_click(8);
					 }
				});
			   
			   btn_chin.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       	 				      				
					    speaking_english_lession_click(9);
					 }
				});
			   
			   btn_muoi.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       	 			      				
					    speaking_english_lession_click(10);
					 }
				});
			   
			   btn_muoi_mot.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {                   	    
					    speaking_english_lession_click(11);
					 }
				});
			   
			   btn_muoi_hai.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       		    
					    speaking_english_lession_click(12);
					 }
				});
			   
			   btn_muoi_ba.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {      
					    speaking_english_lession_click(13);
					 }
				});
			   
			   btn_muoi_bon.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       	  			      				
					    speaking_english_lession_click(14);
					 }
				});
			   
			   btn_muoi_lam.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {           	    
					    speaking_english_lession_click(15);
					 }
				});
			   
			   btn_muoi_sau.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {              	    
					    speaking_english_lession_click(16);
					 }
				});
			   
			   btn_muoi_bay.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {      
					    speaking_english_lession_click(17);
					 }
				});
			   
			   btn_muoi_tam.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {                   	 				     
					    speaking_english_lession_click(18);
					 }
				});
			   
			   btn_muoi_chin.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {               	  			      				
					    speaking_english_lession_click(19);
					 }
				});
			   
			   btn_hai_muoi.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {                   		    
					    speaking_english_lession_click(20);
					 }
				});
			   
			   btn_hai_mot.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {           	    
					    speaking_english_lession_click(21);
					 }
				});
			   
			   btn_hai_hai.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       		    
					    speaking_english_lession_click(22);
					 }
				});
			   
			   btn_hai_ba.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {              		    
					    speaking_english_lession_click(23);
					 }
				});
			   
			   btn_hai_bon.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {           	 				      				
					    speaking_english_lession_click(24);
					 }
				});
			   
			   btn_hai_lam.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {       	    
					    // The last topic button sends 25, which reaches the final Story_Detail
					    // case and the data from loai_con25.
					    speaking_english_lession_click(25);
					 }
				});
			   
			   btn_about.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {           		    
					    // The number 26 routes to the HelloJni screen, with no topic data
					    // attached.
					    speaking_english_lession_click(26);
					 }
				});
			   
			   btn_exit.setOnClickListener(new View.OnClickListener(){
			      	@Override
			      	public void onClick(View v) {    
			      		// The number 27 routes through show_back, so the exit button and the back
			      		// key produce the same dialog.
			      		speaking_english_lession_click(27);
					 }
				});
			  
				 // createDataBase declares IOException. Wrapping it in an Error, which is
				 // unchecked and not an Exception subclass, stops onCreate at this point. None of
				 // the lists are filled and the menu never becomes usable.
				 try {
			    	 db_short.createDataBase();
				 } catch (IOException ioe) {
					 throw new Error("Unable to create database");
				 }
			
				 // open the database
				 try {
					 // android.database.SQLException is a RuntimeException, so this catch only
					 // rethrows it unchanged. An open failure therefore also aborts onCreate
					 // before any lookup runs.
					 db_short.openDataBase();
				 }catch(SQLException sqle){
					 throw sqle;
				 }
				 
				 // The same steps run 25 times, once per label: query with the fixed first
				 // argument "intermedicate_listen" and the label, copy the label into the heading,
				 // then copy each result's title and row id. The freshly built list is replaced by
				 // the one the lookup returns.
				 ArrayList<Short_Conversation>  story_01 = new ArrayList<Short_Conversation>();
		        	story_01 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con1);	
		        	// The heading is set whether or not the lookup found anything. A topic with no
		        	// results still opens Story_Detail, with its heading and two empty lists.
		        	tieu_de_01 = loai_con1;
		        	// Results are appended in the order the lookup returns them, so list positions
		        	// follow that order. The lists are instance fields of a fresh activity, so
		        	// they start empty and are not doubled by earlier runs.
		        	for (int i=0; i<story_01.size();i++){	        				        		
		        		mang_title_01.add(story_01.get(i).getTitle());
		        		mang_id_01.add(story_01.get(i).getRow_id());
		        	}
		        	
		        	// Topic 2 follows the same steps with loai_con2, filling tieu_de_02,
		        	// mang_title_02 and mang_id_02.
		        	ArrayList<Short_Conversation>  story_02 = new ArrayList<Short_Conversation>();
		        	story_02 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con2);	
		        	tieu_de_02 = loai_con2;
		        	for (int i=0; i<story_02.size();i++){
		        		mang_title_02.add(story_02.get(i).getTitle());
		        		mang_id_02.add(story_02.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_03 = new ArrayList<Short_Conversation>();
		        	story_03 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con3);	
		        	tieu_de_03 = loai_con3;
		        	for (int i=0; i<story_03.size();i++){
		        		mang_title_03.add(story_03.get(i).getTitle());
		        		mang_id_03.add(story_03.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_04 = new ArrayList<Short_Conversation>();
		        	story_04 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con4);	
		        	tieu_de_04 = loai_con4;
		        	for (int i=0; i<story_04.size();i++){	        		
		        		mang_title_04.add(story_04.get(i).getTitle());
		        		mang_id_04.add(story_04.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_05 = new ArrayList<Short_Conversation>();
		        	story_05 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con5);	
		        	tieu_de_05 = loai_con5;
		        	for (int i=0; i<story_05.size();i++){
		        		mang_title_05.add(story_05.get(i).getTitle());
		        		mang_id_05.add(story_05.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_06 = new ArrayList<Short_Conversation>();
		        	story_06 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con6);	
		        	tieu_de_06 = loai_con6;
		        	for (int i=0; i<story_06.size();i++){	        				        		
		        		mang_title_06.add(story_06.get(i).getTitle());
		        		mang_id_06.add(story_06.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_07 = new ArrayList<Short_Conversation>();
		        	story_07 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con7);	
		        	tieu_de_07 = loai_con7;
		        	for (int i=0; i<story_07.size();i++){
		        		mang_title_07.add(story_07.get(i).getTitle());
		        		mang_id_07.add(story_07.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_08 = new ArrayList<Short_Conversation>();
		        	story_08 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con8);	
		        	tieu_de_08 = loai_con8;
		        	for (int i=0; i<story_08.size();i++){
		        		mang_title_08.add(story_08.get(i).getTitle());
		        		mang_id_08.add(story_08.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_09 = new ArrayList<Short_Conversation>();
		        	story_09 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con9);	
		        	tieu_de_09 = loai_con9;
		        	for (int i=0; i<story_09.size();i++){	        		
		        		mang_title_09.add(story_09.get(i).getTitle());
		        		mang_id_09.add(story_09.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_10 = new ArrayList<Short_Conversation>();
		        	story_10 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con10);	
		        	tieu_de_10 = loai_con10;
		        	for (int i=0; i<story_10.size();i++){
		        		mang_title_10.add(story_10.get(i).getTitle());
		        		mang_id_10.add(story_10.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_11 = new ArrayList<Short_Conversation>();
		        	story_11 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con11);	
		        	tieu_de_11 = loai_con11;
		        	for (int i=0; i<story_11.size();i++){	        				        		
		        		mang_title_11.add(story_11.get(i).getTitle());
		        		mang_id_11.add(story_11.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_12 = new ArrayList<Short_Conversation>();
		        	story_12 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con12);	
		        	tieu_de_12 = loai_con12;
		        	for (int i=0; i<story_12.size();i++){
		        		mang_title_12.add(story_12.get(i).getTitle());
		        		mang_id_12.add(story_12.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_13 = new ArrayList<Short_Conversation>();
		        	story_13 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con13);	
		        	tieu_de_13 = loai_con13;
		        	for (int i=0; i<story_13.size();i++){	        		
		        		mang_title_13.add(story_13.get(i).getTitle());
		        		mang_id_13.add(story_13.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_14 = new ArrayList<Short_Conversation>();
		        	story_14 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con14);	
		        	tieu_de_14 = loai_con14;
		        	for (int i=0; i<story_14.size();i++){
		        		mang_title_14.add(story_14.get(i).getTitle());
		        		mang_id_14.add(story_14.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_15 = new ArrayList<Short_Conversation>();
		        	story_15 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con15);	
		        	tieu_de_15 = loai_con15;
		        	for (int i=0; i<story_15.size();i++){	        				        		
		        		mang_title_15.add(story_15.get(i).getTitle());
		        		mang_id_15.add(story_15.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_16 = new ArrayList<Short_Conversation>();
		        	story_16 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con16);	
		        	tieu_de_16 = loai_con16;
		        	for (int i=0; i<story_16.size();i++){
		        		mang_title_16.add(story_16.get(i).getTitle());
		        		mang_id_16.add(story_16.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_17 = new ArrayList<Short_Conversation>();
		        	story_17 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con17);	
		        	tieu_de_17 = loai_con17;
		        	for (int i=0; i<story_17.size();i++){	        		
		        		mang_title_17.add(story_17.get(i).getTitle());
		        		mang_id_17.add(story_17.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_18 = new ArrayList<Short_Conversation>();
		        	story_18 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con18);	
		        	tieu_de_18 = loai_con18;
		        	for (int i=0; i<story_18.size();i++){
		        		mang_title_18.add(story_18.get(i).getTitle());
		        		mang_id_18.add(story_18.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_19 = new ArrayList<Short_Conversation>();
		        	story_19 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con19);	
		        	tieu_de_19 = loai_con19;
		        	for (int i=0; i<story_19.size();i++){	        				        		
		        		mang_title_19.add(story_19.get(i).getTitle());
		        		mang_id_19.add(story_19.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_20 = new ArrayList<Short_Conversation>();
		        	story_20 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con20);	
		        	tieu_de_20 = loai_con20;
		        	for (int i=0; i<story_20.size();i++){
		        		mang_title_20.add(story_20.get(i).getTitle());
		        		mang_id_20.add(story_20.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_21 = new ArrayList<Short_Conversation>();
		        	story_21 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con21);	
		        	tieu_de_21 = loai_con21;
		        	for (int i=0; i<story_21.size();i++){	        		
		        		mang_title_21.add(story_21.get(i).getTitle());
		        		mang_id_21.add(story_21.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_22 = new ArrayList<Short_Conversation>();
		        	story_22 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con22);	
		        	tieu_de_22 = loai_con22;
		        	for (int i=0; i<story_22.size();i++){	        				        		
		        		mang_title_22.add(story_22.get(i).getTitle());
		        		mang_id_22.add(story_22.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_23 = new ArrayList<Short_Conversation>();
		        	story_23 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con23);	
		        	tieu_de_23 = loai_con23;
		        	for (int i=0; i<story_23.size();i++){
		        		mang_title_23.add(story_23.get(i).getTitle());
		        		mang_id_23.add(story_23.get(i).getRow_id());
		        	}
		        	
		        	ArrayList<Short_Conversation>  story_24 = new ArrayList<Short_Conversation>();
		        	story_24 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con24);	
		        	tieu_de_24 = loai_con24;
		        	for (int i=0; i<story_24.size();i++){	        		
		        		mang_title_24.add(story_24.get(i).getTitle());
		        		mang_id_24.add(story_24.get(i).getRow_id());
		        	}
		        	
		        	// This is the last block, for topic 25. Each of the 25 label fields has one
		        	// matching block here and one matching case in speaking_english_lession_click.
		        	ArrayList<Short_Conversation>  story_25 = new ArrayList<Short_Conversation>();
		        	story_25 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con25);	
		        	tieu_de_25 = loai_con25;
		        	for (int i=0; i<story_25.size();i++){
		        		mang_title_25.add(story_25.get(i).getTitle());
		        		mang_id_25.add(story_25.get(i).getRow_id());
		        	}
		        	
			   // The helper is closed once all 25 lookups are done. Later clicks never touch the
			   // database, because everything they send is already held in the String lists and
			   // heading fields.
			   db_short.close();

	   }
	
	/**
	 * Dispatches a menu number: 1 to 25 start Story_Detail with that topic's data, 26 starts
	 * HelloJni, 27 shows the exit dialog, and any other value does nothing. Each case ends in
	 * break, so no case falls through into the next.
	 */
	public void speaking_english_lession_click(int lession){
	   
	         switch(lession)   
	          {    
	                  case 1:   // mot 	                		               
			        		// Each topic intent carries four extras: the int menu number under
			        		// "so_menu", the heading under val_tieu_de, the row id list under
			        		// val_id, and the title list under val_title. For button 1 these are
			        		// 1, "I. Small Talk", and the two lists filled from loai_con1.
			        		Intent intent_mot = new Intent(this, Story_Detail.class);
			        		// The number is put as an int literal, so the receiver has to read it
			        		// as an int extra.
			        		intent_mot.putExtra("so_menu", 1);
			        		intent_mot.putExtra(val_tieu_de,tieu_de_01);
			        		// The fields' declared type, ArrayList<String>, is what
			        		// putStringArrayListExtra accepts. Declaring them as List would
			        		// require a conversion here.
			        		intent_mot.putStringArrayListExtra(val_id, mang_id_01);
			        		intent_mot.putStringArrayListExtra(val_title, mang_title_01);
			        		// No flags are set, so the new screen is pushed on top of this one.
			        		// Going back from it returns to the menu with its lists already
			        		// loaded.
			        		startActivity(intent_mot);
	                        // overridePendingTransition has to come right after startActivity to
	                        // apply to that transition. Here the new screen slides in from the
	                        // left while the menu slides out to the right.
	                        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                        break;       
	                
	                  case 2: // hai    
				              // Topic 2. Every topic case from here to 25 repeats case 1 with its
				              // own number, heading and list pair.
				              Intent intent_02 = new Intent(this, Story_Detail.class);
				              intent_02.putExtra("so_menu", 2);
				              intent_02.putExtra(val_tieu_de,tieu_de_02);
				              intent_02.putStringArrayListExtra(val_id, mang_id_02);
				              intent_02.putStringArrayListExtra(val_title, mang_title_02);
				              startActivity(intent_02);
	                   
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 3: // ba    
	                	  Intent intent_03 = new Intent(this, Story_Detail.class);
	                	  intent_03.putExtra("so_menu", 3);
	                	  intent_03.putExtra(val_tieu_de,tieu_de_03);
	                	  intent_03.putStringArrayListExtra(val_id, mang_id_03);
	                	  intent_03.putStringArrayListExtra(val_title, mang_title_03);
	                	  startActivity(intent_03);
	                		                    
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 4: // bon    
	                	    Intent intent_04 = new Intent(this, Story_Detail.class);
						    intent_04.putExtra("so_menu", 4);
						    intent_04.putExtra(val_tieu_de,tieu_de_04);
						    intent_04.putStringArrayListExtra(val_id, mang_id_04);
						    intent_04.putStringArrayListExtra(val_title, mang_title_04);
						    startActivity(intent_04);
							    
							    
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 5: // nam    
	                	   Intent intent_05 = new Intent(this, Story_Detail.class);
						   intent_05.putExtra("so_menu", 5);
						   intent_05.putExtra(val_tieu_de,tieu_de_05);
						   intent_05.putStringArrayListExtra(val_id, mang_id_05);
						   intent_05.putStringArrayListExtra(val_title, mang_title_05);
						   startActivity(intent_05);
						    
	                    
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 6: //sau     
	                	    Intent intent_06 = new Intent(this, Story_Detail.class);
						    intent_06.putExtra("so_menu", 6);
						    intent_06.putExtra(val_tieu_de,tieu_de_06);
						    intent_06.putStringArrayListExtra(val_id, mang_id_06);
						    intent_06.putStringArrayListExtra(val_title, mang_title_06);
						    startActivity(intent_06);
						    	                    
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 7: // bay    
	                	         	 
			        	     	// Case 7 sends 7, the heading "VII. Renting an Apartment", and the
			        	     	// lists filled from loai_con7.
			        	     	Intent intent_07 = new Intent(this, Story_Detail.class);
			        	     	intent_07.putExtra("so_menu", 7);
			        	     	intent_07.putExtra(val_tieu_de,tieu_de_07);
			        	     	intent_07.putStringArrayListExtra(val_id, mang_id_07);
			        	     	intent_07.putStringArrayListExtra(val_title, mang_title_07);	        	     									                        
			        	     	startActivity(intent_07);                       
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 8: // tam    
	                	  Intent intent_08 = new Intent(this, Story_Detail.class);
	                	  intent_08.putExtra("so_menu", 8);
	                	  intent_08.putExtra(val_tieu_de,tieu_de_08);
	                	  intent_08.putStringArrayListExtra(val_id, mang_id_08);
	                	  intent_08.putStringArrayListExtra(val_title, mang_title_08);	        	     
	                	  startActivity(intent_08);
	                   
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 9: //chin     
	                    
	                	   Intent intent_09 = new Intent(this, Story_Detail.class);
	                	   intent_09.putExtra("so_menu", 9);
	                	   intent_09.putExtra(val_tieu_de,tieu_de_09);
	                	   intent_09.putStringArrayListExtra(val_id, mang_id_09);
	                	   intent_09.putStringArrayListExtra(val_title, mang_title_09);	        	                  
	                	   startActivity(intent_09); 
	                   
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 10: // muoi    
	                	   Intent intent_10 = new Intent(this, Story_Detail.class);
	                	   intent_10.putExtra("so_menu", 10);
	                	   intent_10.putExtra(val_tieu_de,tieu_de_10);
	                	   intent_10.putStringArrayListExtra(val_id, mang_id_10);
	                	   intent_10.putStringArrayListExtra(val_title, mang_title_10);	        	                  
	                	   startActivity(intent_10);                   
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 11: // muoi mot        	     
	                	      	Intent intent_11 = new Intent(this, Story_Detail.class);
	    						intent_11.putExtra("so_menu", 11);
	    						intent_11.putExtra(val_tieu_de,tieu_de_11);
	    						intent_11.putStringArrayListExtra(val_id, mang_id_11);
	    						intent_11.putStringArrayListExtra(val_title, mang_title_11);	        	       
	    						
	    						
	                	     	 startActivity(intent_11);	                        
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 12: // muoi hai    
	                	   Intent intent_12 = new Intent(this, Story_Detail.class);
	                	   intent_12.putExtra("so_menu", 12);
	                	   intent_12.putExtra(val_tieu_de,tieu_de_12);
	                	   intent_12.putStringArrayListExtra(val_id, mang_id_12);
	                	   intent_12.putStringArrayListExtra(val_title, mang_title_12);	         	               	                   
	                	   startActivity(intent_12);	    	       
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 13: // muoi ba            		    		      
	        		       Intent intent_13 = new Intent(this, Story_Detail.class);
	        		       intent_13.putExtra("so_menu", 13);
	        		       intent_13.putExtra(val_tieu_de,tieu_de_13);
	        		       intent_13.putStringArrayListExtra(val_id, mang_id_13);
	        		       intent_13.putStringArrayListExtra(val_title, mang_title_13);	        	     
	        		       startActivity(intent_13); 	       	    	        
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 14: // muoi bon    
	                       
	                	      Intent intent_14 = new Intent(this, Story_Detail.class);
	    					  intent_14.putExtra("so_menu", 14);
	    					  intent_14.putExtra(val_tieu_de,tieu_de_14);
	    					  intent_14.putStringArrayListExtra(val_id, mang_id_14);
	    					  intent_14.putStringArrayListExtra(val_title, mang_title_14);	        	       
	    					  
	                	      startActivity(intent_14);	
	                     overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                     break;      
	                    
	                  case 15: // muoi lam    
	                	  Intent intent_15 = new Intent(this, Story_Detail.class);
	                	  intent_15.putExtra("so_menu", 15);
	                	  intent_15.putExtra(val_tieu_de,tieu_de_15);
	                	  intent_15.putStringArrayListExtra(val_id, mang_id_15);
	                	  intent_15.putStringArrayListExtra(val_title, mang_title_15);	        	       	                  
	                	  startActivity(intent_15);	                
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 16: // muoi sau               		    		    
	        		         Intent intent_16 = new Intent(this, Story_Detail.class);
	        		         intent_16.putExtra("so_menu", 16);
	        		         intent_16.putExtra(val_tieu_de,tieu_de_16);
	        		         intent_16.putStringArrayListExtra(val_id, mang_id_16);
	        		         intent_16.putStringArrayListExtra(val_title, mang_title_16);	        	        		            		        
	        		         startActivity(intent_16);	             		    				                	                        
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 17: // muoi bay            		    		    
	        		      	Intent intent_17 = new Intent(this, Story_Detail.class);
	        		      	intent_17.putExtra("so_menu", 17);
	        		      	intent_17.putExtra(val_tieu_de,tieu_de_17);
	        		      	intent_17.putStringArrayListExtra(val_id, mang_id_17);
	        		      	intent_17.putStringArrayListExtra(val_title, mang_title_17);	        	     
	        		      	startActivity(intent_17);       		    				                	                        
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 18: // muoi tam    
	                    
	                	   Intent intent_18 = new Intent(this, Story_Detail.class);
	                	   intent_18.putExtra("so_menu", 18);
	                	   intent_18.putExtra(val_tieu_de,tieu_de_18);
	                	   intent_18.putStringArrayListExtra(val_id, mang_id_18);
	                	   intent_18.putStringArrayListExtra(val_title, mang_title_18);	        	     
	                	   startActivity(intent_18);	
	                	                        
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 19: // muoi chin            		    		    
	        		        Intent intent_19 =new Intent(this, Story_Detail.class);
	        		        intent_19.putExtra("so_menu", 19);
	        		        intent_19.putExtra(val_tieu_de,tieu_de_19);
	        		        intent_19.putStringArrayListExtra(val_id, mang_id_19);
	        		        intent_19.putStringArrayListExtra(val_title, mang_title_19);	        	                	  
	        		        startActivity(intent_19);		    				                	                        
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 20: // hai muoi  
	                	   
	                	   Intent intent_20 = new Intent(this, Story_Detail.class);
	                	   intent_20.putExtra("so_menu", 20);
	                	   intent_20.putExtra(val_tieu_de,tieu_de_20);
	                	   intent_20.putStringArrayListExtra(val_id, mang_id_20);
	                	   intent_20.putStringArrayListExtra(val_title, mang_title_20);	        	        	                         
	        		       startActivity(intent_20);	        	                               
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 21: // hai mot            		    	            
	        		         Intent intent_21 = new Intent(this, Story_Detail.class);
	        		         intent_21.putExtra("so_menu", 21);
	        		         intent_21.putExtra(val_tieu_de,tieu_de_21);
	        		         intent_21.putStringArrayListExtra(val_id, mang_id_21);
	        		         intent_21.putStringArrayListExtra(val_title, mang_title_21);	        	                 		
	        		         startActivity(intent_21);	        		
					  
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	                    
	                  case 22: // hai hai    
	                	    Intent intent_22 = new Intent(this, Story_Detail.class);
						    intent_22.putExtra("so_menu", 22);
						    intent_22.putExtra(val_tieu_de,tieu_de_22);
						    intent_22.putStringArrayListExtra(val_id, mang_id_22);
						    intent_22.putStringArrayListExtra(val_title, mang_title_22);	        	                      		
						    startActivity(intent_22);	
	                	                  
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;      
	                    
	                  case 23: // hai ba        		    		    
	        			    Intent intent_23 = new Intent(this, Story_Detail.class);
	        			    intent_23.putExtra("so_menu", 23);
	        			    intent_23.putExtra(val_tieu_de,tieu_de_23);
	        			    intent_23.putStringArrayListExtra(val_id, mang_id_23);
	        			    intent_23.putStringArrayListExtra(val_title, mang_title_23);	        	     			
	        			    startActivity(intent_23);	   		    
	        		   		    
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break;
	              
					  case 24: // hai bon        		    		    
					      	Intent intent_24 = new Intent(this, Story_Detail.class);
							intent_24.putExtra("so_menu", 24);
							intent_24.putExtra(val_tieu_de,tieu_de_24);
							intent_24.putStringArrayListExtra(val_id, mang_id_24);
							intent_24.putStringArrayListExtra(val_title, mang_title_24);	        	       
							startActivity(intent_24);
					 
			  
			          overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			          break;
			    
	                  // Case 25 sends 25, the heading "XXV. Voting", and the lists filled from
	                  // loai_con25.
	                  case 25: // hai lam    
	                	      Intent intent_25 = new Intent(this, Story_Detail.class);
							  intent_25.putExtra("so_menu", 25);
							  intent_25.putExtra(val_tieu_de,tieu_de_25);
							  intent_25.putStringArrayListExtra(val_id, mang_id_25);
							  intent_25.putStringArrayListExtra(val_title, mang_title_25);	        	       
							  startActivity(intent_25);	     	   		      
			                    
	                    overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	                    break; 
	                    
	         
	                    case 26: // show about     
		                	// The about case starts HelloJni with no extras and uses the same
		                	// slide animation as the topic cases.
		                	Intent exam = new Intent(this,HelloJni.class);			    					  			        			    					  			        			    				    
		    				startActivity(exam);    			    				
							overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
		    				break;
		    				
	                    case 27: // exit
		        			// The exit case only shows the dialog; the activity finishes only if
		        			// the user confirms.
		        			show_back();
		    				break;
		    				 
	                    // Numbers outside 1 to 27 reach this default and are ignored without any
	                    // feedback.
	                    default:  
	                    	break;
	            }
	            
	  }
 
/**
 * Catch the back key.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
 
// Only the back key is handled here; every other key falls out of the switch.
switch(keyCode){
	
	case KeyEvent.KEYCODE_BACK: // Return
		// Routes back to the same confirmation used by the exit button, instead of letting the
		// default back handling finish the activity.
		show_back();
    
		// Returning true marks the key as consumed, so the superclass never sees it and the
		// activity stays open unless the user taps Yes.
		return true;

 }
 
 
 
  // Every other key goes to the superclass's default handling.
  return super.onKeyDown(keyCode, event);
 
}
/**
 * Builds and shows a confirmation dialog with the system Yes and No labels and the alert icon;
 * both the exit button and the back key land here. The call to show returns at once, so each
 * caller continues while the dialog is still on screen.
 */
public void show_back(){
	
	new AlertDialog.Builder(this)
    .setTitle("Exit Application")
    .setMessage("Do you want to exit ?")
    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        	// Yes calls exit, which finishes this activity.
        	exit();
        }
    })
    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
        // No has an empty handler. AlertDialog buttons dismiss the dialog on their own, so the
        // user simply stays on the menu.
        public void onClick(DialogInterface dialog, int which) {
            // do nothing
        }
    })
    .setIcon(android.R.drawable.ic_dialog_alert)
    .show();
	
}

 public void exit(){
	 	// finish ends only this activity. If other activities remain in the same task, the user
	 	// returns to them rather than leaving the app.
	 	finish();
 
}

}
