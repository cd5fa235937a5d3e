package betslipstore;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.elnetia.android.service.AssetsInfo;
import com.renvato.app.android.R;

import java.math.BigDecimal;

import common.AmountUtils;
import di.AmountFormatter;
import slipmodel.JalvedorData;

/**
 * Before a real bet: whether the wallet pays for it (the stake and its excise tax). Short of money, the player is told
 * how much is missing before the confirmation.
 */
public final class PlaceBetChecker {

    /** The wallet does not pay for the stake. */
    public static final int PROMPT_INSUFFICIENT_BALANCE = 1;

    private PlaceBetChecker() {
    }

    public static final class Result {
        public final boolean needsPrompt;
        public final int promptType;
        public final BigDecimal promptAmount;

        Result(boolean needsPrompt, int promptType, BigDecimal promptAmount) {
            this.needsPrompt = needsPrompt;
            this.promptType = promptType;
            this.promptAmount = promptAmount;
        }
    }

    /** The stake with the mode's tax on it against the wallet (unknown before it is read: no prompt). */
    public static Result check(JalvedorData data, AssetsInfo assets, BigDecimal stake) {
        if (assets == null) return new Result(false, 0, BigDecimal.ZERO);
        BigDecimal toPay = data.taxConfig == null ? stake : stake.add(data.taxConfig.calculateTax(stake, BigDecimal.ONE));
        BigDecimal balance = AmountUtils.toAmountDecimal(assets.balance);
        if (balance.compareTo(toPay) >= 0) return new Result(false, 0, BigDecimal.ZERO);
        return new Result(true, PROMPT_INSUFFICIENT_BALANCE, toPay.subtract(balance));
    }

    /** Shows the prompt; true when one was shown. */
    public static boolean showPrompt(Activity activity, int promptType, BigDecimal amount) {
        if (promptType != PROMPT_INSUFFICIENT_BALANCE || activity.isFinishing()) return false;
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.component_jalvedor__insufficient_balance, AmountFormatter.format(amount)))
                .setPositiveButton(R.string.common_functions__ok, null)
                .show();
        return true;
    }
}
