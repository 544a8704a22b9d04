/*
 * Collects a nickname and gender, then hands off to SearchActivity through the same ad chain used
 * on the other screens. The first Start press ever only shows a rating dialog, because isFirstTime
 * flips a stored flag. Later presses check runtime permissions on Android M and up and then call
 * startSearch, which validates the name and network, saves the profile to shared preferences and
 * opens search. A denied permission or a failed login result sets the button clickable again and
 * shows an alert through App. A back press returns to AgeActivity.
 */
package com.daltaren.videocall.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;
import com.daltaren.videocall.utils.Constants;
import com.wang.avi.AVLoadingIndicatorView;

import ads.InterstitialAdHelper;
import ads.NativeAdHelper;
import ads.BannerAdHelper;

import adloaders.BannerAdLoader;

import com.blankj.utilcode.util.KeyboardUtils;

import prefs.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    ImageView maleIcon, femaleIcon;
    LinearLayout maleOption, femaleOption,startButton;
    RadioGroup genderGroup;
    RadioButton maleRadio, femaleRadio;
    /**
     * 1 means male and 0 means female, matching selectMale and selectFemale; male is the starting
     * value.
     */
    int gender = 1;
    private String androidId;
    /**
     * Static, so its value is shared across instances and can be read without a reference to this
     * activity; onCreate sets it to true.
     */
    public static boolean isActive;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    AVLoadingIndicatorView loadingIndicator;
    private EditText nameInput;
    RelativeLayout formLayout;

    /**
     * Opens the store listing for this package. If no app can handle the link, the exception is
     * caught and a toast is shown instead.
     */
    private void openPlayStore() {
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(LoginActivity.this, " unable to find playstore app", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Keeps the two radios, the gender code and both icon backgrounds in step. The option row and
     * the radio both call this method, so either tap gives the same state.
     */
    private void selectMale() {
        maleRadio.setChecked(true);
        femaleRadio.setChecked(false);
        gender = 1;
        maleIcon.setBackgroundDrawable(ContextCompat.getDrawable(LoginActivity.this, R.drawable.malepress));
        femaleIcon.setBackgroundDrawable(ContextCompat.getDrawable(LoginActivity.this, R.drawable.femaleunpress));

    }

    /**
     * Uses the same ad priority as the other screens: interstitial, then App's ad, then native ad,
     * then a plain start. This activity is not finished here.
     */
    private void openSearch() {
        Intent intent = new Intent(LoginActivity.this, SearchActivity.class);
        if (App.isAdEnabled()) {
            if (InterstitialAdHelper.isAdReady()) {
                InterstitialAdHelper.showAdAndStart(LoginActivity.this, intent, true);
            } else if (App.isAdReady()) {
                App.showAdAndStart(LoginActivity.this, intent, true);
            } else if (NativeAdHelper.isAdReady(LoginActivity.this)) {
                NativeAdHelper.showAdAndStart(LoginActivity.this, intent, true);
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }


    /**
     * Static so it can be called without an activity; a null context falls back to the application
     * instance. The profile goes to the Constants.PREF_NAME file, not to the per-activity
     * preferences used by isFirstTime, and apply writes it asynchronously.
     */
    public static void saveProfile(Context _context, int _gender, String _name) {
        if (_context == null) {
            _context = App.getInstance();
        }
        SharedPreferences sp = _context.getSharedPreferences(Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(Constants.genderKey, _gender);
        editor.putString(Constants.nameKey, _name);
        editor.apply();
    }

    /**
     * Collects only the permissions not yet granted and requests them together under code 30,
     * which onRequestPermissionsResult matches. Returns true only when all three are already held;
     * otherwise the flow continues in the result callback.
     */
    private boolean checkPermissions() {
        int res = 0;
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
        };

        List<String> list = new ArrayList<>();
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(LoginActivity.this, perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                list.add(perms);
            }
        }

        if (!list.isEmpty()) {
            // The request holds only the missing permissions, so the result can carry one, two or
            // three entries.
            ActivityCompat.requestPermissions(LoginActivity.this, list.toArray(new String[list.size()]), 30);
            return false;
        }

        return true;
    }

    /**
     * Mirror of selectMale, setting gender code 0 and swapping the pressed and unpressed icons.
     */
    private void selectFemale() {
        femaleRadio.setChecked(true);
        maleRadio.setChecked(false);
        gender = 0;
        femaleIcon.setBackgroundDrawable(ContextCompat.getDrawable(LoginActivity.this, R.drawable.femalepress));
        maleIcon.setBackgroundDrawable(ContextCompat.getDrawable(LoginActivity.this, R.drawable.maleunpress));
    }

    /**
     * Closes the soft keyboard attached to the name field before the screen switches to the
     * loading state.
     */
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(nameInput);

    }

    /**
     * Lint flags reading ANDROID_ID as a hardware identifier. The value is written to
     * PrefsManager on every call.
     */
    @SuppressLint("HardwareIds")
    private void initValues() {
        loadingIndicator = findViewById(R.id.aviMain);
        formLayout = findViewById(R.id.formLayout);
        nameInput = findViewById(R.id.nameEditText);
        startButton = findViewById(R.id.startButton);
        startButton.setClickable(true);
        genderGroup = findViewById(R.id.genderRadio);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        PrefsManager.putString(PrefsManager.KEY_ANDROID_ID, androidId, LoginActivity.this);
        maleOption = findViewById(R.id.maleOption);
        maleIcon = findViewById(R.id.maleIcon);
        maleRadio = findViewById(R.id.maleRadio);
        femaleOption = findViewById(R.id.femaleOption);
        femaleIcon = findViewById(R.id.femaleIcon);
        femaleRadio = findViewById(R.id.femaleRadio);

        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMale();
            }
        });

        maleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMale();
            }
        });

        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFemale();
            }
        });

        femaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFemale();
            }
        });

        // On the very first press the rating dialog is shown and no search starts, so the user
        // must press again. Below Android M, permissions are granted at install time, so no
        // runtime check is made.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFirstTime()) {
                    showRatingDialog();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        startSearch();
                    } else {
                        if (checkPermissions()) {
                            startSearch();
                        }
                    }
                }

            }
        });
        // Settings opens on top of this screen without going through the ad chain.
        findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, VideoSettingsActivity.class));
            }
        });

        TextView agreement_link = findViewById(R.id.agreement_link);
        // The rules text is set in code, replacing any text the layout gives the link.
        agreement_link.setText("By using this video chat you agree with our rules. Rules violators will be banned. Try to keep your face visible in camera frame.");
        agreement_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, TermsAndConditionActivity.class));
            }
        });
    }

    /**
     * Reads the flag from this activity's own preferences. The first call returns true and stores
     * false, so every later call returns false. Because the call has this side effect, each press
     * should call it only once.
     */
    public boolean isFirstTime() {
        boolean firstTime = prefs.getBoolean("firstTime", true);
        if (firstTime) {

            prefsEditor.putBoolean("firstTime", false);
            prefsEditor.commit();
            prefsEditor.apply();
            return true;
        } else {
            return false;
        }
    }

    void startSearch() {
        // A blank or whitespace-only name stops here with an alert, and the saved name is trimmed
        // the same way.
        if (nameInput.getText().toString().trim().equals("")) {
            startButton.setClickable(true);
            App.getInstance().showAlert(LoginActivity.this, "Username Required", "Please enter username or nickname to meet the strangers.");
        } else {
            if (!Constants.isInternetConnected(LoginActivity.this)) {
                startButton.setClickable(true);
                App.getInstance().showAlert(LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
            } else {
                // Hiding the form and showing the spinner before openSearch gives feedback while
                // an ad or the next screen loads. onActivityResult brings the form back on
                // failure.
                formLayout.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.VISIBLE);
                hideKeyboard();
                saveProfile(LoginActivity.this, gender, nameInput.getText().toString().trim());
                openSearch();
            }
        }
    }

    /**
     * The rating is cast to int, so a half-star value like 3.5 counts as 3. Zero keeps the dialog
     * open with a toast and a vibration, 1 to 3 just close it, and 4 or 5 close it and open the
     * store.
     */
    public void showRatingDialog() {

        final Dialog dialog = new Dialog(LoginActivity.this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_ratting);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView closeDialog = dialog.findViewById(R.id.close_dialog);
        final ImageView submit_rating = dialog.findViewById(R.id.submit_rating);
        final RatingBar ratting = dialog.findViewById(R.id.rating);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submit_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int rate = (int) ratting.getRating();

                if(rate == 0){
                    Toast.makeText(getApplicationContext(), "Please give rate...", Toast.LENGTH_LONG).show();
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 50, 50, 50, 50, 100}, -1);
                }else if (rate == 1 || rate == 2 || rate == 3) {
                    dialog.dismiss();
                } else if (rate == 4 || rate == 5) {
                    dialog.dismiss();
                    openPlayStore();
                }

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is handled. A false or missing login_result extra brings the form
        // back and shows a retry alert.
        if (resultCode == 1002) {
            boolean success = data.getBooleanExtra("login_result", false);
            if (!success) {
                formLayout.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.GONE);
                startButton.setClickable(true);
                App.getInstance().showAlert(LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }


    @Override
    public void onBackPressed() {
        // finish() runs only on the no-ad branches; the ad branches hand the intent to the helper
        // instead.
        Intent intent = new Intent(LoginActivity.this, AgeActivity.class);
        if (App.isAdEnabled()) {
            if (InterstitialAdHelper.isAdReady()) {
                InterstitialAdHelper.showAdAndStart(LoginActivity.this, intent, true);
            } else if (App.isAdReady()) {
                App.showAdAndStart(LoginActivity.this, intent, true);
            } else if (NativeAdHelper.isAdReady(LoginActivity.this)) {
                NativeAdHelper.showAdAndStart(LoginActivity.this, intent, true);
            } else {
                startActivity(intent);
                finish();
            }
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView; here it also comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // getPreferences gives a file private to this activity; the only key read from it in this
        // class is firstTime.
        prefs = getPreferences(MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // KEY_STATE is reset to false each time this screen is created.
        PrefsManager.putBoolean(PrefsManager.KEY_STATE, false, this);

        LinearLayout adContainer = findViewById(R.id.bannerContainer);
        new BannerAdLoader(this, adContainer, null).loadAd();
        new BannerAdHelper(this).loadAd();
        initValues();
        LoginActivity.isActive = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 30) {
            // grantResults follows the order of the requested array, which held only the missing
            // permissions. Every entry present must be granted: with three entries all three, with
            // two both, with one that one. Any denial shows the alert, and an empty result just
            // sets the button clickable again. For example, if only RECORD_AUDIO was missing and
            // it is granted, the length is 1 and startSearch runs.
            if (grantResults.length > 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        startSearch();
                    } else {
                        App.getInstance().showAlert(LoginActivity.this, getString(R.string.permission), getString(R.string.permissions_denied_explanation));
                        startButton.setClickable(true);
                    }
                } else {
                    App.getInstance().showAlert(LoginActivity.this, getString(R.string.permission), getString(R.string.permissions_denied_explanation));
                    startButton.setClickable(true);
                }
            } else if (grantResults.length > 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        startSearch();
                    } else {
                        App.getInstance().showAlert(LoginActivity.this, getString(R.string.permission), getString(R.string.permissions_denied_explanation));
                        startButton.setClickable(true);
                    }
                } else {
                    App.getInstance().showAlert(LoginActivity.this, getString(R.string.permission), getString(R.string.permissions_denied_explanation));
                    startButton.setClickable(true);
                }
            } else if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startSearch();
                } else {
                    App.getInstance().showAlert(LoginActivity.this, getString(R.string.permission), getString(R.string.permissions_denied_explanation));
                    startButton.setClickable(true);
                }
            } else{
                startButton.setClickable(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
