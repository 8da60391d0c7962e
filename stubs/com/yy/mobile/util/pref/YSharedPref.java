/** Stand-in for the host app's preference wrapper (com.yy.mobile.util.pref.YSharedPref) on Android SharedPreferences. */
package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

public class YSharedPref {
    protected final SharedPreferences mPref;

    public YSharedPref(SharedPreferences pref) {
        mPref = pref;
    }

    public boolean contain(String key) {
        return mPref.contains(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return mPref.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPref.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPref.getLong(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }
}
