/*
 * Builds the shoot-out's menu screen from a view binding and wires its buttons. Two buttons open
 * GameActivity, for a paid game or for practice according to the boolean given to createIntent,
 * and two open the plugin's rules and settings screens. Before the buttons are set up, the screen
 * name is recorded with VelraVioManager and GameConfigs reloads the theme for this activity. The
 * back button only finishes the screen.
 */
package com.velravio.aldaza.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elnetia.plugin.flickball.activities.IntroductionActivity;
import com.elnetia.plugin.flickball.activities.SettingsActivity;
import com.velravio.aggregator.R;
import com.velravio.aldaza.utill.GameConfigs;
import com.velravio.commons.constants.GameConstant;
import com.velravio.commons.VelraVioManager;
import com.velravio.sglibrary.databinding.SgSsActivityGameModeBinding;

/** The shoot-out's menu: play for money, practise, the rules, the settings. */
public class GameModeActivity extends BaseActivity {
    /**
     * Set in onCreate from the inflated layout and null before it.
     */
    private SgSsActivityGameModeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SgSsActivityGameModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VelraVioManager.getInstance().setScreenName(GameConstant.SCREEN_NAME_SPORTY_SOCCER);
        GameConfigs.getInstance().reloadTheme(this);
        binding.backButton.setOnClickListener(v -> finish());
        // applyStyle returns something the click listener can be chained onto. Play and practice
        // pass 2 as the first argument, while rules and settings pass 1.
        binding.btnPlay.getRoot().applyStyle(2, 100, getString(R.string.sg_sporty_soccer_real_money), -1)
                .setOnClickListener(v -> startActivity(GameActivity.createIntent(this, false)));
        binding.btnPractice.getRoot().applyStyle(2, 101, getString(R.string.sg_sporty_soccer_practice), -1)
                .setOnClickListener(v -> startActivity(GameActivity.createIntent(this, true)));
        binding.btnRules.getRoot().applyStyle(1, 101, getString(R.string.sporty_soccer__game_rules), -1)
                .setOnClickListener(v -> startActivity(new Intent(this, IntroductionActivity.class)));
        binding.btnSettings.getRoot().applyStyle(1, 101, getString(R.string.common_functions__settings), -1)
                .setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        // The no-win and tutorial-reset buttons exist in the layout but are hidden on this menu.
        binding.btnNoWin.getRoot().setVisibility(View.GONE);
        binding.btnTutorialReset.getRoot().setVisibility(View.GONE);
    }
}
