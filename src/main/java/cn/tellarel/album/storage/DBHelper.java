/*
 * Creates the album's SQLite file on its first open: onCreate runs once for a new file and makes
 * both tables, and since the version is 1, onUpgrade is reached only when a file with a lower
 * stored version is opened.
 */
package cn.tellarel.album.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The album's database: the photo table that Photo reads and writes, and the music table of
 * Music.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "album.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// dirty starts at 0 for a row inserted without it; the column names here are the ones
		// Photo reads and writes.
		db.execSQL("CREATE TABLE photo (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT,"
				+ " modified INTEGER, stored INTEGER, width INTEGER, height INTEGER, source INTEGER,"
				+ " ori TEXT, big TEXT, small TEXT, frames INTEGER, type TEXT, exifurl TEXT,"
				+ " dirty INTEGER DEFAULT 0)");
		// status likewise starts at 0 when a row is inserted without it.
		db.execSQL("CREATE TABLE music (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT,"
				+ " url TEXT, status INTEGER DEFAULT 0, created INTEGER, modified INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
