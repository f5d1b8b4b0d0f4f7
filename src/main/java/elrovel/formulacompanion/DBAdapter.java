/*
 * Keeps saved equations in one SQLite table behind a small API. The constructor only builds the
 * open helper; open() sets the db field that every insert, query and delete uses, so it must run
 * first, and close() releases the helper. The helper creates the table the first time the file is
 * opened. Each query returns a Cursor over all three columns, which the caller reads and then
 * closes.
 */
package elrovel.formulacompanion;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the saved equations in SQLite: one row per equation, with its name and its text in
 * "studentnum".
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "saved_equations.db";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_TABLE = "equations";
	/**
	 * Lists built on Android's CursorAdapter need a column named _id, so it is fetched along with
	 * the data.
	 */
	private static final String[] ALL_KEYS = new String[] {"_id", "name", "studentnum"};

	private final DatabaseHelper myDBHelper;
	/**
	 * Null until open() runs, so any row call made before that throws a NullPointerException.
	 */
	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		myDBHelper = new DatabaseHelper(context);
	}

	public void open() {
		db = myDBHelper.getWritableDatabase();
	}

	public void close() {
		myDBHelper.close();
	}

	public void insertRow(String name, String equation) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("studentnum", equation);
		// The returned row id is dropped; a null name or equation breaks a NOT NULL rule, so
		// insert returns -1 and no row is added.
		db.insert(DATABASE_TABLE, null, values);
	}

	public Cursor getAllRows() {
		return db.query(DATABASE_TABLE, ALL_KEYS, null, null, null, null, null);
	}

	// The rows whose name contains text.
	public Cursor filterFromDatabase(String text) {
		// The text is wrapped in % on both sides, so "pee" matches "speed". An empty text matches
		// every row, and % or _ typed by the user act as wildcards.
		return db.query(DATABASE_TABLE, ALL_KEYS, "name LIKE ?", new String[] {"%" + text + "%"},
				null, null, null);
	}

	/**
	 * Names are not unique, so this removes every row with exactly that name; an unknown name
	 * removes nothing.
	 */
	public void deleteRowSpecifyingName(String name) {
		db.delete(DATABASE_TABLE, "name = ?", new String[] {name});
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "name TEXT NOT NULL, studentnum TEXT NOT NULL)");
		}

		/**
		 * Raising DATABASE_VERSION would call this and keep the old table unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version 1 is the only schema so far.
		}
	}
}
