/*
 * Loads the preference tree from R.xml.preferences and removes the default padding around its list
 * view, so rows reach the edges of the container the activity places it in.
 */
package com.daltaren.videocall.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaren.videocall.R;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            // The framework preference layout exposes its list under android.R.id.list, which is
            // where the padding is cleared.
            View lv = view.findViewById(android.R.id.list);
            lv.setPadding(0, 0, 0, 0);
        }

        return view;
    }
}
