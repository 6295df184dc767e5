/*
 * Opens a prebuilt SQLite file shipped in the app's assets and reads rows of its
 * short_conversation table into Short_Conversation objects. createDataBase must run before the
 * query methods: if no file can be opened at the helper's database path, it lets the helper create
 * an empty one, closes it and overwrites it with the asset's bytes. The list and single-row
 * queries go through getWritableDatabase and pass three text columns of each row through MCrypt's
 * giai_ma before storing them. Two fixed rows, 2438 and 2439, have their thich column used to hold
 * single values by the set_ and get_ methods.
 */
package tallevia.com.phasebooks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHandler_Short_Conversation_Mahoa extends
		SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "dailyenglish.iso";

	// Table names
	private static final String TABLE_SHORT_CONVERSATION = "short_conversation";
	private static final String TABLE_LISTENING_BASIC = "listen_english";
    private static final String TABLE_SPEAKING_BASIC = "speaking_basic";
	// Table column names

	private static final String KEY_ROW_ID = "row_id";
    private static final String KEY_ID_CONTENT = "traloi";
	private static final String KEY_TITLE = "title";
	private static final String KEY_CONVERSATION = "conversation";
	private static final String KEY_CAUHOI = "cauhoi";
	private static final String KEY_TRALOI = "traloi";
	private static final String KEY_LINK_AUDIO = "link_audio";
    private static final String KEY_ID_MENU = "id_menu";
    private static final String KEY_ID = "id";


     // Path to the device folder with databases; set from the helper's own folder once the
     // context is ready, so the copy and getWritableDatabase use the same file
    private static String DB_PATH = "/data/data/tallevia.com.phasebooks/databases/";

    /**
     * Set only by openDataBase and separate from the connection getWritableDatabase returns; close
     * shuts both.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;
    
    /**
     * Applied to noi_dung, link_audio and link_audio_nhanh before they reach a Short_Conversation.
     */
    private final MCrypt giai_ma = new MCrypt();

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
	public DatabaseHandler_Short_Conversation_Mahoa(Context context) {
		// DATABASE_NAME is both the asset's name and the file name in the databases folder, so
		// copyDataBase overwrites the very file this helper opens; with onCreate and onUpgrade
		// empty, all tables come from that copied file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}
	 /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{
 
    	DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
    	// Any file that opens read-only counts as present and is kept as is; the asset is copied
    	// only when the file is absent or can't be opened.
    	boolean dbExist = checkDataBase();
 
    	if(dbExist){
    		//do nothing - database already exist
    	}else{
 
    		//By calling this method and empty database will be created into the default system path
               //of your application so we are gonna be able to overwrite that database with our database.
        	this.getReadableDatabase();
        	// closed before the copy, so the helper reopens the copied file
        	this.close();
 
    		// Any IOException from the copy passes to the caller of createDataBase.
    		copyDataBase();
    	}
 
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
 
    	// Opening read-only is the test: a SQLiteException means absent or unreadable, and a
    	// successful open is closed at once so it doesn't stay held.
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = DB_PATH + DATABASE_NAME;
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
    	}catch(SQLiteException e){
 
    		//database does't exist yet.
 
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
 
    	}
 
    	return checkDB != null ? true : false;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException{
 
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
 
    	// Path to the just created empty db
    	String outFileName = DB_PATH + DATABASE_NAME;
 
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
 
    	try {
    		//transfer bytes from the inputfile to the outputfile
    		byte[] buffer = new byte[1024];
    		int length;
    		// read returns -1 at the end of the asset, ending the loop; the last chunk is written
    		// with its actual length, e.g. a 2500-byte asset copies as 1024, 1024 and 452 bytes.
    		while ((length = myInput.read(buffer))>0){
    			myOutput.write(buffer, 0, length);
    		}
 
    		myOutput.flush();
    	} finally {
    		//Close the streams, also when the copy fails
    		myOutput.close();
    		myInput.close();
    	}
 
    }
 
    /**
     * Opens its own connection with CREATE_IF_NECESSARY, so if no copy has happened yet an empty
     * file is created at that path; the query methods below use getWritableDatabase instead.
     */
    public void openDataBase() throws SQLException{
 
    	//Open the database
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        String myPath = DB_PATH + DATABASE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }
 
	@Override
	public synchronized void close() {
 
    	    // createDataBase calls this to release the helper's empty database before the copy
    	    // overwrites the file.
    	    if(myDataBase != null)
    		    myDataBase.close();
 
    	    super.close();
 
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns one object per row whose loai matches, in cursor order, or an empty list when none
	 * do. Columns are read by position, so the select list order must match indexes 0 to 8.
	 */
	public ArrayList<Short_Conversation> get_list_short_conversation(
			String loai) {
        Short_Conversation short_conversation ;
        ArrayList<Short_Conversation> array_get_list_conversation = new ArrayList<Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where loai = ?";

		// String.valueOf turns a null loai into the text "null", which is then matched literally.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loai) });
		if (cursor.moveToFirst()) {
			do {
                short_conversation = new Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation
						.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
				short_conversation.setLink_audio(giai_ma.giai_ma(cursor
						.getString(5)));
				short_conversation.setLink_audio_nhanh(giai_ma.giai_ma(cursor
						.getString(6)));
				short_conversation.setThich(cursor.getString(7));
				short_conversation.setVote(cursor.getString(8));

                array_get_list_conversation.add(short_conversation);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array_get_list_conversation;
	}
	/**
	 * Narrows the first query to rows where id is '0' and loai_con also matches.
	 */
	public ArrayList<Short_Conversation> get_list_short_conversation_tow(
			String loai, String loai_con) {
        Short_Conversation short_conversation ;
        ArrayList<Short_Conversation> array_get_list_conversation = new ArrayList<Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where id = '0' and loai = ? and loai_con = ?";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loai), String.valueOf(loai_con) });
		if (cursor.moveToFirst()) {
			do {
                short_conversation = new Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation
						.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
				short_conversation.setLink_audio(giai_ma.giai_ma(cursor
						.getString(5)));
				short_conversation.setLink_audio_nhanh(giai_ma.giai_ma(cursor
						.getString(6)));
				short_conversation.setThich(cursor.getString(7));
				short_conversation.setVote(cursor.getString(8));

                array_get_list_conversation.add(short_conversation);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array_get_list_conversation;
	}

	/**
	 * Matches loai and the exact title; tieude is passed without String.valueOf.
	 */
	public ArrayList<Short_Conversation> get_list_short_conversation_three(
			String loai, String tieude) {
        Short_Conversation short_conversation ;
        ArrayList<Short_Conversation> array_get_list_conversation = new ArrayList<Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where loai = ? and title = ?" ;

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loai), tieude });
		if (cursor.moveToFirst()) {
			do {
                short_conversation = new Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation
						.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
				short_conversation.setLink_audio(giai_ma.giai_ma(cursor
						.getString(5)));
				short_conversation.setLink_audio_nhanh(giai_ma.giai_ma(cursor
						.getString(6)));
				short_conversation.setThich(cursor.getString(7));
				short_conversation.setVote(cursor.getString(8));

                array_get_list_conversation.add(short_conversation);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array_get_list_conversation;
	}

	/**
	 * Never returns null: with no matching row the object comes back blank, and if several rows
	 * matched, each pass overwrites the same object so the last row's values remain.
	 */
	public Short_Conversation get_short_conversation(String row_id) {
        Short_Conversation short_conversation = new Short_Conversation();
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where row_id = ?";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(row_id) });
		if (cursor.moveToFirst()) {
			do {
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation
						.setNoi_dung(giai_ma.giai_ma(cursor.getString(4)));
				short_conversation.setLink_audio(giai_ma.giai_ma(cursor
						.getString(5)));
				short_conversation.setLink_audio_nhanh(giai_ma.giai_ma(cursor
						.getString(6)));
				short_conversation.setThich(cursor.getString(7));
				short_conversation.setVote(cursor.getString(8));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return short_conversation;
	}

	/**
	 * Writes value into thich of row 2438, the same cell set_country writes and get_country and
	 * get_mua read. Returns true whenever update doesn't throw, even if no row matched; a caught
	 * exception gives false.
	 */
	public boolean set_mua(String value) {
		String row_id = "2438";
		SQLiteDatabase db = this.getWritableDatabase();
		boolean result = false;
		try {

			ContentValues cv = new ContentValues();
			cv.put("thich", value);
			db.update("short_conversation", cv, "row_id = '" + row_id + "'",
					null);
			result = true;
		} catch (Exception e) {

		}
		return result;
	}
	
	/**
	 * Returns false only when the row is missing or its thich is the empty string: "a" plus the
	 * value is longer than 1 for any other text, and a SQL NULL becomes "anull", which gives true.
	 */
	public boolean get_mua() {
		String mua = "";
		String row_id = "2438";
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select thich from short_conversation where row_id = '"
				+ row_id + "'";

		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {

				mua = cursor.getString(0);

			} while (cursor.moveToNext());
		}
		String tam = "a";
		boolean out =true;
		if ((tam +mua).length() >1) {
			out = true;
		}else{
			out =false;
		}
		return out;
	}
	/**
	 * Same write as set_mua, to row 2438.
	 */
	public boolean set_country(String value) {

		SQLiteDatabase db = this.getWritableDatabase();
		boolean result = false;
		try {

			ContentValues cv = new ContentValues();
			cv.put("thich", value);
			db.update("short_conversation", cv, "row_id = '2438'", null);
			result = true;
		} catch (Exception e) {

		}
		return result;
	}
	/**
	 * Same as set_country, but for row 2439, which get_state reads.
	 */
	public boolean set_state(String value) {

		SQLiteDatabase db = this.getWritableDatabase();
		boolean result = false;
		try {

			ContentValues cv = new ContentValues();
			cv.put("thich", value);
			db.update("short_conversation", cv, "row_id = '2439'", null);
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Returns "xxx" when the row is missing or thich has fewer than two characters: "x" plus the
	 * value must be longer than 2, e.g. "U" gives "xU" and so "xxx", while "US" passes. A SQL NULL
	 * gives "xnull" and is returned as null.
	 */
	public String get_country() {
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select thich  from short_conversation where row_id = '2438'";
		Cursor cursor = db.rawQuery(query, null);
		String country = "xxx";

		if (cursor.moveToFirst()) {
				country = cursor.getString(0);
		}
		if (("x"+country).length() <= 2) {
			country = "xxx";
		} 
		cursor.close();
		return country;
	}
	
	/**
	 * Same rule as get_country, applied to row 2439.
	 */
	public String get_state() {
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select thich  from short_conversation where row_id = '2439'";
		Cursor cursor = db.rawQuery(query, null);
		String state = "xxx";

		if (cursor.moveToFirst()) {
			
				state = cursor.getString(0);

		}
		if (("x"+state).length() <= 2) {
			state = "xxx";
		} 
		cursor.close();
		return state;
	}
}
