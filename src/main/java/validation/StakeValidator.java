/*
 * The typed stake is converted to an amount and compared with the minimum and maximum of the
 * current mode, which is either simulated or real, from one shared StakeLimits. A stake below the
 * minimum gets the minimum message with the formatted limit, and one above the maximum gets the
 * maximum message. A stake equal to either limit passes.
 */
package validation;

import android.content.Context;

import com.elnetia.plugin.elmelio.jalvedor.widget.StakeLimits;
import com.renvato.app.android.R;

import java.math.BigDecimal;

import di.AmountFormatter;
import jalvedor.JalvedorHelper;

/** Checks a stake typed on the bet slip against the mode's stake range: its message, or "" when it is fine. */
public final class StakeValidator {

    private static final StakeLimits LIMITS = new StakeLimits();

    private StakeValidator() {
    }

    public static String validate(Context context, String stake) {
        BigDecimal amount = AmountFormatter.toAmount(stake);
        // The mode is read on each call, so the range follows a switch into or out of simulation.
        boolean simulate = JalvedorHelper.isSimulateMode();
        BigDecimal min = LIMITS.getMinStake(simulate);
        BigDecimal max = LIMITS.getMaxStake(simulate);
        if (amount.compareTo(min) < 0) {
            return context.getString(R.string.component_jalvedor__min_stake, AmountFormatter.format(min));
        }
        if (amount.compareTo(max) > 0) {
            return context.getString(R.string.component_jalvedor__max_stake, AmountFormatter.format(max));
        }
        return "";
    }
}
