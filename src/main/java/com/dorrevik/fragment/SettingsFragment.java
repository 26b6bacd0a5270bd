/*
 * Shows two checkboxes for system and activity messages, loaded from the private preferences file
 * dcn_settings. They are written back only when confirm is pressed, which also finishes the
 * activity. Leaving any other way discards the changes.
 */
package com.dorrevik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dorrevik.util.R;

/**
 * Whether to receive system and activity messages, kept in SharedPreferences.
 */
public class SettingsFragment extends BaseFragment {
    private static final String PREFS = "dcn_settings";
    private static final String KEY_SYS_MSG = "sys_msg";
    private static final String KEY_ACT_MSG = "act_msg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcn_float_menu_settings, container, false);
        final SharedPreferences prefs = getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final CheckBox sysMsg = view.findViewById(R.id.dcn_float_settings_sys_msg_checkbox);
        final CheckBox actMsg = view.findViewById(R.id.dcn_float_settings_act_msg_checkbox);
        // Both default to true, so the first time the screen opens both boxes are checked.
        sysMsg.setChecked(prefs.getBoolean(KEY_SYS_MSG, true));
        actMsg.setChecked(prefs.getBoolean(KEY_ACT_MSG, true));
        view.findViewById(R.id.dcn_float_settings_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the values are stored before finish and a screen
                // opened right after reads them back.
                prefs.edit()
                        .putBoolean(KEY_SYS_MSG, sysMsg.isChecked())
                        .putBoolean(KEY_ACT_MSG, actMsg.isChecked())
                        .commit();
                getActivity().finish();
            }
        });
        return view;
    }
}
