package com.mivaro.mobile.ebuy.snsdk.database;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The SDK's key-value store, one SharedPreferences file of the application. Objects are stored
 * Java-serialized in Base64.
 */
public class SuningSP {

    private static final String TAG = "SuningSP";

    private static final String SP_NAME = "suning_sp";

    private static SuningSP sInstance;

    private final SharedPreferences mPreferences;

    private SuningSP(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SuningSP getInstance() {
        if (sInstance == null) {
            sInstance = new SuningSP(ActivityThread.currentApplication());
        }
        return sInstance;
    }

    public String getPreferencesVal(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getPreferencesVal(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getPreferencesVal(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public float getPreferencesVal(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    public boolean getPreferencesVal(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putPreferencesVal(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putPreferencesVal(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putPreferencesVal(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putPreferencesVal(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public void putPreferencesVal(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void removeSP(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            removeSP(key);
            return;
        }
        if (!(value instanceof Serializable)) {
            SuningLog.e(TAG, "putObject: not serializable " + value.getClass().getName());
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            putPreferencesVal(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    public Object getObject(String key) {
        String stored = mPreferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            return null;
        }
    }
}
