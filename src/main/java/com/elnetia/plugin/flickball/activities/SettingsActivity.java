/*
 * Settings screen with sound and vibration switches and an online help link. Each switch writes
 * its new state through GameDataStorage, then asks GameConfigs to reload the theme for this
 * activity. onResume copies the stored values back into the switches each time the screen comes
 * forward. The help link opens the HELP topic through Navigator.
 */
package com.elnetia.plugin.flickball.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.renvato.app.android.R;
import com.elnetia.plugin.flickball.widget.TitleLayout;

import com.velravio.aldaza.activities.BaseActivity;
import com.velravio.aldaza.storage.GameDataStorage;
import com.velravio.aldaza.utill.GameConfigs;

import di.Navigator;
import tp.HelpTopic;

public class SettingsActivity extends BaseActivity {

    private SwitchCompat switchSound;
    private SwitchCompat switchVibration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sg_ss_activity_settings);

        // setStatusBarColor only applies when the status bar is not translucent and the window
        // draws system bar backgrounds, so both flags are set first.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.statusbar_color));

        switchSound = findViewById(R.id.switch_sound);
        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setting is stored before reloadTheme runs, so anything that reads storage
                // during the reload sees the new value.
                GameDataStorage.setSoundToggle(isChecked, SettingsActivity.this);
                GameConfigs.getInstance().reloadTheme(SettingsActivity.this);
            }
        });

        switchVibration = findViewById(R.id.switch_vibration);
        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GameDataStorage.setVibrationToggle(isChecked, SettingsActivity.this);
                GameConfigs.getInstance().reloadTheme(SettingsActivity.this);
            }
        });

        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setup(this, getString(R.string.common_functions__settings));

        findViewById(R.id.tv_online_help)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openHelpTopic(SettingsActivity.this, HelpTopic.HELP);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listeners are already attached, so if a stored value differs from the switch's
        // current state, setChecked fires the listener and writes the value back and reloads the
        // theme again; if the values match, nothing fires.
        switchSound.setChecked(GameDataStorage.getSoundToggle(this));
        switchVibration.setChecked(GameDataStorage.getVibrationToggle(this));
    }
}
