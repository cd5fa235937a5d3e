/*
 * Hosts a one-off promotion dialog for simulated games on an otherwise empty activity, and ends
 * the activity whenever the dialog goes away. The try button turns on simulation through
 * OutcomeTagUtils and opens JalvedorActivity, but only when SimShareData reports the simulation as
 * active. The back button just closes the dialog and the activity. finish is overridden so that
 * every exit fades out.
 */
package com.elnetia.plugin.elmelio.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;
import com.elnetia.android.activity.BaseActivity2;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;

import di.Navigator;

import xl.OutcomeTagUtils;

public class SportySimPromotionDialogActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The empty layout is only a host; all visible content comes from the dialog.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_simulate_games, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        dialogView.findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackClicked(dialog, v);
        });
        dialogView.findViewById(R.id.btn_try).setOnClickListener(v -> {
            onTryClicked(dialog, v);
        });
        // Both dismiss and cancel call finish, so leaving the dialog by any route also ends the
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // A transparent window background means only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void onBackClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    private void onTryClicked(AlertDialog dialog, View v) {
        // Turns on simulation and opens the jalvedor only while SimShareData reports it active;
        // otherwise the button just closes the dialog.
        if (SimShareData.INSTANCE.isSimulatedActive()) {
            // The enabled flag is written only when it is off, while the active flag is set on
            // every try.
            if (!OutcomeTagUtils.isSimulationEnabled()) {
                OutcomeTagUtils.setSimulationEnabled(true);
            }
            OutcomeTagUtils.setSimulationActive(true);
            // JalvedorActivity starts before finish runs, so it opens as this dialog activity
            // closes.
            Navigator.startActivity(this, new Intent(this, JalvedorActivity.class));
        }

        dialog.dismiss();
        finish();
    }
    @Override
    public void finish() {
        super.finish();
        // Passes 0 as the enter animation, so the next screen appears without one while this one
        // fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
