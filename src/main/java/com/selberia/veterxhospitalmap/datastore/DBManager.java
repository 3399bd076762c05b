/*
 * Wraps one SQLite database behind a lazily created singleton that opens the connection for each
 * operation and closes it again afterwards. getInstance builds the manager on first use and
 * reopens the connection when an earlier call left it closed; openDB and closeDB switch the
 * isCloseDB flag that records this state. The insert, update, delete, count, select and execSQL
 * methods share one cycle: openDB, run the statement (the inserts and execSQL inside a
 * transaction), log and swallow any exception, then closeDB in finally. The query overloads differ
 * because they neither open nor close the database, and they return the live Cursor to the caller.
 */
package com.selberia.veterxhospitalmap.datastore;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selberia.veterxhospitalmap.global.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ParserError")
public class DBManager {
    private static final String TAG = "DBManager";

    private static DBManager instance = null;
    private Context context;
    /**
     * Set by closeDB and cleared by openDB. openDB rebuilds the helper and connection only while
     * this is true.
     */
    private boolean isCloseDB = false;

    /**
     * Static, so every DBManager shares one helper and connection; the constructor and openDB
     * overwrite both.
     */
    private static DBHelper openHelper = null;
    private static SQLiteDatabase sDB = null;

    /**
     * Opens the file named by Constants.DB.FILENAME at Constants.DB.DB_VERSION. onCreate creates
     * nothing, so no tables are made when the file is first created.
     */
    private class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context){
            super(context, Constants.DB.FILENAME, null, Constants.DB.DB_VERSION);
        }

        public void onCreate(SQLiteDatabase db){
        }

        /**
         * SQLiteOpenHelper calls this when the stored version is older than DB_VERSION; it logs
         * both version numbers before running its statement.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
            Log.d(TAG," [onUpgrade] : onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)");
            Log.d(TAG," [onUpgrade] oldVersion : "+oldVersion);
            Log.d(TAG," [onUpgrade] newVersion : "+newVersion);

            db.execSQL("DROP TABLE");
        }
    }

    /**
     * Opens a writable connection at once, so getWritableDatabase's SQLiteException escapes from
     * here if the file cannot be opened. isCloseDB starts false.
     */
    public DBManager(Context context){
        this.openHelper = new DBHelper(context);
        this.sDB = openHelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Does nothing if an instance already exists, and unlike getInstance it does not reopen a
     * closed connection.
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
    }

    /**
     * The Context from the first call is the one kept; later contexts are used only to reopen a
     * closed connection.
     */
    public static DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }

        if (instance.isCloseDB)
            instance.openDB(context);

        return instance;
    }

    /**
     * Returns true when the connection was already open as well as after a successful reopen; it
     * returns false only when reopening threw.
     */
    public boolean openDB(Context context) {
        boolean isSuccess = false;
        try {
            if (isCloseDB) {
                this.openHelper = new DBHelper(context);
                this.sDB = openHelper.getWritableDatabase();
                isCloseDB = false;
            }
            isSuccess = true;
        } catch (SQLiteException e) {
            Log.e(TAG," [openDB] open error : "+e.getMessage());
        }
        return isSuccess;
    }

    /**
     * Sets the flag even when helper or connection is null, so the next openDB always rebuilds
     * both.
     */
    public void closeDB(){
        if(openHelper != null){
            openHelper.close();
        }
        if(sDB != null){
            sDB.close();
        }
        isCloseDB = true;
    }

    /**
     * After any data method this reference points to a connection that closeDB has already closed.
     */
    public SQLiteDatabase getDB(){
        if (sDB != null)
            return sDB;
        else
            return null;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports failure or an exception is
     * caught.
     */
    public long insert(String tableName,ContentValues contentValues){
        long affectCount = -1;
        try{
            openDB(context);
            sDB.beginTransaction();
            affectCount = sDB.insert(tableName, null, contentValues);
            sDB.setTransactionSuccessful();
        }catch(Exception e){
            Log.e(TAG," [insert] Exception error : "+e.toString());
        }finally{
            sDB.endTransaction();
            closeDB();
        }
        return affectCount;
    }

    /**
     * All rows are inserted inside one transaction and committed together. Returns the last
     * row's id, or -1 if that insert failed or the call threw.
     */
    public long insert(String tableName,ContentValues[] contentValues){
        long affectCount = -1;
        try{
            openDB(context);
            sDB.beginTransaction();
            // With an empty array nothing is inserted and the method returns the initial -1.
            for(int i=0; i < contentValues.length; i++){
                affectCount = sDB.insert(tableName, null, contentValues[i]);
            }
            sDB.setTransactionSuccessful();
        }catch(Exception e){
            Log.e(TAG," [insert2] Exception error : "+e.toString());
        }finally{
            sDB.endTransaction();
            closeDB();
        }
        return affectCount;
    }

    /**
     * Same as the array overload: one transaction, last row id returned, and -1 for an empty list.
     */
    public long insert(String tableName,ArrayList<ContentValues> contentValues){
        long affectCount = -1;
        try{
            openDB(context);
            sDB.beginTransaction();
            for(int i=0; i < contentValues.size(); i++){
                affectCount = sDB.insert(tableName, null, contentValues.get(i));
            }
            sDB.setTransactionSuccessful();
        }catch(Exception e){
            Log.e(TAG," [insert3] Exception error : "+e.toString());
        }finally{
            sDB.endTransaction();
            closeDB();
        }
        return affectCount;
    }

    /**
     * A null condition updates every row of the table.
     */
    public int update(String tableName,ContentValues contentValues){
        return update(tableName,contentValues,null);
    }

    /**
     * condition is raw WHERE text with no bound arguments, so any values must be written into it
     * (see escape). Returns the number of changed rows, or 0 on failure.
     */
    public int update(String tableName,ContentValues contentValues,String condition){
        int affectCount = 0;
        try{
            openDB(context);
            affectCount = sDB.update(tableName, contentValues, condition, null);
        }catch(Exception e){
            Log.e(TAG," [update] Exception error : "+e.toString());
        }finally{
            closeDB();
        }
        return affectCount;
    }

    /**
     * A null condition removes every row and returns how many were deleted; 0 is returned on
     * failure.
     */
    public int delete(String tableName, String condition){
        int affectCount = 0;
        try{
            openDB(context);
            affectCount = sDB.delete(tableName, condition, null);
        }catch(Exception e){
            Log.e(TAG," [delete] Exception error : "+e.toString());
        }finally{
            closeDB();
        }
        return affectCount;
    }

    public int deleteAll(String tableName){
        return delete(tableName, null);
    }

    /**
     * With isDistinct, identical rows count once. The count comes from getCount().
     */
    public int selectCount(boolean isDistinct,String tableName){
        // Stays 0 when the query throws, so failure and an empty table look the same.
        int count = 0;
        Cursor cursor = null;

        try{
            openDB(context);
            cursor = sDB.query(isDistinct, tableName, new String[] { "*" }, null, null, null, null, null, null);

            if(cursor != null){
                cursor.moveToFirst();
                count = cursor.getCount();
            }
        }catch(Exception e){
            Log.e(TAG," [selectCount] Exception error : "+e.toString());
        }finally{
            if(cursor != null){
                cursor.close();
            }
            closeDB();
        }
        return count;
    }

    /**
     * whereStmt is a raw WHERE clause, passed on as it is.
     */
    public int selectCount(boolean isDistinct,String tableName, String whereStmt){
        // A null whereStmt counts every row, exactly like the two-argument overload.
        int count = 0;
        Cursor cursor = null;

        try{
            openDB(context);
            cursor = sDB.query(isDistinct, tableName, new String[] { "*" }, whereStmt, null, null, null, null, null);

            if(cursor != null){
                cursor.moveToFirst();
                count = cursor.getCount();
            }
        }catch(Exception e){
            Log.e(TAG," [selectCount2] Exception error : "+e.toString());
        }finally{
            if(cursor != null){
                cursor.close();
            }
            closeDB();
        }
        return count;
    }

    public ArrayList<Map<String,String>> selectAll(boolean isDistinct,String tableName){
        return select(isDistinct, tableName, new String[]{"*"}, null, null);
    }

    public ArrayList<Map<String,String>> select(boolean isDistinct,String tableName,String[] columns){
        return select(isDistinct, tableName, columns, null, null);
    }

    public ArrayList<Map<String,String>> select(boolean isDistinct,String tableName,String[] columns,String whereStmt){
        return select(isDistinct, tableName, columns, whereStmt, null);
    }

    /**
     * Builds one HashMap per row from column name to getString text; SQL NULL becomes a null
     * value. If an exception occurs partway, the rows already read are returned, and an empty list
     * means no rows or a failed query.
     */
    public ArrayList<Map<String,String>> select(boolean isDistinct,String tableName,String[] columns,String whereStmt,String orderByStmt){
        Cursor cursor = null;
        ArrayList<Map<String,String>> resultList = new ArrayList<Map<String,String>>();
        Map<String,String> data;
        try{
            openDB(context);
            cursor = sDB.query(isDistinct, tableName, columns, whereStmt, null, null, null, orderByStmt, null);
            if(cursor != null){
                cursor.moveToFirst();
                // Needed because the do-while reads a row before testing, which would fail on an
                // empty cursor.
                if(cursor.getCount()>0){
                    do{
                        data = new HashMap<String, String>();
                        // If two result columns share a name, the later column overwrites the
                        // earlier one in the map.
                        for(int i=0; i < cursor.getColumnCount(); i++){
                            data.put(cursor.getColumnName(i), cursor.getString(i));
                        }
                        resultList.add(data);
                    }while(cursor.moveToNext());
                }
            }
        }catch(Exception e){
            Log.e(TAG," [select] Exception error : "+e.toString());
        }finally{
            if(cursor != null){
                cursor.close();
            }
            closeDB();
        }
        return resultList;
    }

    /**
     * Runs a single statement in a transaction. Errors are only logged, so the caller is not told
     * whether it ran.
     */
    public void execSQL(String query){
        try{
            openDB(context);
            sDB.beginTransaction();
            sDB.execSQL(query);
            sDB.setTransactionSuccessful();
        }catch(Exception e){
            Log.e(TAG," [execSQL] Exception error : "+e.toString());
        }finally{
            sDB.endTransaction();
            closeDB();
        }
    }

    public Cursor query(String tableName, String[] columns, String whereStmt, String orderBy){
        return query(tableName, columns, whereStmt, null, null, null, orderBy);
    }

    public Cursor query(String tableName, String[] columns, String whereStmt){
        return query(tableName, columns, whereStmt, null, null, null, null);
    }

    /**
     * Uses sDB as it stands without calling openDB, so the connection must already be open, as it
     * is straight after getInstance. Returns null on error, and the caller must close the Cursor.
     */
    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
        Cursor cursor = null;
        try{
            sDB.beginTransaction();
            cursor = sDB.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
            sDB.setTransactionSuccessful();
        }catch(Exception e){
            Log.e(TAG," [query] Exception error : "+e.toString());
        }finally{
            sDB.endTransaction();
        }
        return cursor;
    }

    /**
     * Doubles single quotes for use inside a quoted SQL literal: O'Neil becomes O''Neil. null
     * becomes "".
     */
    public String escape(String whereStmt){
        if (whereStmt == null)
            return "";
        else
           return whereStmt.replace("'","''");
    }
}
