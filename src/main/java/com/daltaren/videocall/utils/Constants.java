/*
 * Holds app-wide static state and helpers shared across screens: mutable flags and values,
 * SharedPreferences key names, and readers and writers for the PREF_NAME file. It also provides
 * network checks, an intent-handler check and a privacy-policy dialog. Preference helpers accept a
 * null Context and fall back to App.getContext(). Class initialization loads a native library that
 * backs the two URL methods. It also reads the app context for storeUrl, so App must be set up
 * before this class is first touched.
 */
package com.daltaren.videocall.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;
import com.daltaren.videocall.retromodel.RegisterModel;

import java.util.ArrayList;
import java.util.Random;

public class Constants {
    public static String recentUserId = null;
    public static boolean loggingEnabled = true;
    /**
     * Static fields initialize in textual order when the class is first used, so App.getContext()
     * must already return a context here.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=" + App.getContext().getPackageName();
    public static int adCount = 0;

    public static int sessionCount = 0;
    public static String videoLink = "";
    public static boolean debugFlag = false;
    public static boolean premiumFlag = false;
    public static RegisterModel registerModel;
    public static String PREF_NAME = "PREF_VIDEO";
    public static String audioModeKey = "audio_mode";

    public static String nameKey = "name";

    public static String genderKey = "gender";

    public static ArrayList<String> emojiList = new ArrayList<>();

    public static String emojiCountKey = "emji_count";

    public static String isLoadedKey = "isLoaded";

    public static String isFirstKey = "is_first";
    public static int modeValue = 1;

    public static boolean readyFlag = false;


    static {

        // Runs when the class is first used, before any native method can be called. If the
        // library cannot be found, class initialization fails and every member of this class
        // becomes unusable.
        System.loadLibrary("native-lib");
    }

    public static String blockMessage = "";


    /**
     * Implemented in the native library loaded above; the Java side only declares the signature.
     */
    public native static String baseAppUrl();

    public native static String getSocketUrl();

    public static String getAndroidId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static int getEmojiCount(Context context) {

        Context mContext;
        // A null context is replaced by the application context, so callers without an Activity
        // can still read preferences.
        if (context == null)
            mContext = App.getContext();
        else
            mContext = context;

        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME
                , Context.MODE_PRIVATE);

        // Returns 5 until a count has been stored under emojiCountKey.
        return pref.getInt(emojiCountKey, 5);
    }

    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // The result ranges from min up to max - 1, e.g. randomInt(1, 5) gives 1, 2, 3 or 4. max
        // must be greater than min, or nextInt throws.
        return rand.nextInt(max - min) + min;
    }

    public static String getUserName(Context context) {
        Context mContext;
        if (context == null)
            mContext = App.getContext();
        else
            mContext = context;

        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME
                , Context.MODE_PRIVATE);
        // Returns "No Name" until a name has been saved.
        return pref.getString(nameKey, "No Name");

    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // True when at least one activity can take the intent with default matching, which lets
        // callers avoid the exception thrown when nothing can handle it.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is still connecting also counts as available here, so a true result does
        // not mean data can flow yet.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
    public static boolean isFirstLaunch(Context context)
    {
        Context mContext;
        if (context == null)
            mContext = App.getContext();
        else
            mContext = context;

        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME
                , Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first launch until setFirstLaunch stores
        // false.
        return pref.getBoolean(isFirstKey, true);
    }

    public static void setFirstLaunch(Context context,boolean val)
    {
        Context mContext;
        if (context == null)
            mContext = App.getContext();
        else
            mContext = context;

        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME
                , Context.MODE_PRIVATE);

        // apply() writes in the background, but the in-memory value is updated at once, so an
        // immediate isFirstLaunch sees the new value.
        pref.edit().putBoolean(isFirstKey,val).apply();
    }

    public static boolean isInternetConnected(Context context) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public static boolean isAudioMode(Context context) {


        Context mContext;
        if (context == null)
            mContext = App.getContext();
        else
            mContext = context;

        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME
                , Context.MODE_PRIVATE);

        // Audio mode is on by default when nothing has been stored.
        return pref.getBoolean(audioModeKey, true);

    }

    public static void showPrivacyPolicy(Context context) {

        // The dialog is not cancelable, so only the ACCEPT button closes it. Back and outside taps
        // are ignored.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Privacy Policy");
        alertDialogBuilder.setCancelable(false);
        final WebView wv = new WebView(context);
        // The page address comes from the privacy_policy string resource, read through the App
        // instance rather than the passed context.
        wv.loadUrl(App.getInstance().getString(R.string.privacy_policy));
        wv.setWebViewClient(new WebViewClient() {
            // Newer platforms call the request overload and older ones the string overload; both
            // reload the link in the same WebView so navigation stays inside the dialog.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                view.loadUrl(req.getUrl().toString());
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        alertDialogBuilder.setView(wv);
        alertDialogBuilder.setPositiveButton("ACCEPT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();

    }
}
