package slipmodel;

import androidx.annotation.Nullable;

import com.elnetia.plugin.taxConfig.data.TaxConfig;

/**
 * The bet slip's figures of one mode (real or simulated), as its view model holds them: the mode's tax setting and
 * whether the tax settings are still loading.
 */
public final class JalvedorData {

    @Nullable
    public final TaxConfig taxConfig;
    public final boolean loading;

    public JalvedorData(@Nullable TaxConfig taxConfig, boolean loading) {
        this.taxConfig = taxConfig;
        this.loading = loading;
    }
}
