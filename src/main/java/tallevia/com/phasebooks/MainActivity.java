/*
 * Shows the main menu of 25 conversation categories. At startup it loads the conversation titles
 * and row ids of every category through DatabaseHandler_Short_Conversation_Mahoa, then opens
 * Story_Detail with the chosen category's data. onCreate hides the action bar, inflates new_menu,
 * wires the buttons through set_click_btn, runs get_data, and then asks for storage and
 * audio-recording permissions. get_data fills the paired mang_title_NN and mang_id_NN lists and
 * the tieu_de_NN headings from the loai_conNN names, and speaking_english_lession_click later only
 * reads those fields. Back and the exit button both lead to show_dia_quangcao, whose buttons
 * either open the store listing or finish the activity. A denied permission result shows an alert
 * and changes nothing else.
 */
package tallevia.com.phasebooks;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ScrollView;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends Activity {
    /**
     * Set in onCreate by casting the application context to Global. The cast throws
     * ClassCastException unless the application object declared for this app is a Global or a
     * subclass of it, so that class and this field must stay in step.
     */
    Global   global;
    Context context;
    public static String PREF_NAME ="My_Pref";

    //--- trinh bay MainMenu -------
    public static final String  so_menu="com.example.studyenglishwithfullaudio.so_menu";
    /**
     * Intent extra keys under which speaking_english_lession_click stores a category's titles, row
     * ids and heading (val_title, val_id, val_tieu_de). Story_Detail must read exactly these
     * strings, so changing a value here breaks the hand-over unless the reader changes with it.
     */
    public static final String val_title="com.example.studyenglishwithfullaudio.val_title_01";

    public static final String val_id   ="com.example.studyenglishwithfullaudio.val_id_01";
    public static final String val_tieu_de   ="com.example.studyenglishwithfullaudio.val_tieu_de_01";

    public static final String val_title_02="com.example.studyenglishwithfullaudio.val_title_02";
    public static final String val_id_02   ="com.example.studyenglishwithfullaudio.val_id_02";
    public static final String val_tieu_de_02   ="com.example.studyenglishwithfullaudio.val_tieu_de_02";


    public static final String val_title_03="com.example.studyenglishwithfullaudio.val_title_03";
    public static final String val_id_03   ="com.example.studyenglishwithfullaudio.val_id_03";
    public static final String val_tieu_de_03   ="com.example.studyenglishwithfullaudio.val_tieu_de_03";

    public static final String val_title_04="com.example.studyenglishwithfullaudio.val_title_04";
    public static final String val_id_04   ="com.example.studyenglishwithfullaudio.val_id_04";
    public static final String val_tieu_de_04   ="com.example.studyenglishwithfullaudio.val_tieu_de_04";


    public static final String val_title_05="com.example.studyenglishwithfullaudio.val_title_05";
    public static final String val_id_05   ="com.example.studyenglishwithfullaudio.val_id_05";
    public static final String val_tieu_de_05   ="com.example.studyenglishwithfullaudio.val_tieu_de_05";


    public static final String val_title_06="com.example.studyenglishwithfullaudio.val_title_06";
    public static final String val_id_06   ="com.example.studyenglishwithfullaudio.val_id_06";
    public static final String val_tieu_de_06   ="com.example.studyenglishwithfullaudio.val_tieu_de_06";


    public static final String val_title_07="com.example.studyenglishwithfullaudio.val_title_07";
    public static final String val_id_07   ="com.example.studyenglishwithfullaudio.val_id_07";
    public static final String val_tieu_de_07   ="com.example.studyenglishwithfullaudio.val_tieu_de_07";
    public static final String val_title_08="com.example.studyenglishwithfullaudio.val_title_08";

    public static final String val_id_08   ="com.example.studyenglishwithfullaudio.val_id_08";
    public static final String val_tieu_de_08   ="com.example.studyenglishwithfullaudio.val_tieu_de_08";

    public static final String val_title_09="com.example.studyenglishwithfullaudio.val_title_09";
    public static final String val_id_09   ="com.example.studyenglishwithfullaudio.val_id_09";
    public static final String val_tieu_de_09  ="com.example.studyenglishwithfullaudio.val_tieu_de_09";

    public static final String val_title_10="com.example.studyenglishwithfullaudio.val_title_10";
    public static final String val_id_10   ="com.example.studyenglishwithfullaudio.val_id_10";
    public static final String val_tieu_de_10  ="com.example.studyenglishwithfullaudio.val_tieu_de_10";
    public static final String val_title_11="com.example.studyenglishwithfullaudio.val_title_11";

    public static final String val_id_11   ="com.example.studyenglishwithfullaudio.val_id_11";
    public static final String val_tieu_de_11  ="com.example.studyenglishwithfullaudio.val_tieu_de_11";
    public static final String val_title_12="com.example.studyenglishwithfullaudio.val_title_12";
    public static final String val_id_12   ="com.example.studyenglishwithfullaudio.val_id_12";
    public static final String val_tieu_de_12  ="com.example.studyenglishwithfullaudio.val_tieu_de_12";

    public static final String val_title_13="com.example.studyenglishwithfullaudio.val_title_13";
    public static final String val_id_13   ="com.example.studyenglishwithfullaudio.val_id_13";
    public static final String val_tieu_de_13  ="com.example.studyenglishwithfullaudio.val_tieu_de_13";

    public static final String val_title_14="com.example.studyenglishwithfullaudio.val_title_14";
    public static final String val_id_14   ="com.example.studyenglishwithfullaudio.val_id_14";
    public static final String val_tieu_de_14  ="com.example.studyenglishwithfullaudio.val_tieu_de_14";

    public static final String val_title_15="com.example.studyenglishwithfullaudio.val_title_15";
    public static final String val_id_15   ="com.example.studyenglishwithfullaudio.val_id_15";
    public static final String val_tieu_de_15  ="com.example.studyenglishwithfullaudio.val_tieu_de_15";

    public static final String val_title_16="com.example.studyenglishwithfullaudio.val_title_16";
    public static final String val_id_16   ="com.example.studyenglishwithfullaudio.val_id_16";
    public static final String val_tieu_de_16  ="com.example.studyenglishwithfullaudio.val_tieu_de_16";

    public static final String val_title_17="com.example.studyenglishwithfullaudio.val_title_17";
    public static final String val_id_17   ="com.example.studyenglishwithfullaudio.val_id_17";
    public static final String val_tieu_de_17  ="com.example.studyenglishwithfullaudio.val_tieu_de_17";

    public static final String val_title_18="com.example.studyenglishwithfullaudio.val_title_18";
    public static final String val_id_18   ="com.example.studyenglishwithfullaudio.val_id_18";
    public static final String val_tieu_de_18  ="com.example.studyenglishwithfullaudio.val_tieu_de_18";


    public static final String val_title_19="com.example.studyenglishwithfullaudio.val_title_19";
    public static final String val_id_19   ="com.example.studyenglishwithfullaudio.val_id_19";
    public static final String val_tieu_de_19  ="com.example.studyenglishwithfullaudio.val_tieu_de_19";

    public static final String val_title_20="com.example.studyenglishwithfullaudio.val_title_20";
    public static final String val_id_20   ="com.example.studyenglishwithfullaudio.val_id_20";
    public static final String val_tieu_de_20  ="com.example.studyenglishwithfullaudio.val_tieu_de_20";

    public static final String val_title_21="com.example.studyenglishwithfullaudio.val_title_21";
    public static final String val_id_21   ="com.example.studyenglishwithfullaudio.val_id_21";
    public static final String val_tieu_de_21  ="com.example.studyenglishwithfullaudio.val_tieu_de_21";


    public static final String val_title_22="com.example.studyenglishwithfullaudio.val_title_22";
    public static final String val_id_22   ="com.example.studyenglishwithfullaudio.val_id_22";
    public static final String val_tieu_de_22  ="com.example.studyenglishwithfullaudio.val_tieu_de_22";

    public static final String val_title_23="com.example.studyenglishwithfullaudio.val_title_23";
    public static final String val_id_23   ="com.example.studyenglishwithfullaudio.val_id_23";
    public static final String val_tieu_de_23  ="com.example.studyenglishwithfullaudio.val_tieu_de_23";


    public static final String val_title_24="com.example.studyenglishwithfullaudio.val_title_24";
    public static final String val_id_24   ="com.example.studyenglishwithfullaudio.val_id_24";
    public static final String val_tieu_de_24  ="com.example.studyenglishwithfullaudio.val_tieu_de_24";

    public static final String val_title_25="com.example.studyenglishwithfullaudio.val_title_25";
    public static final String val_id_25   ="com.example.studyenglishwithfullaudio.val_id_25";
    public static final String val_tieu_de_25  ="com.example.studyenglishwithfullaudio.val_tieu_de_25";


    /**
     * Each button field is null until set_click_btn looks it up after setContentView has inflated
     * new_menu. Any method that sets text or listeners on these fields, such as
     * update_layout_da_mua or update_layout_chua_mua, depends on that lookup having run first.
     */
    Button  btn_mot,
            btn_hai,
            btn_ba,
            btn_bon,
            btn_nam,
            btn_sau,
            btn_bay,
            btn_tam,
            btn_chin,
            btn_muoi,
            btn_muoi_mot,
            btn_muoi_hai,
            btn_muoi_ba,
            btn_muoi_bon,
            btn_muoi_lam,
            btn_muoi_sau,
            btn_muoi_bay,
            btn_muoi_tam,
            btn_muoi_chin,
            btn_hai_muoi,
            btn_hai_mot,
            btn_hai_hai,
            btn_hai_ba,
            btn_hai_bon,
            btn_hai_lam,
            btn_buy,
            btn_about,
            btn_exit;

    /**
     * Only used in onCreate to hide the bar. getActionBar() can return null when the window has no
     * action bar, and the surrounding catch keeps that from stopping startup.
     */
    private ActionBar actionBar;

    /**
     * Each name is used twice: it is the category argument of get_list_short_conversation_tow in
     * get_data, and it becomes the heading sent to Story_Detail. Editing one string changes both
     * the rows returned for that category and the title shown, so the roman numeral, punctuation
     * and spacing matter.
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

    Boolean mua = false;
    ScrollView mainlayout;

    //------------- 25 tieu de ------------------------
    String tieu_de_01 ="";
    /**
     * Each heading gets its loai_con value in get_data. A click handled before get_data finished
     * would send the initial value instead of the category name.
     */
    String tieu_de_02 ="";
    String tieu_de_03 ="";
    String tieu_de_04 ="";
    String tieu_de_05 ="";
    String tieu_de_06 ="";
    String tieu_de_07 ="";
    String tieu_de_08 ="";
    String tieu_de_09 ="";
    String tieu_de_10 ="";
    String tieu_de_11 ="";
    String tieu_de_12 ="";
    String tieu_de_13 ="";
    String tieu_de_14 ="";
    String tieu_de_15 ="";
    String tieu_de_16 ="";
    String tieu_de_17 ="";
    String tieu_de_18 ="";
    String tieu_de_19 ="";
    String tieu_de_20 ="";
    String tieu_de_21 ="";
    String tieu_de_22 ="";
    String tieu_de_23 ="";
    String tieu_de_24 ="";
    String tieu_de_25 ="";


    // Row ids and titles of the conversations in each of the 25 categories
    ArrayList<String> mang_id_01  = new ArrayList<String>();
    ArrayList<String> mang_id_02  = new ArrayList<String>();
    ArrayList<String> mang_id_03  = new ArrayList<String>();
    ArrayList<String> mang_id_04  = new ArrayList<String>();
    ArrayList<String> mang_id_05  = new ArrayList<String>();
    ArrayList<String> mang_id_06  = new ArrayList<String>();
    ArrayList<String> mang_id_07  = new ArrayList<String>();
    ArrayList<String> mang_id_08  = new ArrayList<String>();
    ArrayList<String> mang_id_09  = new ArrayList<String>();
    ArrayList<String> mang_id_10  = new ArrayList<String>();
    ArrayList<String> mang_id_11  = new ArrayList<String>();
    ArrayList<String> mang_id_12  = new ArrayList<String>();
    ArrayList<String> mang_id_13  = new ArrayList<String>();
    ArrayList<String> mang_id_14  = new ArrayList<String>();
    ArrayList<String> mang_id_15  = new ArrayList<String>();
    ArrayList<String> mang_id_16  = new ArrayList<String>();
    ArrayList<String> mang_id_17  = new ArrayList<String>();
    ArrayList<String> mang_id_18  = new ArrayList<String>();
    ArrayList<String> mang_id_19  = new ArrayList<String>();
    ArrayList<String> mang_id_20  = new ArrayList<String>();
    ArrayList<String> mang_id_21  = new ArrayList<String>();
    ArrayList<String> mang_id_22  = new ArrayList<String>();
    ArrayList<String> mang_id_23  = new ArrayList<String>();
    ArrayList<String> mang_id_24  = new ArrayList<String>();
    ArrayList<String> mang_id_25  = new ArrayList<String>();

    /**
     * These lists run parallel to mang_id_NN. For the same NN, index i of the title list and index
     * i of the id list come from the same Short_Conversation, because get_data appends both in one
     * loop iteration.
     */
    ArrayList<String> mang_title_01  = new ArrayList<String>();
    ArrayList<String> mang_title_02  = new ArrayList<String>();
    ArrayList<String> mang_title_03  = new ArrayList<String>();
    ArrayList<String> mang_title_04  = new ArrayList<String>();
    ArrayList<String> mang_title_05  = new ArrayList<String>();
    ArrayList<String> mang_title_06  = new ArrayList<String>();
    ArrayList<String> mang_title_07  = new ArrayList<String>();
    ArrayList<String> mang_title_08  = new ArrayList<String>();
    ArrayList<String> mang_title_09  = new ArrayList<String>();
    ArrayList<String> mang_title_10  = new ArrayList<String>();

    ArrayList<String> mang_title_11  = new ArrayList<String>();
    ArrayList<String> mang_title_12  = new ArrayList<String>();
    ArrayList<String> mang_title_13  = new ArrayList<String>();
    ArrayList<String> mang_title_14  = new ArrayList<String>();
    ArrayList<String> mang_title_15  = new ArrayList<String>();
    ArrayList<String> mang_title_16  = new ArrayList<String>();
    ArrayList<String> mang_title_17  = new ArrayList<String>();
    ArrayList<String> mang_title_18  = new ArrayList<String>();
    ArrayList<String> mang_title_19  = new ArrayList<String>();
    ArrayList<String> mang_title_20  = new ArrayList<String>();

    ArrayList<String> mang_title_21  = new ArrayList<String>();
    ArrayList<String> mang_title_22  = new ArrayList<String>();
    ArrayList<String> mang_title_23  = new ArrayList<String>();
    ArrayList<String> mang_title_24  = new ArrayList<String>();
    ArrayList<String> mang_title_25  = new ArrayList<String>();



    /**
     * Created during construction with the activity as its context, before onCreate runs. get_data
     * prepares, opens and closes it. mo_database and dong_database repeat the open and close steps
     * on the same handler object.
     */
    DatabaseHandler_Short_Conversation_Mahoa db_short  = new DatabaseHandler_Short_Conversation_Mahoa(this);




    /**
     * Builds the menu in a fixed order: hide the action bar, fetch Global, inflate new_menu, bind
     * buttons, load all category data, then request permissions. Binding needs the inflated
     * layout. Loading runs on the main thread, so the first frame waits for all 25 queries. An
     * Error or SQLException thrown by get_data escapes onCreate and ends the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // Any exception while getting or configuring the action bar is swallowed. For example,
        // getActionBar() returning null under a theme without one would throw NullPointerException
        // here, and the menu still loads.
        try{

            actionBar = getActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            // The display flags are cleared before hiding, so if show() were ever called later the
            // bar would still carry neither home icon nor title.
            actionBar.hide();
        }catch(Exception ed){

        }


        // Throws ClassCastException at startup if the application object is not a Global.
        global   = (Global)getApplicationContext();
        context=getBaseContext();

        super.onCreate(savedInstanceState);

        // setContentView must come before set_click_btn. findViewById only finds the buttons once
        // new_menu is inflated; without it every lookup returns null and the first
        // setOnClickListener throws NullPointerException.
        setContentView(R.layout.new_menu);

        mainlayout=(ScrollView)findViewById(R.id.mainlayout);
        set_click_btn();
        // Runs every database query synchronously. Once it returns, each tieu_de_NN, mang_id_NN
        // and mang_title_NN field holds its final contents for the life of this activity.
        get_data();

        // The check only decides which log line is written. Both branches make the same request
        // for WRITE_EXTERNAL_STORAGE and RECORD_AUDIO, so a request is made on every onCreate,
        // including each re-creation after a configuration change. When both permissions are
        // already granted the system answers without showing a prompt.
        int permission = ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            Log.d("quyen","da cap quyen");
            // The request code is the value of MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,
            // which onRequestPermissionsResult compares against. That instance field is
            // initialised during construction, so it already holds 7 here although it is declared
            // further down.
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }else{
            Log.d("quyen","dang request");

            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }



    //------------------- get data va bo no vao bien! ----------------------------------
    public  void	get_data(){

        // Loads every category in one pass: prepare and open the database, run one query per
        // loai_con name with the first argument "intermedicate_listen", copy each result into its
        // list pair, then close the handler. An IOException from createDataBase is turned into an
        // Error, which catch (Exception) blocks do not catch, so a failed setup ends onCreate
        // instead of leaving an empty menu.
        try {
            db_short.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            // A SQLException from opening is rethrown unchanged, so it also propagates out of
            // get_data and onCreate, and the queries below never run on an unopened handler.
            db_short.openDataBase();
        }catch(SQLException sqle){
            throw sqle;
        }

        ArrayList<Short_Conversation> story_01 = new ArrayList<Short_Conversation>();
        // Each of the 25 blocks repeats three steps for one category: query, set the heading, copy
        // titles and ids. The returned list replaces the empty ArrayList created on the line
        // before.
        story_01 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con1);

        // The heading is the same string that selected the rows, so tieu_de_01 becomes "I. Small
        // Talk" and Story_Detail shows it as given.
        tieu_de_01 = loai_con1;
        // Titles and ids are appended in the same iteration, so position j of mang_title_01 and
        // mang_id_01 describes the same conversation. If the query returns 3 rows, both lists end
        // with 3 entries. If it returns 0 rows, both stay empty and Story_Detail receives two
        // empty lists.
        for (int j = 0; j < story_01.size(); j++) {

            mang_title_01.add(story_01.get(j).getTitle());
            mang_id_01.add(story_01.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_02 = new ArrayList<Short_Conversation>();
        story_02 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con2);


        tieu_de_02 = loai_con2;
        // The lists are fields that are only ever appended to. A second call of get_data on the
        // same activity would add every conversation again after the first copy. Each onCreate
        // runs on a new activity instance whose lists start empty.
        for (int j = 0; j < story_02.size(); j++) {

            mang_title_02.add(story_02.get(j).getTitle());
            mang_id_02.add(story_02.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_03 = new ArrayList<Short_Conversation>();
        story_03 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con3);

        tieu_de_03 = loai_con3;
        for (int j = 0; j < story_03.size(); j++) {

            mang_title_03.add(story_03.get(j).getTitle());
            mang_id_03.add(story_03.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_04 = new ArrayList<Short_Conversation>();
        story_04 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con4);

        tieu_de_04 = loai_con4;
        for (int j = 0; j < story_04.size(); j++) {

            mang_title_04.add(story_04.get(j).getTitle());
            mang_id_04.add(story_04.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_05 = new ArrayList<Short_Conversation>();
        story_05 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con5);


        tieu_de_05 = loai_con5;
        for (int j = 0; j < story_05.size(); j++) {

            mang_title_05.add(story_05.get(j).getTitle());
            mang_id_05.add(story_05.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_06 = new ArrayList<Short_Conversation>();
        story_06 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con6);

        tieu_de_06 = loai_con6;
        for (int j = 0; j < story_06.size(); j++) {

            mang_title_06.add(story_06.get(j).getTitle());
            mang_id_06.add(story_06.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_07 = new ArrayList<Short_Conversation>();
        story_07 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con7);

        tieu_de_07 = loai_con7;
        for (int j = 0; j < story_07.size(); j++) {

            mang_title_07.add(story_07.get(j).getTitle());
            mang_id_07.add(story_07.get(j).getRow_id());

        }


        // Blocks 8 to 25 keep the same order of steps. The only order that matters is that every
        // query finishes before db_short.close() at the end of the method.
        ArrayList<Short_Conversation> story_08 = new ArrayList<Short_Conversation>();
        story_08 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con8);

        tieu_de_08 = loai_con8;
        for (int j = 0; j < story_08.size(); j++) {

            mang_title_08.add(story_08.get(j).getTitle());
            mang_id_08.add(story_08.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_09 = new ArrayList<Short_Conversation>();
        story_09 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con9);


        tieu_de_09 = loai_con9;

        for (int j = 0; j < story_09.size(); j++) {

            mang_title_09.add(story_09.get(j).getTitle());
            mang_id_09.add(story_09.get(j).getRow_id());

        }


        ArrayList<Short_Conversation> story_10 = new ArrayList<Short_Conversation>();
        story_10 = db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con10);
        tieu_de_10 = loai_con10;
        for (int j = 0; j < story_10.size(); j++) {

            mang_title_10.add(story_10.get(j).getTitle());
            mang_id_10.add(story_10.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_11 = new ArrayList<Short_Conversation>();
        story_11= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con11);
        tieu_de_11 = loai_con11;
        for (int j = 0; j < story_11.size(); j++) {

            mang_title_11.add(story_11.get(j).getTitle());
            mang_id_11.add(story_11.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_12 = new ArrayList<Short_Conversation>();
        story_12= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con12);
        tieu_de_12 = loai_con12;
        for (int j = 0; j < story_12.size(); j++) {

            mang_title_12.add(story_12.get(j).getTitle());
            mang_id_12.add(story_12.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_13 = new ArrayList<Short_Conversation>();
        story_13= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con13);

        tieu_de_13 = loai_con13;
        for (int j = 0; j < story_13.size(); j++) {

            mang_title_13.add(story_13.get(j).getTitle());
            mang_id_13.add(story_13.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_14 = new ArrayList<Short_Conversation>();
        story_14= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con14);
        tieu_de_14 = loai_con14;
        for (int j = 0; j < story_14.size(); j++) {

            mang_title_14.add(story_14.get(j).getTitle());
            mang_id_14.add(story_14.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_15 = new ArrayList<Short_Conversation>();
        story_15= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con15);

        tieu_de_15 = loai_con15;
        for (int j = 0; j < story_15.size(); j++) {

            mang_title_15.add(story_15.get(j).getTitle());
            mang_id_15.add(story_15.get(j).getRow_id());

        }
        ArrayList<Short_Conversation> story_16 = new ArrayList<Short_Conversation>();
        story_16= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con16);

        tieu_de_16 = loai_con16;
        for (int j = 0; j < story_16.size(); j++) {

            mang_title_16.add(story_16.get(j).getTitle());
            mang_id_16.add(story_16.get(j).getRow_id());

        }


        ArrayList<Short_Conversation> story_17 = new ArrayList<Short_Conversation>();
        story_17= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con17);

        tieu_de_17 = loai_con17;
        for (int j = 0; j < story_17.size(); j++) {

            mang_title_17.add(story_17.get(j).getTitle());
            mang_id_17.add(story_17.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_18 = new ArrayList<Short_Conversation>();
        story_18= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con18);

        tieu_de_18 = loai_con18;
        for (int j = 0; j < story_18.size(); j++) {

            mang_title_18.add(story_18.get(j).getTitle());
            mang_id_18.add(story_18.get(j).getRow_id());

        }


        ArrayList<Short_Conversation> story_19 = new ArrayList<Short_Conversation>();
        story_19= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con19);

        tieu_de_19 = loai_con19;
        for (int j = 0; j < story_19.size(); j++) {

            mang_title_19.add(story_19.get(j).getTitle());
            mang_id_19.add(story_19.get(j).getRow_id());

        }
        ArrayList<Short_Conversation> story_20 = new ArrayList<Short_Conversation>();
        story_20= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con20);
        tieu_de_20 = loai_con20;
        for (int j = 0; j < story_20.size(); j++) {

            mang_title_20.add(story_20.get(j).getTitle());
            mang_id_20.add(story_20.get(j).getRow_id());

        }
        ArrayList<Short_Conversation> story_21 = new ArrayList<Short_Conversation>();
        story_21= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con21);
        tieu_de_21= loai_con21;
        for (int j = 0; j < story_21.size(); j++) {

            mang_title_21.add(story_21.get(j).getTitle());
            mang_id_21.add(story_21.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_22 = new ArrayList<Short_Conversation>();
        story_22= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con22);
        tieu_de_22= loai_con22;
        for (int j = 0; j < story_22.size(); j++) {

            mang_title_22.add(story_22.get(j).getTitle());
            mang_id_22.add(story_22.get(j).getRow_id());

        }

        ArrayList<Short_Conversation> story_23 = new ArrayList<Short_Conversation>();
        story_23= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con23);
        tieu_de_23= loai_con23;
        for (int j = 0; j < story_23.size(); j++) {

            mang_title_23.add(story_23.get(j).getTitle());
            mang_id_23.add(story_23.get(j).getRow_id());
        }
        ArrayList<Short_Conversation> story_24 = new ArrayList<Short_Conversation>();
        story_24= db_short.get_list_short_conversation_tow(
                "intermedicate_listen", loai_con24);
        tieu_de_24= loai_con24;
        for (int j = 0; j < story_24.size(); j++) {

            mang_title_24.add(story_24.get(j).getTitle());
            mang_id_24.add(story_24.get(j).getRow_id());

        }
        ArrayList<Short_Conversation> story_25 = new ArrayList<Short_Conversation>();
        // The last query is written on one line but takes the same arguments and fills its pair
        // the same way as the 24 before it.
        story_25 = db_short.get_list_short_conversation_tow("intermedicate_listen", loai_con25);
        tieu_de_25= loai_con25;
        for (int j = 0; j < story_25.size(); j++) {

            mang_title_25.add(story_25.get(j).getTitle());
            mang_id_25.add(story_25.get(j).getRow_id());

        }


       // Closed once all 25 queries are done. The lists keep their strings, so later menu clicks
       // need no open database. mo_database repeats the prepare-and-open steps if the handler is
       // needed again.
       db_short.close();

    }

    /** Binds the menu buttons and their click handlers */
    public void  set_click_btn(){

        // Requires new_menu to be the current content view. findViewById returns null for an id
        // missing from that layout, and the setOnClickListener calls below would then throw
        // NullPointerException.
        btn_mot = (Button) findViewById(R.id.btn_mot);
        btn_hai = (Button) findViewById(R.id.btn_hai);
        btn_ba= (Button) findViewById(R.id.btn_ba);
        btn_bon = (Button) findViewById(R.id.btn_bon);
        btn_nam =(Button) findViewById(R.id.btn_nam);
        btn_sau =(Button) findViewById(R.id.btn_sau);
        btn_bay =(Button) findViewById(R.id.btn_bay);
        btn_tam =(Button) findViewById(R.id.btn_tam);
        btn_chin =(Button) findViewById(R.id.btn_chin);
        btn_muoi =(Button) findViewById(R.id.btn_muoi);
        btn_muoi_mot =(Button) findViewById(R.id.btn_muoi_mot);
        btn_muoi_hai =(Button) findViewById(R.id.btn_muoi_hai);
        btn_muoi_ba =(Button) findViewById(R.id.btn_muoi_ba);
        btn_muoi_bon =(Button) findViewById(R.id.btn_muoi_bon);
        btn_muoi_lam =(Button) findViewById(R.id.btn_muoi_lam);
        btn_muoi_sau =(Button) findViewById(R.id.btn_muoi_sau);
        btn_muoi_bay =(Button) findViewById(R.id.btn_muoi_bay);
        btn_muoi_tam =(Button) findViewById(R.id.btn_muoi_tam);
        btn_muoi_chin =(Button) findViewById(R.id.btn_muoi_chin);
        btn_hai_muoi =(Button) findViewById(R.id.btn_hai_muoi);
        btn_hai_mot =(Button) findViewById(R.id.btn_hai_mot);
        btn_hai_hai =(Button) findViewById(R.id.btn_hai_hai);
        btn_hai_ba =(Button) findViewById(R.id.btn_hai_ba);
        btn_hai_bon =(Button) findViewById(R.id.btn_hai_bon);
        btn_hai_lam =(Button) findViewById(R.id.btn_hai_lam);
        btn_buy =(Button) findViewById(R.id.btn_buy);
        btn_about =(Button) findViewById(R.id.btn_about);
        btn_exit =(Button) findViewById(R.id.btn_exit);


        // Each category button passes its fixed number to speaking_english_lession_click: btn_mot
        // sends 1, btn_muoi sends 10, btn_hai_lam sends 25. The number selects both the switch
        // case and the list pair, so swapping two numbers here would open the other category's
        // data under the pressed button.
        btn_mot.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(1);
                    }});
        btn_hai.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(2);
                    }});
        btn_ba.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(3);
                    }});

        btn_bon.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(4);
                    }});
        btn_nam.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(5);
                    }});

        btn_sau.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(6);
                    }});

        btn_bay.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {

                        speaking_english_lession_click(7);

                    }});
        btn_tam.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(8);
                    }});
        btn_chin.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(9);
                    }});

        btn_muoi.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(10);
                    }});


        btn_muoi_mot.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {

                        speaking_english_lession_click(11);
                    }});
        btn_muoi_hai.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(12);
                    }});

        btn_muoi_ba.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(13);
                    }});

        btn_muoi_bon.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(14);

                    }});
        btn_muoi_lam.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(15);
                    }});

        btn_muoi_sau.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(16);
                    }});

        btn_muoi_bay.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(17);
                    }});
        btn_muoi_tam.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(18);
                    }});
        btn_muoi_chin.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(19);

                    }});
        btn_hai_muoi.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(20);

                    }});

        btn_hai_mot.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(21);
                    }});
        btn_hai_hai.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(22);
                    }});
        btn_hai_ba.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(23);
                    }});

        btn_hai_bon.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(24);
                    }});
        btn_hai_lam.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {

                        speaking_english_lession_click(25);

                    }});

        // The about button uses position 26, which opens HelloJni with no extras.
        btn_about.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {

                        speaking_english_lession_click(26);

                    }});

        // Exit uses position 27, which shows the rating dialog instead of finishing at once. This
        // is the same path the Back key takes.
        btn_exit.setOnClickListener(
                new Button.OnClickListener(){
                    public void onClick(View v) {
                        speaking_english_lession_click(27);
                    }});


    }

    @Override
    public void onDestroy(){
        // Only delegates to the superclass. The database handler was already closed at the end of
        // get_data, so nothing is left open here.
        super.onDestroy();
    }






    //------------------- Click cac Menu Study Listening English -----------
    public  void speaking_english_lession_click(int position){
        // Maps a menu position to an action: 1 to 25 open Story_Detail for that category, 26 opens
        // HelloJni, and 27 shows the rating dialog. Any other value matches no case and does
        // nothing.
        Intent intent=null;
        switch(position){
            // study listening english category 01
            case 1:
                // Each Story_Detail intent carries four extras. The position goes under the
                // literal key "so_menu", not under the value of the so_menu constant. The heading
                // goes under val_tieu_de, and the id and title lists go under val_id and
                // val_title. Every case uses these same keys, so Story_Detail reads one key set
                // whatever the category.
                intent = new Intent(MainActivity.this, Story_Detail.class);
                intent.putExtra("so_menu", 1);

                intent.putExtra(val_tieu_de, tieu_de_01);
                intent.putStringArrayListExtra(val_id, mang_id_01);
                intent.putStringArrayListExtra(val_title, mang_title_01);

                // overridePendingTransition has to follow startActivity directly to replace the
                // default animation for this launch. The new screen slides in from the left while
                // the menu slides out to the right.
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            // Cases 2 to 25 differ from case 1 only in the position number and in which tieu_de,
            // mang_id and mang_title fields they pass. Adding a category needs a loai_con name, a
            // list pair, a heading field, a get_data block, a button binding and a case here.
            case 2:
                Intent intent_02 = new Intent(MainActivity.this, Story_Detail.class);
                intent_02.putExtra("so_menu", 2);
                intent_02.putExtra(val_tieu_de, tieu_de_02);
                intent_02.putStringArrayListExtra(val_id, mang_id_02);
                intent_02.putStringArrayListExtra(val_title, mang_title_02);
                startActivity(intent_02);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 3:
                Intent intent_03 = new Intent(MainActivity.this, Story_Detail.class);
                intent_03.putExtra("so_menu", 3);

                intent_03.putExtra(val_tieu_de, tieu_de_03);
                intent_03.putStringArrayListExtra(val_id, mang_id_03);
                intent_03.putStringArrayListExtra(val_title, mang_title_03);
                startActivity(intent_03);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 4:
                Intent intent_04 = new Intent(MainActivity.this, Story_Detail.class);
                intent_04.putExtra("so_menu", 4);

                intent_04.putExtra(val_tieu_de, tieu_de_04);
                intent_04.putStringArrayListExtra(val_id, mang_id_04);
                intent_04.putStringArrayListExtra(val_title, mang_title_04);
                startActivity(intent_04);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 5:
                Intent intent_05 = new Intent(MainActivity.this, Story_Detail.class);
                intent_05.putExtra("so_menu", 5);

                intent_05.putExtra(val_tieu_de, tieu_de_05);
                intent_05.putStringArrayListExtra(val_id, mang_id_05);
                intent_05.putStringArrayListExtra(val_title, mang_title_05);
                startActivity(intent_05);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 6:
                Intent intent_06 = new Intent(MainActivity.this, Story_Detail.class);
                intent_06.putExtra("so_menu", 6);

                intent_06.putExtra(val_tieu_de, tieu_de_06);
                intent_06.putStringArrayListExtra(val_id, mang_id_06);
                intent_06.putStringArrayListExtra(val_title, mang_title_06);
                startActivity(intent_06);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 7:
                Intent intent_07 = new Intent(MainActivity.this, Story_Detail.class);
                intent_07.putExtra("so_menu", 7);

                intent_07.putExtra(val_tieu_de, tieu_de_07);
                intent_07.putStringArrayListExtra(val_id, mang_id_07);
                intent_07.putStringArrayListExtra(val_title, mang_title_07);
                startActivity(intent_07);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 8:
                Intent intent_08= new Intent(MainActivity.this, Story_Detail.class);
                intent_08.putExtra("so_menu", 8);

                intent_08.putExtra(val_tieu_de, tieu_de_08);
                intent_08.putStringArrayListExtra(val_id, mang_id_08);
                intent_08.putStringArrayListExtra(val_title, mang_title_08);
                startActivity(intent_08);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;


            case 9:
                Intent intent_09= new Intent(MainActivity.this, Story_Detail.class);
                intent_09.putExtra("so_menu", 9);


                intent_09.putExtra(val_tieu_de, tieu_de_09);
                intent_09.putStringArrayListExtra(val_id, mang_id_09);
                intent_09.putStringArrayListExtra(val_title, mang_title_09);
                startActivity(intent_09);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;

            case 10:
                Intent intent_10= new Intent(MainActivity.this, Story_Detail.class);
                intent_10.putExtra("so_menu", 10);

                intent_10.putExtra(val_tieu_de, tieu_de_10);
                intent_10.putStringArrayListExtra(val_id, mang_id_10);
                intent_10.putStringArrayListExtra(val_title, mang_title_10);
                startActivity(intent_10);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 11:

                Intent intent_11= new Intent(MainActivity.this, Story_Detail.class);
                intent_11.putExtra("so_menu", 11);


                intent_11.putExtra(val_tieu_de, tieu_de_11);
                intent_11.putStringArrayListExtra(val_id, mang_id_11);
                intent_11.putStringArrayListExtra(val_title, mang_title_11);
                startActivity(intent_11);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 12:
                Intent intent_12= new Intent(MainActivity.this, Story_Detail.class);
                intent_12.putExtra("so_menu", 12);

                intent_12.putExtra(val_tieu_de, tieu_de_12);
                intent_12.putStringArrayListExtra(val_id, mang_id_12);
                intent_12.putStringArrayListExtra(val_title, mang_title_12);
                startActivity(intent_12);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 13:
                Intent intent_13= new Intent(MainActivity.this, Story_Detail.class);
                intent_13.putExtra("so_menu", 13);

                intent_13.putExtra(val_tieu_de, tieu_de_13);
                intent_13.putStringArrayListExtra(val_id, mang_id_13);
                intent_13.putStringArrayListExtra(val_title, mang_title_13);
                startActivity(intent_13);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 14:
                Intent intent_14= new Intent(MainActivity.this, Story_Detail.class);
                intent_14.putExtra("so_menu", 14);

                intent_14.putExtra(val_tieu_de, tieu_de_14);
                intent_14.putStringArrayListExtra(val_id, mang_id_14);
                intent_14.putStringArrayListExtra(val_title, mang_title_14);
                startActivity(intent_14);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 15:
                Intent intent_15= new Intent(MainActivity.this, Story_Detail.class);
                intent_15.putExtra("so_menu", 15);

                intent_15.putExtra(val_tieu_de, tieu_de_15);
                intent_15.putStringArrayListExtra(val_id, mang_id_15);
                intent_15.putStringArrayListExtra(val_title, mang_title_15);
                startActivity(intent_15);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 16:
                Intent intent_16= new Intent(MainActivity.this, Story_Detail.class);
                intent_16.putExtra("so_menu", 16);

                intent_16.putExtra(val_tieu_de, tieu_de_16);
                intent_16.putStringArrayListExtra(val_id, mang_id_16);
                intent_16.putStringArrayListExtra(val_title, mang_title_16);
                startActivity(intent_16);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 17:
                Intent intent_17= new Intent(MainActivity.this, Story_Detail.class);
                intent_17.putExtra("so_menu", 17);

                intent_17.putExtra(val_tieu_de, tieu_de_17);
                intent_17.putStringArrayListExtra(val_id, mang_id_17);
                intent_17.putStringArrayListExtra(val_title, mang_title_17);
                startActivity(intent_17);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 18:
                Intent intent_18= new Intent(MainActivity.this, Story_Detail.class);
                intent_18.putExtra("so_menu", 18);

                intent_18.putExtra(val_tieu_de, tieu_de_18);
                intent_18.putStringArrayListExtra(val_id, mang_id_18);
                intent_18.putStringArrayListExtra(val_title, mang_title_18);
                startActivity(intent_18);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 19:
                Intent intent_19= new Intent(MainActivity.this, Story_Detail.class);
                intent_19.putExtra("so_menu", 19);

                intent_19.putExtra(val_tieu_de, tieu_de_19);
                intent_19.putStringArrayListExtra(val_id, mang_id_19);
                intent_19.putStringArrayListExtra(val_title, mang_title_19);
                startActivity(intent_19);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;

            case 20:
                Intent intent_20= new Intent(MainActivity.this, Story_Detail.class);
                intent_20.putExtra("so_menu", 20);

                intent_20.putExtra(val_tieu_de, tieu_de_20);
                intent_20.putStringArrayListExtra(val_id, mang_id_20);
                intent_20.putStringArrayListExtra(val_title, mang_title_20);
                startActivity(intent_20);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 21:
                Intent intent_21= new Intent(MainActivity.this, Story_Detail.class);
                intent_21.putExtra("so_menu", 21);

                intent_21.putExtra(val_tieu_de, tieu_de_21);
                intent_21.putStringArrayListExtra(val_id, mang_id_21);
                intent_21.putStringArrayListExtra(val_title, mang_title_21);
                startActivity(intent_21);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 22:
                Intent intent_22= new Intent(MainActivity.this, Story_Detail.class);
                intent_22.putExtra("so_menu", 22);

                intent_22.putExtra(val_tieu_de, tieu_de_22);
                intent_22.putStringArrayListExtra(val_id, mang_id_22);
                intent_22.putStringArrayListExtra(val_title, mang_title_22);
                startActivity(intent_22);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 23:
                Intent intent_23= new Intent(MainActivity.this, Story_Detail.class);
                intent_23.putExtra("so_menu", 23);

                intent_23.putExtra(val_tieu_de, tieu_de_23);
                intent_23.putStringArrayListExtra(val_id, mang_id_23);
                intent_23.putStringArrayListExtra(val_title, mang_title_23);
                startActivity(intent_23);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 24:
                Intent intent_24= new Intent(MainActivity.this, Story_Detail.class);
                intent_24.putExtra("so_menu", 24);

                intent_24.putExtra(val_tieu_de, tieu_de_24);
                intent_24.putStringArrayListExtra(val_id, mang_id_24);
                intent_24.putStringArrayListExtra(val_title, mang_title_24);
                startActivity(intent_24);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case 25:
                Intent intent_25= new Intent(MainActivity.this, Story_Detail.class);
                intent_25.putExtra("so_menu", 25);

                intent_25.putExtra(val_tieu_de, tieu_de_25);
                intent_25.putStringArrayListExtra(val_id, mang_id_25);
                intent_25.putStringArrayListExtra(val_title, mang_title_25);
                startActivity(intent_25);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;


            // HelloJni is started without extras, so it gets nothing from the category data loaded
            // in get_data.
            case 26:
                Intent exam = new Intent(MainActivity.this,
                        HelloJni.class);
                startActivity(exam);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);

                break;

            // Shows the rating dialog. The activity finishes only if the user then picks the
            // dialog's No button.
            case 27:
                show_dia_quangcao();

                break;
        }

    }


    /**
     * handles the listener for the 'Back' button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back only shows the rating dialog; its "No" button closes the menu.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            // Returning true consumes Back, so the system does not finish the activity. The menu
            // stays open until the dialog's No button calls exit(). While that dialog is showing,
            // Back goes to the dialog and cancels it, because it is cancelable, so this method is
            // not reached again.
            show_dia_quangcao();
            return true;
        }

        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request code shared by the two requestPermissions calls in onCreate and the check in
     * onRequestPermissionsResult. Changing it in one place is enough because both read this field.
     */
    public int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 7;

    /**
     * Results for any other request code are ignored. Success needs exactly two results, both
     * granted, in the order storage then audio.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // For example, [GRANTED, GRANTED] only logs. [GRANTED, DENIED] (audio refused) shows
            // the denial alert. An empty array, which the system delivers when the request is
            // interrupted, fails the length check and also shows the alert.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.d("quyen","da cap quyen");

            } else {
                Log.d("quyen","tu choi");
                // Nothing is recorded about the refusal, so the next onCreate makes the same
                // request again.
                show_dialog_not_allow();
            }
        }
    }

    /**
     * Informational only: the alert repeats no request and changes no state. Its Yes listener is
     * empty because AlertDialog dismisses itself after any button click.
     */
    public void show_dialog_not_allow(){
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

    /**
     * Asks for confirmation before calling exit(). No has an empty listener, and the dialog closes
     * itself on that click, leaving the activity as it was.
     */
    public void show_back(){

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

    public void exit(){

        // finish() ends this menu activity, and onDestroy follows through the normal lifecycle.
        // The process is not killed here.
        MainActivity.this.finish();
    }
    //===============================================================
    @SuppressWarnings("deprecation")
    public void mo_database(){
        // Same prepare-then-open sequence as the start of get_data, with the same failure
        // behaviour: IOException becomes an Error and SQLException is rethrown. Pair each call
        // with dong_database so the handler opened here is closed again.
        try {

            db_short.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            db_short.openDataBase();
        }catch(SQLException sqle){
            throw sqle;
        }
    }
    //--------------------------------
    public void dong_database(){
        // Closes the handler opened by mo_database. get_data closes its own opening itself, so the
        // two must not be mixed into one pair.
        db_short.close();
    }

    String countryCode="";

    public void update_layout_da_mua(){

        // Relabels only categories 14 to 25 (btn_muoi_bon to btn_hai_lam) to their plain names,
        // for example "XIV. Buying a Car". It turns btn_buy into a disabled thank-you label.
        // Categories 1 to 13 keep the text from the layout. Needs set_click_btn to have run first.
        String suf_fix="";
        btn_buy.setText("Thank For Your Buy");

        btn_buy.setEnabled(false);
        btn_muoi_bon.setText("XIV. Buying a Car"+suf_fix);
        btn_muoi_lam.setText("XV. Driving"+suf_fix);
        btn_muoi_sau.setText("XVI. Health"+suf_fix);
        btn_muoi_bay.setText("XVII. Employment"+suf_fix);
        btn_muoi_tam.setText("XVIII. Unemployment"+suf_fix);
        btn_muoi_chin.setText("XIX. Travel"+suf_fix);
        btn_hai_muoi.setText("XX. At a Hotel"+suf_fix);
        btn_hai_mot.setText("XXI. Buying a House"+suf_fix);
        btn_hai_hai.setText("XXII. Selling a House"+suf_fix);
        btn_hai_ba.setText("XXIII. In a New Neighborhood"+suf_fix);
        btn_hai_bon.setText("XXIV. Crime"+suf_fix);
        btn_hai_lam.setText("XXV. Voting"+suf_fix);

    }
    //--------------------------
    public void update_layout_chua_mua(){
        // The suffix is appended with no space, so btn_muoi_bon reads "XIV. Buying a Car(Buy
        // Version)". Like update_layout_da_mua, it touches only categories 14 to 25 and leaves
        // btn_buy unchanged. The label change does not block clicks; those buttons still open
        // their category through speaking_english_lession_click.
        String suf_fix="(Buy Version)";
        btn_muoi_bon.setText("XIV. Buying a Car"+suf_fix);
        btn_muoi_lam.setText("XV. Driving"+suf_fix);
        btn_muoi_sau.setText("XVI. Health"+suf_fix);
        btn_muoi_bay.setText("XVII. Employment"+suf_fix);
        btn_muoi_tam.setText("XVIII. Unemployment"+suf_fix);
        btn_muoi_chin.setText("XIX. Travel"+suf_fix);
        btn_hai_muoi.setText("XX. At a Hotel"+suf_fix);
        btn_hai_mot.setText("XXI. Buying a House"+suf_fix);
        btn_hai_hai.setText("XXII. Selling a House"+suf_fix);
        btn_hai_ba.setText("XXIII. In a New Neighborhood"+suf_fix);
        btn_hai_bon.setText("XXIV. Crime"+suf_fix);
        btn_hai_lam.setText("XXV. Voting"+suf_fix);

    }

    //============= show dialog quang cao ===============
    public void show_dia_quangcao(){
        // Builds a new dialog from R.layout.dialog on each call. setCancelable(true) lets Back
        // dismiss it without exiting, because a showing dialog receives that key before the
        // activity's onKeyDown does.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);

        RatingBar rt = (RatingBar)dialog.findViewById(R.id.ratingBar);
        // The rating bar is preset to 5 and its value is never read back, so the stars the user
        // picks affect neither button.
        rt.setRating(5);

        Button btn_dia_yes=(Button)dialog.findViewById(R.id.btn_yes);

        btn_dia_yes.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Yes opens the store listing and then dismisses the dialog. The menu stays open
                // underneath and is shown again when the user returns.
                show_rate();
                dialog.dismiss();
            }
        });
        Button btn_dia_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_dia_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismisses the dialog before exit(), so it is not left attached to a finishing
                // activity, which Android would report as a leaked window.
                dialog.dismiss();
                exit();
            }
        });
        dialog.show();
    }

    //------------ show rate ------------------
    // Opens the Play Store app, falling back to the store web page when it is missing
    public void show_rate(){
        final String appPackageName = getApplicationContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
