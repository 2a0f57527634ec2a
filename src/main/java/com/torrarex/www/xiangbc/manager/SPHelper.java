/*
 * A single wrapper around one SharedPreferences file named by SPKeys.PERF_NAME_USER, opened with
 * mode 0 (MODE_PRIVATE). Each write opens an editor through doEdit, applies one change, and
 * commits it synchronously through doCommit. Reads go straight to the preferences, with defaults
 * of the empty string, 0 or false. Doubles are stored as strings and parsed back when read.
 */
package com.torrarex.www.xiangbc.manager;

import android.content.SharedPreferences;

import com.torrarex.www.xiangbc.app.App;

public class SPHelper {

    private static final String TAG = SPHelper.class.getSimpleName();
    /**
     * Created lazily by the first getInstance call, which needs App.getInstance to be ready.
     */
    private static SPHelper sInstance;

    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    /**
     * Starts false, so each write below is committed on its own.
     */
    private boolean mBulkUpdate = false;

    private SPHelper() {
        mPref = App.getInstance().getSharedPreferences(SPKeys.PERF_NAME_USER, 0);
    }

    public static SPHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelper();
        }
        return sInstance;
    }

    private void doEdit() {
        // Opens a new editor only when none is pending; otherwise the existing one is reused.
        if (!mBulkUpdate && mEditor == null) {
            mEditor = mPref.edit();
        }
    }

    private void doCommit() {
        if (!mBulkUpdate && mEditor != null) {
            // commit() writes synchronously and returns a status, which is ignored here. Clearing
            // mEditor makes the next write open a fresh editor.
            mEditor.commit();
            mEditor = null;
        }
    }

    /**
     * remove more than one key once time. Call the method will remove the speicial key & value synchronously
     */
    public void remove(String... keys) {
        // Passing zero keys still opens and commits an editor, with no changes.
        doEdit();
        for (String key : keys) {
            mEditor.remove(key);
        }
        doCommit();
    }

    public void clear() {
        doEdit();
        mEditor.clear();
        doCommit();
    }

    public void put(String key, String value) {
        doEdit();
        mEditor.putString(key, value);
        doCommit();
    }

    public void put(String key, int value) {
        doEdit();
        mEditor.putInt(key, value);
        doCommit();
    }

    public void put(String key, boolean value) {
        doEdit();
        mEditor.putBoolean(key, value);
        doCommit();
    }

    public void put(String key, double value) {
        doEdit();
        // Stored as a string, so put(key, 1.5) saves "1.5" for getDouble to parse.
        mEditor.putString(key, String.valueOf(value));
        doCommit();
    }

    public void put(String key, long value) {
        doEdit();
        mEditor.putLong(key, value);
        doCommit();
    }

    public String getString(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    public String getString(String key){
        return mPref.getString(key, "");
    }

    public int getInt(String key) {
        return mPref.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return mPref.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return mPref.getLong(key, 0l);
    }

    public long getLong(String key, long defaultValue) {
        return mPref.getLong(key, defaultValue);
    }

    public double getDouble(String key) {
        // The long literal 0l is widened to the double 0.0.
        return getDouble(key, 0l);
    }

    public double getDouble(String key, double defaultValue) {
        try {
            // A missing key parses the default's own string form. A stored string that isn't a
            // number returns the default through the catch.
            return Double.valueOf(mPref.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPref.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key){
        return mPref.getBoolean(key, false);
    }
}
