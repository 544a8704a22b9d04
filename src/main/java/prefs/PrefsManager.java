/*
 * Static get and put helpers over the one private preference file named by Constants.PREF_NAME.
 * Each call opens the file by name, and writes use apply(), which updates memory at once and
 * writes to disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltaren.videocall.utils.Constants;

/**
 * Flags and values kept in the app's preference file.
 */
public class PrefsManager {
    public static final String SEARCH_CLOSED = "search_closed";
    public static final String KEY_ANDROID_ID = "android_id";
    public static final String KEY_STATE = "state";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }
}
