/*
 * Holds one music entry (name, source url, local path, timestamps and download status) and maps it
 * to rows of the SQLite "music" table through the static ObjectManager. ObjectManager.initialize
 * must run before any other manager call, because every write and query uses the database it
 * opens. Instances persist themselves through store and update, which forward to the shared
 * manager. Reads turn each row back into a Music through cursorToMusic, and the downloaded and all
 * listings also drop entries whose path is not an existing file.
 */
package cn.tellarel.album.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.tellarel.album.storage.DBHelper;
import cn.tellarel.play.utils.Log;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
* @ClassName: Music 
* @Description: Music Data
*   
*/
public class Music {

    private static final String TAG = "Music";

    private int ID;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;
    
    private String path;
    private long lastModified;
    private long createdTime;
    
    /**
     * These values are written to the "status" column, and the listing queries select rows by
     * these exact numbers. A new entry starts at 0.
     */
    public static final int STATUS_TOBE_DOWNLOAD = 0;
    public static final int STATUS_SUCCESS_DOWNLOAD = 1;
    private int status = STATUS_TOBE_DOWNLOAD;
    
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Both timestamps start at the same current time in milliseconds. Entries read from the
     * database have them overwritten with the stored values.
     */
    public Music() {
        lastModified = createdTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Music: [ ID: " + ID + " NAME: " + name + " PTH: " + path + " LASTMODIFIED: "
                + lastModified + " CREATEDTIME: " + createdTime + " URL: " + url + " STATUS: " + status + "]";
    }

    public void store() {
        // Always inserts a new row, so storing one object twice leaves two rows. The object's ID
        // is not set from the insert.
        objects.create(this);
    }
    
    public void update() {
        objects.update(this);
    }

    /*
     * Music database related operation
     * 
     */
    public static ObjectManager objects = new ObjectManager();

    public static class ObjectManager {

        private DBHelper mDBHelper;
        private SQLiteDatabase mDatabase;

        /**
         * Must be called before create, update, getCount, delete or any listing, since all of them
         * use mDatabase.
         */
        public void initialize(Context context) {
            mDBHelper = new DBHelper(context);
            mDatabase = mDBHelper.getWritableDatabase();
        }

        public void close() {
            mDBHelper.close();
        }

        /**
         * ID is not among the values written. Any exception while building or inserting the row is
         * only printed, so a failed store is not seen by the caller.
         */
        public void create(Music music) {
            try {
                Log.d(TAG, "try to store music: " + music);
                ContentValues values = new ContentValues();
                values.put("name", music.name);
                values.put("path", music.path);
                values.put("url", music.url);
                values.put("status", music.status);
                values.put("created", music.createdTime);
                values.put("modified", music.lastModified);
                mDatabase.insert("music", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        public void update(Music music) {
            try {
                Log.d(TAG, "try to update music: " + music);
                ContentValues values = new ContentValues();
                values.put("name", music.name);
                values.put("path", music.path);
                values.put("url", music.url);
                values.put("status", music.status);
                values.put("created", music.createdTime);
                values.put("modified", music.lastModified);
                // Rows are matched by url, not by _id, so every row sharing this url receives the
                // same values.
                mDatabase.update("music", values, "url = ?", new String[]{ music.getUrl() } );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getCount() {
            int count = 0;
            String sql = "SELECT COUNT(*) FROM music";
            Cursor cursor = mDatabase.rawQuery(sql, null);
            // COUNT(*) always yields exactly one row, so reading column 0 of the first row needs
            // no empty check; an empty table gives 0.
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
            return count;
        }

        public List<Music> getDownloadedMusics() {
            List<Music> musics = new ArrayList<>();
            // Reads only rows whose status is 1, ordered from the lowest _id up.
            Cursor cursor = mDatabase.query("music", null, "status = ?",
                    new String[]{String.valueOf(STATUS_SUCCESS_DOWNLOAD)},
                    null, null, "_id ASC");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Music music = cursorToMusic(cursor);
                // Rows that fail to convert, or whose path is empty or not an existing regular
                // file, are left out. A downloaded row whose file has since been removed is
                // skipped silently.
                if (music != null && isFileValid(music)) {
                    musics.add(music);
                    Log.d(TAG, "music: " + music);
                }
            }
            cursor.close();
            return musics;
        }
        
        public List<Music> getUnDownloadedMusics() {
            List<Music> musics = new ArrayList<>();
            Cursor cursor = mDatabase.query("music", null, "status = ?",
                    new String[]{String.valueOf(STATUS_TOBE_DOWNLOAD)},
                    null, null, "_id ASC");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Music music = cursorToMusic(cursor);
                // No file check is made here, so entries with an empty or missing path are still
                // returned.
                if (music != null) {
                    musics.add(music);
                    Log.d(TAG, "music: " + music);
                }
            }
            cursor.close();
            return musics;
        }
        
        public List<Music> all() {
            List<Music> musics = new ArrayList<>();
            // Reads rows of every status, but only those whose file exists are kept. A status-0
            // entry with no file on disk therefore does not appear.
            Cursor cursor = mDatabase.query("music", null, null, null, null, null, "_id ASC");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Music music = cursorToMusic(cursor);
                if (music != null && isFileValid(music)) {
                    musics.add(music);
                    Log.d(TAG, "music: " + music);
                }
            }
            cursor.close();
            return musics;
        }

        /**
         * Returns true only for a non-empty path naming an existing regular file. A directory at
         * that path counts as invalid.
         */
        private boolean isFileValid(Music music) {
        	boolean isValid = false;
            if (TextUtils.isEmpty(music.getPath())) {
                Log.d(TAG, "music " + music.getPath() + " is invalid.");
            } else {
                File tmp = new File(music.getPath());
                if (tmp.exists() && tmp.isFile()) {
                	isValid = true;
                }
                if (!isValid)
                    Log.d(TAG, "music " + music.getPath() + " is invalid.");
            }       
            return isValid;
        }

        public boolean delete() {
            // A null where-clause removes every row. The method returns true whatever the count,
            // including zero.
            int num = mDatabase.delete("music", null, null);
            Log.d(TAG, "delete musics num: " + num);
            return true;
        }

        /**
         * Reads each column by name from the cursor's current row. If any read throws, the error
         * is printed and null is returned, and the listing methods skip that row.
         */
        private Music cursorToMusic(Cursor cursor) {
            Music music = null;
            try {
                music = new Music();
                music.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                music.setName(cursor.getString(cursor.getColumnIndex("name")));
                music.setPath(cursor.getString(cursor.getColumnIndex("path")));
                music.setLastModified(cursor.getLong(cursor.getColumnIndex("modified")));
                music.setCreatedTime(cursor.getLong(cursor.getColumnIndex("created")));
                music.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                music.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            } catch (Exception e) {
                e.printStackTrace();
                music = null;
            }
            return music;
        }
    }
}
