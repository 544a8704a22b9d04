/*
 * Shows the video settings screen: a full-screen activity with a toolbar that hosts
 * SettingsFragment. It checks the start bitrate preference whenever it changes. The activity
 * listens to the fragment's SharedPreferences only between onResume and onPause. An out-of-range
 * bitrate is overwritten with the default from resources, and the preference row is refreshed to
 * match. Values 1 to 2000 pass untouched.
 */
package com.daltaren.videocall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.daltaren.videocall.R;
import com.daltaren.videocall.fragments.SettingsFragment;
import com.daltaren.videocall.view.SeekBarPreference;

import messages.MessageUtil;

/**
 * Hosts the preference fragment and watches the start bitrate key, resetting bitrates outside the
 * accepted range.
 */
public class VideoSettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created in onCreate and used by the listener methods to find preference rows and their
     * SharedPreferences, so those methods rely on onCreate having run.
     */
    private SettingsFragment settingsFragment;

    /**
     * Read from resources in onCreate; onSharedPreferenceChanged compares each incoming key
     * against it.
     */
    private String startBitrateKey ;

    LinearLayout contentLayout;

    /**
     * Writing the key fires onSharedPreferenceChanged again while the listener is registered. The
     * default bitrate must lie between 1 and 2000, or the reset repeats. The resource must also
     * parse as an int.
     */
    private void resetToDefault(SharedPreferences pref)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(startBitrateKey,Integer.parseInt(getString(R.string.pref_startbitratevalue_default)));
        editor.apply();
        updatePreferenceSummary(pref,startBitrateKey);
    }



    /**
     * Static entry point so callers need only a Context, not knowledge of this class's intent
     * setup.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, VideoSettingsActivity.class));
    }

    /**
     * Refreshes the on-screen row after a value is written behind its back. Text preferences get
     * their text replaced, and seek bars show the stored int as the summary (0 if absent). Any
     * other row shows the stored string.
     */
    private void updatePreferenceSummary(SharedPreferences sharedPreferences, String key){
        Preference preference = settingsFragment.findPreference(key);
        if(preference instanceof EditTextPreference){
            ((EditTextPreference) preference).setText(sharedPreferences.getString(key,""));
        }else if(preference instanceof SeekBarPreference){
            preference.setSummary(String.valueOf(sharedPreferences.getInt(key,0)));
        }else {
            preference.setSummary(sharedPreferences.getString(key,""));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this precedes both
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_settings);
        contentLayout = findViewById(R.id.linearAds);

        settingsFragment = new SettingsFragment();
        // The fragment replaces whatever is in R.id.container, so a recreated activity does not
        // stack a second settings list.
        getFragmentManager().beginTransaction().replace(R.id.container, settingsFragment).commit();



        startBitrateKey = getString(R.string.pref_startbitratevalue_key);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle(getString(R.string.video_settings));

        // The toolbar arrow follows the same path as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the listener is held only while the screen is
        // in front.
        settingsFragment.getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingsFragment.getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {


        if(key.equals(startBitrateKey))
        {
            // Zero or values above 2000 are replaced by the default bitrate
            int bitrate = pref.getInt(startBitrateKey,Integer.parseInt(getString(R.string.pref_startbitratevalue_default)));
            // Only 0 and bitrates above 2000 are reset. Bitrates from 1 to 2000 and negative bitrates
            // are kept, and only the upper-limit case shows a message.
            if(bitrate == 0)
                resetToDefault(pref);
            else if(bitrate > 2000)
            {
                // Example: entering 2500 shows the max_value message and writes the default. The
                // write fires this method again with the default, which falls through both checks.
                MessageUtil.show(getString(R.string.max_value));
                resetToDefault(pref);
            }

        }




    }
}
