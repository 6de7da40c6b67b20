package common;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContextProvider;

/**
 * The analytics SDK's settings, kept in the app's shared preferences. Static calls work on the
 * one store; getInstance() and store() hand out that same store for the int accessors.
 */
public final class KeyValueStore {
    private static final String PREFS_NAME = "analytics_store";
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private static SharedPreferences prefs;

    private KeyValueStore() {
    }

    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            init(AppContextProvider.getContext());
        }
        return prefs;
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public static KeyValueStore store() {
        return INSTANCE;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(long value, String key) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean hasKey(String key) {
        return prefs().contains(key);
    }

    /** Marks [key] as done; hasKey is true from then on. */
    public static void putFlag(String key) {
        prefs().edit().putBoolean(key, true).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void putInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(int defValue, String key) {
        return prefs().getInt(key, defValue);
    }
}
