/*
 * Photo models one album image: its local file path, two timestamps, pixel size, a source code,
 * Gson-mapped URL and type fields, and a dirty flag. The shared static ObjectManager keeps one
 * SQLite handle for the table "photo", and Photo.store and Photo.update write through it, so
 * ObjectManager.initialize must run before any of them. Reads turn rows back into Photo objects
 * with cursorToPhoto and drop rows whose file is missing or too small. nextPage mixes uploaded
 * rows (any source above SOURCE_PRE_INSTALL) with clean pre-installed ones, and pages through the
 * uploads with the manager's shared offset mCurIndex.
 */
package cn.tellarel.album.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.tellarel.album.storage.DBHelper;
import cn.tellarel.album.storage.PreferenceHelper;
import cn.tellarel.play.utils.Log;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Photo {
    
    private static final String TAG = "Photo";

    /**
     * Every query separates pre-installed rows from uploaded ones with source = 1 versus source >
     * 1, so any new source code must be greater than SOURCE_PRE_INSTALL to count as an upload.
     */
    public static final int SOURCE_PRE_INSTALL = 1;
    public static final int SOURCE_USB_UPLOAD = 2;
    public static final int SOURCE_WIFI_UPLOAD = 3;
    public static final int SOURCE_WX_DOWNLOAD = 4;
    
    /**
     * Pre-installed rows marked PHOTO_DIRTY are left out of every load and are removed by
     * deleteDirtyPreInstallPhotos.
     */
    public static final int PHOTO_CLEAN = 0;
    public static final int PHOTO_DIRTY = 1;
    
    
    public static String getTag() {
        return "Photo";
    }

    /**
     * There is one manager for all instances, and store() and update() go through it; before
     * initialize, mDatabase is null, and the resulting exception is caught inside create/update,
     * so nothing is written.
     */
    public static ObjectManager objects = new ObjectManager();
    
    /**
     * Maps to the "_id" column and is set only by cursorToPhoto; store() does not write the new
     * row id back, so a freshly stored Photo keeps ID 0 and update() will skip it until it is
     * reloaded.
     */
    private int ID;
    private String name;
    private String path;
    /**
     * Saved in the "modified" column; getLastWeixinPhoto returns this value as text for the newest
     * stored WeChat row.
     */
    @SerializedName("ctime")
    private long lastModified;
    /**
     * Saved in the "stored" column, which every ordered query sorts on in descending order.
     */
    private long storedTime;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    private int source; // one of the SOURCE_* constants
    @SerializedName("ori")
    private String oriUrl;
    @SerializedName("big")
    private String bigUrl;
    @SerializedName("small")
    private String smallUrl;
    @SerializedName("frames")
    private int frames;
    @SerializedName("type")
    private String type;
    @SerializedName("exifurl")
    private String exifurl;
    /**
     * Holds PHOTO_CLEAN or PHOTO_DIRTY.
     */
    private int dirty;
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

    public long getStoredTime() {
        return storedTime;
    }

    public void setStoredTime(long storedTime) {
        this.storedTime = storedTime;
    }
    
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getFrames() {
        return frames;
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExifurl() {
        return exifurl;
    }

    public void setExifurl(String exifurl) {
        this.exifurl = exifurl;
    }

    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    
    @Override
    public String toString() {
        return "Photo: [ ID: " + ID +
                " NAME: " + name +
                " PATH: " + path +
                " LASTMODIFIED: " + lastModified +
                " STOREDTIME: " + storedTime +
                " WIDTH: " + width +
                " HEIGHT: " + height +
                " SOURCE: " + source +
                " ORI: " + oriUrl + 
                " BIG: " + bigUrl +
                " SMALL: " + smallUrl +
                " FRAMES: " + frames + 
                " TYPE: " + type + 
                " EXIFURL: " + exifurl + 
                " DIRTY: " + dirty + "]";
    }

    /**
     * Appends '^' after every path, the last one included: for paths a and b the result is "a^b^",
     * an empty list gives "", and a null path is appended as "null".
     */
    public static String concat(List<Photo> photos) {
        StringBuilder sb = new StringBuilder();
        for (Photo photo : photos) {
            sb.append(photo.getPath());
            sb.append("^");
        }
        return sb.toString();
    }
    
    /**
     * Always inserts a new row, even when this Photo was loaded from the table.
     */
    public void store() {
        objects.create(this);
    }
    
    /**
     * Writes every field to the row whose _id equals ID; it does nothing when ID is 0 or less.
     */
    public void update() {
        objects.update(this);
    }
    
    public static class ObjectManager {
        
        /**
         * nextPage pads the result up to LOAD_MIN_LIMIT with pre-installed photos when there are
         * fewer uploads than this, and pages in blocks of PAGE_COUNT once uploads exceed
         * PAGE_COUNT.
         */
        public final int LOAD_MIN_LIMIT = 10;
        public final int PAGE_COUNT = 50;
        
        /**
         * Offset into the uploads ordered by stored DESC; only nextPage moves it, and it wraps
         * back toward 0 past the end.
         */
        private int mCurIndex = 0;
        
        private SQLiteDatabase mDatabase;
        private DBHelper mDBHelper;
        
        public int getCurIndex() {
            return mCurIndex;
        }
        
        /**
         * Opens the writable database that every later call uses.
         */
        public void initialize(Context context) {
            mDBHelper = new DBHelper(context);
            mDatabase = mDBHelper.getWritableDatabase();
        }

        /**
         * Closes the helper, which also closes the database that initialize opened.
         */
        public void close() {
            mDBHelper.close();
        }
        
        /**
         * Copies all fields except ID into their columns; exceptions are only printed, so the
         * caller cannot tell whether the insert worked.
         */
        private synchronized void create(Photo photo) {
            try {
                Log.d(Photo.getTag(), "try to store photo: " + photo);
                ContentValues values = new ContentValues();
                values.put("name", photo.name);
                values.put("path", photo.path);
                values.put("modified", photo.lastModified);
                values.put("stored", photo.storedTime);
                values.put("width", photo.width);
                values.put("height", photo.height);
                values.put("source", photo.source);
                values.put("ori", photo.oriUrl);
                values.put("big", photo.bigUrl);
                values.put("small", photo.smallUrl);
                values.put("frames", photo.frames);
                values.put("type", photo.type);
                values.put("exifurl", photo.exifurl);
                values.put("dirty", photo.dirty);
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and
                // that result is ignored here.
                mDatabase.insert("photo", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        private synchronized void update(Photo photo) {
            if (photo.getID() <= 0) {
                Log.d(TAG, "try to update photo error. photo id less or equal to 0. " + photo);
                return;
            }
            
            try {
                Log.d(TAG, "try to update photo: " + photo);
                ContentValues values = new ContentValues();
                values.put("name", photo.name);
                values.put("path", photo.path);
                values.put("modified", photo.lastModified);
                values.put("stored", photo.storedTime);
                values.put("width", photo.width);
                values.put("height", photo.height);
                values.put("source", photo.source);
                values.put("ori", photo.oriUrl);
                values.put("big", photo.bigUrl);
                values.put("small", photo.smallUrl);
                values.put("frames", photo.frames);
                values.put("type", photo.type);
                values.put("exifurl", photo.exifurl);
                values.put("dirty", photo.dirty);
                // If no row has this _id, nothing changes and no error is reported.
                mDatabase.update("photo", values, "_id = ?", new String[]{String.valueOf(photo.getID())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Modification time of the latest downloaded WeChat photo, cached in preferences
        public String getLastWeixinPhoto() {
            // The value is computed from the table only while the preference is empty; "0" is not
            // empty, so a "0" from an empty table is cached too and returned from then on without
            // a new query.
            String ctime = PreferenceHelper.getString("prefs_key_latest_wx_time");
            if (TextUtils.isEmpty(ctime)) {
                ctime =  getLastWeixinPhotoTime();
                PreferenceHelper.putString("prefs_key_latest_wx_time", ctime);
            }
            Log.d("PhotoTest","get weixin sync time: "+ctime);
            return ctime ;
        }

        private String getLastWeixinPhotoTime() {
            String ctime = "0" ;
            // Picks the WeChat-source row with the latest stored time, not the latest modified
            // time, and reads only its first row.
            Cursor cursor = mDatabase.rawQuery("SELECT * FROM photo WHERE source=" + SOURCE_WX_DOWNLOAD + " ORDER BY stored DESC", null);
            if (!cursor.moveToFirst()) {
                cursor.close();
                return ctime ;
            }
            // getString on an integer column returns its decimal text.
            ctime = cursor.getString(cursor.getColumnIndex("modified"));
            Log.e("devtest","从数据库去 ctime---->"+ctime);
            cursor.close();

            return ctime ;
        }

        //分页加载数据
        public synchronized List<Photo> nextPage(int preferIndex) {
            List<Photo> photos;
            if (preferIndex == 0) {
                mCurIndex = 0;
            }
            int totalCount = getCount();
            int itemCount = getUploadCount();
            Log.d(TAG, "nextPage() invoked. --> totalCount: " + totalCount + " itemCount: " + itemCount);
            // Returns null rather than an empty list when the table has no rows at all.
            if (totalCount == 0) {
                Log.d(TAG, "nextPage() invoked. --> situlation 1. return null.");
                photos = null;
            } else if (totalCount > 0 && itemCount == 0) {
                Log.d(TAG, "nextPage() invoked. --> situlation 2. return preinstall photos.");
                // Only clean pre-installs are returned here, in no set order; if every pre-install
                // is dirty, the list is empty.
                photos = loadPreInstallPhotos();
            } else if (itemCount > 0 && itemCount < LOAD_MIN_LIMIT) {
                Log.d(TAG, "nextPage() invoked. --> situlation 3. return upload photos plus several preinstall photos.");
                // With 5 uploads, count = 10 − 5 = 5, so all 5 uploads come first and up to 5
                // pre-installs follow.
                int count = LOAD_MIN_LIMIT - itemCount;  //需要预置的资源个数
                photos = new ArrayList<>();
                photos.addAll(all());    //所有用户上传的底片
                photos.addAll(loadPreInstallPhotos(count));  //预制的资源个数
            } else if (itemCount >= LOAD_MIN_LIMIT && itemCount <= PAGE_COUNT) {
                Log.d(TAG, "nextPage() invoked. --> situlation 4. return all upload photos.");
                // From 10 to 50 uploads, each call returns the whole unpaged list and leaves
                // mCurIndex alone.
                photos = all();
            } else if (mCurIndex <= itemCount - PAGE_COUNT) {
                Log.d(TAG, "nextPage() invoked. --> situlation 5. retuan PAGE_COUNT upload photos.  page scope: "
                        + mCurIndex + "-" + (mCurIndex + PAGE_COUNT));
                photos = filter(mCurIndex, PAGE_COUNT);  // filter:过滤
                mCurIndex += PAGE_COUNT;
            } else {
                Log.d(TAG, "nextPage() invoked. --> situlation 6. return PAGE_COUNT upload photos.  page scope: "
                        + mCurIndex + "-" + itemCount + "-0-" + (PAGE_COUNT - (itemCount - mCurIndex)));
                photos = new ArrayList<>();
                photos.addAll(filter(mCurIndex, itemCount - mCurIndex));
                // The new offset must be set before the second filter call, which uses it as the
                // number of rows to take from the start.
                mCurIndex = PAGE_COUNT - (itemCount - mCurIndex);
                photos.addAll(filter(0, mCurIndex));
            }
            return photos;
        }
        
        /**
         * Returns every uploaded row with a valid file, newest stored first, without paging.
         */
        private List<Photo> all() {
            List<Photo> photos = new ArrayList<>();
            String selection = "source > ?";
            String selectionArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL)};
            String orderBy = "stored DESC";
            Cursor cursor = mDatabase.query("photo", null, selection, selectionArgs, null, null, orderBy);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Photo photo = cursorToPhoto(cursor);
                if (photo != null && isFileValid(photo)) {
                    photos.add(photo);
                    Log.d(Photo.getTag(), "photo: " + photo);
                }
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
            return photos;
        }
        
        /**
         * Counts every row, including dirty pre-installs and rows whose files are invalid.
         */
        public synchronized int getCount() {
            int count = 0;
            String query = "SELECT COUNT(*) FROM photo";
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
            return count;
        }
        
        //查询上传的底片个数
        private int getUploadCount() {
            // This method is not synchronized; nextPage calls it while already holding the
            // manager's lock.
            int count = 0;
            String query = "SELECT COUNT(*) FROM photo" +
                    " WHERE source > " + SOURCE_PRE_INSTALL;
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
            return count;
        }
        
        /**
         * Counts pre-installed rows marked dirty, that is, the rows deleteDirtyPreInstallPhotos
         * would remove.
         */
        public synchronized int getDirtyPreInstallCount() {
            int count = 0;
            String query = "SELECT COUNT(*) FROM photo" +
                    " WHERE source = " + SOURCE_PRE_INSTALL +
                    " and dirty = " + PHOTO_DIRTY;
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
            return count;
        }
        
        /**
         * SQLite reads the limit "start , count" as skip start rows and return count rows; rows
         * with bad files are dropped after the limit, so the list can hold fewer than count items.
         */
        private List<Photo> filter(int start, int count) {
            List<Photo> photos = new ArrayList<>();
            String limit = new StringBuilder().append(start).append(" , ").append(count).toString();
            String selection = "source > ?";
            String selectionArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL)};
            String orderBy = "stored DESC";
            Cursor cursor = mDatabase.query("photo", null, selection, selectionArgs, null, null, orderBy, limit);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Photo photo = cursorToPhoto(cursor);
                if (photo != null && isFileValid(photo)) {
                    photos.add(photo);
                }
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
            return photos;
        }
        
        /**
         * A file passes only if it exists, is a regular file and is longer than 20 × 1024 = 20480
         * bytes; a file of exactly 20480 bytes fails.
         */
        private boolean isFileValid(Photo photo) {
            boolean isValid = true;
            File tmp = new File(photo.getPath());
            if (!tmp.exists() || !tmp.isFile() || tmp.length() <= 20 * 1024) {
                isValid = false;
            }
            if (!isValid) {
                Log.d(Photo.getTag(), "photo " + photo.getPath() + " is invalid.");
            }
            return isValid;
        }
        
        /**
         * Removes the uploaded row with the smallest _id but leaves its file on disk; it returns
         * true whenever the statement runs, even if no row matched.
         */
        public synchronized boolean deleteFirst() {
            boolean ret = false;
            String sql ="DELETE FROM photo WHERE _id IN "
                    + " (SELECT _id FROM photo WHERE source > 1 ORDER BY _id ASC "
                    + " LIMIT 1)";

            try {
                mDatabase.execSQL(sql);
                ret = true;
            }catch( Exception e ) {
                e.printStackTrace();
            }
            return ret;
        }
        
        /**
         * Removes every uploaded row but no files, and returns true whatever the deleted count is.
         */
        public synchronized boolean delete() {
            String whereClause = "source > ?";
            String whereArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL)};
            int num = mDatabase.delete("photo", whereClause, whereArgs);
            Log.d(Photo.getTag(), "delete photos num: " + num);
            return true;
        }
        
        /**
         * Removes the row and then its file; the result of File.delete is ignored, so true means
         * only that the SQL ran without throwing.
         */
        private synchronized boolean delete(Photo photo) {
            boolean ret = false;
            
            if (photo.getID() <= 0) {
                return ret;
            }
            try {
                String sql ="DELETE FROM photo WHERE _id = " + photo.getID();
                mDatabase.execSQL(sql);
                File file = new File(photo.getPath());
                if (file.exists()) {
                    file.delete();
                }
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }
        
        /**
         * Stops once count valid clean pre-installs have been collected, newest stored first; the
         * check comes after a row is handled, so a count of 0 or less can still return one photo.
         */
        public synchronized List<Photo> loadPreInstallPhotos(int count) {
            List<Photo> photos = new ArrayList<>();
            String selection = "source = ? and dirty = ?";
            String selectionArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL), String.valueOf(PHOTO_CLEAN)};
            String orderBy = "stored DESC";   //按照插入时间降序排序
            Cursor cursor = mDatabase.query("photo", null, selection, selectionArgs, null, null, orderBy);
            cursor.moveToFirst();
            int num = 0;    //记录读取的资源数量
            while (!cursor.isAfterLast()) {
                Photo photo = cursorToPhoto(cursor);
                if (photo != null && isFileValid(photo)) {
                    photos.add(photo);
                    num++;
                }
                cursor.moveToNext();
                if (num >= count) {
                    break;
                }
            }
            //make sure to close the cursor
            cursor.close();
            return photos;
        }
        
        /**
         * Returns all valid clean pre-installs, with no ORDER BY, so the row order is left to
         * SQLite.
         */
        public synchronized List<Photo> loadPreInstallPhotos() {
            List<Photo> photos = new ArrayList<>();
            String selection = "source = ? and dirty = ?";
            String selectionArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL), String.valueOf(PHOTO_CLEAN)};
            Cursor cursor = mDatabase.query("photo", null, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Photo photo = cursorToPhoto(cursor);
                if (photo != null && isFileValid(photo)) {
                    photos.add(photo);
                }
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
            return photos;
        }
        
        /**
         * Deletes every dirty pre-installed row together with its file, one at a time through
         * delete(Photo), and always returns true.
         */
        public synchronized boolean deleteDirtyPreInstallPhotos() {
            Log.d(Photo.getTag(), "deleteDirtyPreInstallPhotos() invoked");
            String selection = "source = ? and dirty = ?";
            String selectionArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL), String.valueOf(PHOTO_DIRTY)};
            Cursor cursor = mDatabase.query("photo", null, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Photo photo = cursorToPhoto(cursor);
                Log.d(Photo.getTag(), "delete dirty photo: " + photo);
                delete(photo);
                cursor.moveToNext();
            }
            cursor.close();
            return true;
        }
        
        /**
         * Holds the same rows and filter as all() but has no ORDER BY.
         */
        public synchronized List<Photo> getNotPreInstallPhotos() {
            List<Photo> photos = new ArrayList<>();
            String selection = "source > ?";
            String selectionArgs[] = new String[]{String.valueOf(SOURCE_PRE_INSTALL)};
            Cursor cursor = mDatabase.query("photo", null, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Photo photo = cursorToPhoto(cursor);
                if (photo != null && isFileValid(photo)) {
                    photos.add(photo);
                }
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
            return photos;
        }
        
        /**
         * getColumnIndex returns -1 for a missing column, so the getter that follows throws; the
         * exception is caught and null is returned, which the loaders skip.
         */
        private Photo cursorToPhoto(Cursor cursor) {
            Photo photo = null;
            try {
                photo = new Photo();
                photo.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                photo.setName(cursor.getString(cursor.getColumnIndex("name")));
                photo.setPath(cursor.getString(cursor.getColumnIndex("path")));
                photo.setLastModified(cursor.getLong(cursor.getColumnIndex("modified")));
                photo.setStoredTime(cursor.getLong(cursor.getColumnIndex("stored")));
                photo.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
                photo.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
                photo.setSource(cursor.getInt(cursor.getColumnIndex("source")));
                photo.setOriUrl(cursor.getString(cursor.getColumnIndex("ori")));
                photo.setBigUrl(cursor.getString(cursor.getColumnIndex("big")));
                photo.setSmallUrl(cursor.getString(cursor.getColumnIndex("small")));
                photo.setFrames(cursor.getInt(cursor.getColumnIndex("frames")));
                photo.setType(cursor.getString(cursor.getColumnIndex("type")));
                photo.setExifurl(cursor.getString(cursor.getColumnIndex("exifurl")));
                photo.setDirty(cursor.getInt(cursor.getColumnIndex("dirty")));
                return photo;
            } catch (Exception e) {
                e.printStackTrace();
                photo = null;
            }
            return photo;
        }
    }
}
