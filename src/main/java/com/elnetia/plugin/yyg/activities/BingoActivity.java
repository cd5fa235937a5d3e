/*
 * Hosts the bingo screen: a back button, a balance line and a BingoFragment placed in the frame
 * container. The balance text is rebuilt by updateBalanceText whenever account info is reported
 * through IGetAccountInfo. It shows the formatted amount only when the cached assets belong to the
 * current account.
 */
package com.elnetia.plugin.yyg.activities;

import android.accounts.Account;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvato.app.android.R;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.service.AssetsInfo;
import com.elnetia.android.service.IGetAccountInfo;

import cc.ConfigFlags;

import di.AmountFormatter;

import bingo.BingoFragment;

import com.elnetia.android.activity.BaseActivity2;

public class BingoActivity extends BaseActivity2 implements View.OnClickListener, IGetAccountInfo {

    private TextView balanceText;
    private Fragment contentFragment;

    /**
     * Requires onCreate to have run first, since balanceText is looked up there.
     */
    public void updateBalanceText() {
        Account account = AccountHelper.getInstance().getAccount();

        if (account == null) {
            balanceText.setVisibility(View.GONE);
        } else {
            balanceText.setVisibility(View.VISIBLE);
            AssetsInfo info = AccountHelper.getInstance().getAssetsInfo();
            // Assets cached for a different account are not shown; the line falls back to "--"
            // until matching info arrives.
            if (info != null && account.equals(info.account)) {
                balanceText.setText(ConfigFlags.getCurrencySymbol() + " " + AmountFormatter.format(info.balance));
            } else {
                balanceText.setText("--");
            }
        }
    }

    @Override
    public void onAccountInfoUpdate(AssetsInfo info) {
        updateBalanceText();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_icon) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yyg_activity_bingo);

        findViewById(R.id.back_icon).setOnClickListener(this);

        balanceText = findViewById(R.id.balance);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy; contentFragment stays null
        // in that case.
        if (savedInstanceState == null) {
            contentFragment = new BingoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, contentFragment)
                    .commit();
        }
    }
}
