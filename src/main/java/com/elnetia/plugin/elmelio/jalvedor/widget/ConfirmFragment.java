package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

import event.BetConfirmationBus;
import zw.BaseDialogFragment;

/**
 * The bet slip's confirm dialog: the amount to pay ("realPay") and, with flexi, its potential win and odds; confirm
 * places a real bet through the slip, and posts a simulated bet's answer to {@link BetConfirmationBus}.
 */
public class ConfirmFragment extends BaseDialogFragment {

    public static ConfirmFragment newInstance(Bundle args) {
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.common_functions__confirm)
                .setMessage(buildMessage())
                .setPositiveButton(R.string.common_functions__confirm, (dialog, which) -> confirm())
                .setNegativeButton(R.string.common_functions__cancel, (dialog, which) -> BetConfirmationBus.post(false))
                .create();
    }

    /** A real bet is placed by the slip that asked; a simulated one's answer goes to the bus. */
    private void confirm() {
        if (!requireArguments().getBoolean("key_is_sim_bet") && getActivity() instanceof JalvedorActivity) {
            JalvedorActivity.proceedAfterConfirm((JalvedorActivity) getActivity());
        } else {
            BetConfirmationBus.post(true);
        }
    }

    private String buildMessage() {
        Bundle args = requireArguments();
        String message = getString(R.string.component_jalvedor__about_to_pay_vamount_lineup, args.getString("realPay"))
                .trim();
        if (args.containsKey("flexiodds")) {
            message += "\n" + getString(R.string.component_jalvedor__flexi_info, args.getInt("flexicount"),
                    args.getInt("totalcount"), String.valueOf(args.getDouble("flexiodds")),
                    String.valueOf(args.getDouble("potentialwin")));
        }
        return message;
    }

    /** New flexi figures while the dialog is open. */
    public void updateFlexiInfo(boolean enabled, double potentialWin, double flexOdds, int flexCount, int totalCount) {
        Bundle args = requireArguments();
        if (enabled) {
            args.putDouble("potentialwin", potentialWin);
            args.putDouble("flexiodds", flexOdds);
            args.putInt("flexicount", flexCount);
            args.putInt("totalcount", totalCount);
        } else {
            args.remove("potentialwin");
            args.remove("flexiodds");
            args.remove("flexicount");
            args.remove("totalcount");
        }
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(buildMessage());
        }
    }
}
