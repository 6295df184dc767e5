/*
 * Ships a prebuilt SQLite file from the app assets into the app's database folder and reads
 * conversation and course rows out of it. createDataBase has to run before any query: it points
 * DB_PATH at the helper's folder and checks whether the file opens there. If it does not, it lets
 * the helper create an empty file, closes it and overwrites it with the asset bytes. Every query
 * then goes through getWritableDatabase, which opens that same file, and maps a fixed column order
 * into Conversation_Short_Conversation objects, passing three short_conversation columns through
 * one shared MCrypt instance.
 */
package melnodor;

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

import tallevia.com.phasebooks.MCrypt;

/**
 * onCreate and onUpgrade are empty, so the helper never builds tables itself; without the copy in
 * createDataBase, getWritableDatabase yields an empty file and each query fails with a no such
 * table error.
 */
public class Conversation_DatabaseHandler extends SQLiteOpenHelper {

    /**
     * The copy, the existence check and openDataBase all build their paths from this value. It has
     * to name the same directory the helper uses for DATABASE_NAME, or the copied file and the one
     * getWritableDatabase opens would differ, so it is set from the helper's own folder once the
     * context is ready.
     */
    private static String DB_PATH = "/data/data/tallevia.com.phasebooks/databases/";

	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "dailyenglish2.iso";
	// Table names
	private static final String TABLE_SHORT_CONVERSATION = "short_conversation";
	private static final String TABLE_COURSES = "courses";
	private static final String TABLE_LISTENING_BASIC = "listen_english";
	private static final String TABLE_SPEAKING_BASIC = "speaking_basic";
	private final Context myContext;
	/**
	 * Set only by openDataBase; no query here reads it, they all go through getWritableDatabase,
	 * but close() still releases it along with the helper's own connection.
	 */
	private SQLiteDatabase myDataBase;
	/**
	 * One instance shared by every read of short_conversation in this handler.
	 */
	private final MCrypt giai_ma = new MCrypt();
	// Table Columns names
	private static final String KEY_ROW_ID = "row_id";
	private static final String KEY_ID = "id";
	private static final String KEY_ID_MENU = "id_menu";
	private static final String KEY_TITLE = "title";
	private static final String KEY_CONVERSATION = "conversation";
	private static final String KEY_LINK_AUDIO = "link_audio";
	private static final String KEY_ID_CONTENT = "traloi";
	private static final String KEY_CAUHOI = "cauhoi";
	private static final String KEY_TRALOI = "traloi";

	/**
	 * Only records the context; no file is opened or copied until createDataBase or a query runs.
	 */
	public Conversation_DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}

	/**
	 * Calling it twice copies only once, because the second call finds that the file opens and
	 * does nothing; a file that fails to open read-only is treated as missing and overwritten.
	 */
	public void createDataBase() throws IOException {
		// Resolved before checkDataBase so the existence check looks in the folder the helper will
		// open.
		DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method an empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			// closed before the copy, so the helper reopens the copied file
			this.close();
			// An IOException from the copy propagates out of createDataBase to its caller.
			copyDataBase();
		}

	}

	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open("dailyenglish2.iso");
		// Path to the just created empty db
		String outFileName = DB_PATH + "dailyenglish2.iso";
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		try {
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// length actually read, so a last partial buffer, say 300 of 1024 bytes, is written as
			// 300 bytes with no padding.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		} finally {
			// Close the streams, also when the copy fails
			myOutput.close();
			myInput.close();
		}

	}

	/**
	 * Returns true only if the file at DB_PATH opens read-only; the handle is closed right away
	 * because only the outcome matters.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + "dailyenglish2.iso";
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return (checkDB == null ? false : true);
	}

	/**
	 * Opens the copied file into myDataBase with CREATE_IF_NECESSARY, so if the copy never
	 * happened an empty file is created instead of an error being thrown; NO_LOCALIZED_COLLATORS
	 * opens it without localized collator support.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
		String myPath = DB_PATH + "dailyenglish2.iso";
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS
						| SQLiteDatabase.CREATE_IF_NECESSARY);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public synchronized void close() {

		// Closes the handle from openDataBase first, then the helper's own connection from
		// getReadableDatabase or getWritableDatabase; createDataBase relies on this before copying
		// over the file.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Returns every short_conversation row whose loai equals the argument, possibly an empty list.
	 * String.valueOf turns a null loai into the text "null", so it then matches only rows holding
	 * that text.
	 */
	public ArrayList<Conversation_Short_Conversation> get_list_short_conversation(
			String loai) {
		ArrayList<Conversation_Short_Conversation> array_get_list_conversation = new ArrayList<Conversation_Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where loai = ?";

		// The getString indexes 0 to 8 below follow the order of the select list; reordering that
		// list means changing every index.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loai) });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Conversation_Short_Conversation short_conversation = new Conversation_Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				// Columns 4 to 6 pass through giai_ma.giai_ma before being set, and only its
				// return value reaches the object; the other six columns are set as read.
				short_conversation.setNoi_dung(giai_ma.giai_ma(cursor
						.getString(4)));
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
	 * Same mapping as get_list_short_conversation, but only rows with id '0' and both the given
	 * loai and loai_con; for example loai "2" with loai_con "5" returns the id-0 rows of that
	 * pair.
	 */
	public ArrayList<Conversation_Short_Conversation> get_list_short_conversation_tow(
			String loai, String loai_con) {
		ArrayList<Conversation_Short_Conversation> array_get_list_conversation = new ArrayList<Conversation_Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where id = '0' and loai = ? and loai_con = ?";

		Cursor cursor = db.rawQuery(query, new String[] {
				String.valueOf(loai), String.valueOf(loai_con) });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Conversation_Short_Conversation short_conversation = new Conversation_Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation.setNoi_dung(giai_ma.giai_ma(cursor
						.getString(4)));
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

	public ArrayList<Conversation_Short_Conversation> get_list_short_conversation_three(
			String loai, String tieude) {
		ArrayList<Conversation_Short_Conversation> array_get_list_conversation = new ArrayList<Conversation_Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where loai = ? and title = ?";

		// tieude goes in unwrapped, unlike loai, so it must be non-null; Android rejects a null
		// bind argument with IllegalArgumentException.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loai), tieude });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Conversation_Short_Conversation short_conversation = new Conversation_Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation.setNoi_dung(giai_ma.giai_ma(cursor
						.getString(4)));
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
	 * When no row matches, the result is an object on which no setter was called, never null, so
	 * callers cannot detect a miss by a null check.
	 */
	public Conversation_Short_Conversation get_short_conversation(String row_id) {
		Conversation_Short_Conversation short_conversation = new Conversation_Short_Conversation();
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select row_id,loai,id,title,noi_dung,link_audio,link_audio_nhanh,thich,vote from short_conversation where row_id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(row_id) });
		// the last matching row wins
		if (cursor.moveToFirst()) {
			do {

				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation.setNoi_dung(giai_ma.giai_ma(cursor
						.getString(4)));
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
	 * Writes value into thich of the fixed row_id 2438 and returns true whenever update throws
	 * nothing, including when no row has that row_id and zero rows change.
	 */
	public boolean set_mua(String value) {
		String row_id = "2438";
		SQLiteDatabase db = this.getWritableDatabase();
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("thich", value);
			db.update(TABLE_SHORT_CONVERSATION, cv, "row_id = '" + row_id
					+ "'", null);
			result = true;
		} catch (Exception es) {
			result = false;
		}
		return result;
	}

	/**
	 * Reads thich of the same row that set_mua writes. For example, stored "1" gives "a1", length
	 * 2, so true; stored "" or no matching row leaves "a", length 1, so false.
	 */
	public boolean get_mua() {
		String mua = "";
		String row_id = "2438";
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select thich from short_conversation where row_id = '"
				+ row_id + "'";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				// If more than one row matched, the last value read is the one tested.
				mua = cursor.getString(0);

			} while (cursor.moveToNext());
		}
		// true when the stored value is non-empty (or null)
		String tam = "a";
		boolean out;
		if ((tam + mua).length() > 1) {
			out = true;
		} else {
			out = false;
		}
		return out;
	}

	/**
	 * Reads courses rows for loai with the same nine-slot mapping but without giai_ma; cau_hoi,
	 * tra_loi and tra_loi_2 go into the link_audio_nhanh, thich and vote setters, so consumers
	 * find a course's question and answers in those slots.
	 */
	public ArrayList<Conversation_Short_Conversation> get_list_courses(
			String loai) {
		ArrayList<Conversation_Short_Conversation> array_get_list_conversation = new ArrayList<Conversation_Short_Conversation>();
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select row_id,loai,id,title,noi_dung,link_audio,cau_hoi,tra_loi,tra_loi_2 from courses where loai = ?";

		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loai) });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Conversation_Short_Conversation short_conversation = new Conversation_Short_Conversation();
				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation.setNoi_dung(cursor.getString(4));
				short_conversation.setLink_audio(cursor.getString(5));
				short_conversation.setLink_audio_nhanh(cursor.getString(6));
				short_conversation.setThich(cursor.getString(7));
				short_conversation.setVote(cursor.getString(8));
				array_get_list_conversation.add(short_conversation);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return array_get_list_conversation;
	}

	/**
	 * Looks up a single courses row by row_id with the same slot mapping as get_list_courses; a
	 * miss returns an object on which no setter ran, and with several matches the last one's
	 * values remain.
	 */
	public Conversation_Short_Conversation get_courses(String row_id) {
		Conversation_Short_Conversation short_conversation = new Conversation_Short_Conversation();
		SQLiteDatabase db = this.getWritableDatabase();
		String query;
		query = "select row_id,loai,id,title,noi_dung,link_audio,cau_hoi,tra_loi,tra_loi_2 from courses where row_id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(row_id) });
		// the last matching row wins
		if (cursor.moveToFirst()) {
			do {

				short_conversation.setRow_id(cursor.getString(0));
				short_conversation.setLoai(cursor.getString(1));
				short_conversation.setId(cursor.getString(2));
				short_conversation.setTitle(cursor.getString(3));
				short_conversation.setNoi_dung(cursor.getString(4));
				short_conversation.setLink_audio(cursor.getString(5));
				short_conversation.setLink_audio_nhanh(cursor.getString(6));
				short_conversation.setThich(cursor.getString(7));
				short_conversation.setVote(cursor.getString(8));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return short_conversation;
	}
}
