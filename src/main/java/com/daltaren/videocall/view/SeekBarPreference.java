/*
 * Maps a SeekBar's zero-based progress onto stored values and back: value = min + progress * step,
 * and progress = (stored - min) / step. onBindView rebuilds the bar from the persisted int each
 * time the row is bound. A user drag is saved through setValue only after callChangeListener
 * approves it; if the listener refuses, the stored value and summary stay as they were.
 */
package com.daltaren.videocall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.daltaren.videocall.R;

/**
 * An int preference set with a SeekBar from app:min to android:max in steps of app:stepSize. The
 * value is stored under the preference's key and shown as its summary; the bar shows the stored value.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private final int min;
    private final int max;
    private final int step;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarPreference);
        min = a.getInt(R.styleable.SeekBarPreference_min, 0);
        // Raised to at least 1 so the divisions in onBindView never divide by zero.
        step = Math.max(1, a.getInt(R.styleable.SeekBarPreference_stepSize, 1));
        a.recycle();
        // max comes from the android namespace attribute instead of the styleable, and is 100 when
        // that attribute is absent.
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
        setLayoutResource(R.layout.seekbar_preference);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, min);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When nothing is restored the default comes from onGetDefaultValue, which falls back to
        // min when the XML default is missing.
        setValue(restorePersistedValue ? getPersistedInt(min) : (Integer) defaultValue);
    }

    public void setValue(int newValue) {
        // The summary is updated before persisting, so a rejected persist still shows the new
        // number.
        setSummary(String.valueOf(newValue));
        persistInt(newValue);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        // Detached first so the setMax and setProgress below don't reach onProgressChanged during
        // binding.
        seekBar.setOnSeekBarChangeListener(null);
        // With min 1, max 2000 and step 1 the bar spans 0..1999; a stored 1500 shows progress
        // 1499. A value between steps rounds down because of integer division.
        seekBar.setMax((max - min) / step);
        seekBar.setProgress((getPersistedInt(min) - min) / step);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, min 10, step 5 and progress 3 give 25. Changes made in code arrive with
        // fromUser false and are ignored.
        int newValue = min + progress * step;
        if (fromUser && callChangeListener(newValue)) {
            setValue(newValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
