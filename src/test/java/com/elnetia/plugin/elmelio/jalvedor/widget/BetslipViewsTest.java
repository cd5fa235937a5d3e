package com.elnetia.plugin.elmelio.jalvedor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.renvato.app.android.R;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import betslipwidgets.StakeInputPanel;
import databinding.ActivityBetslipBinding;
import databinding.BetslipBottomSheetBinding;
import databinding.BetslipFooterBinding;
import databinding.BetslipLoadingBinding;
import databinding.BetslipToolbarBinding;
import databinding.SimBottomBarBinding;

@RunWith(RobolectricTestRunner.class)
public class BetslipViewsTest {

    private static Context themed() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.Theme_App);
        return context;
    }

    @Test
    public void theBetSlipLayoutsHoldEveryViewTheirBindingsLookUp() {
        LayoutInflater inflater = LayoutInflater.from(themed());
        ActivityBetslipBinding binding = ActivityBetslipBinding.inflate(inflater);
        // the slices' three names of the footer and two of the selection list are one view each
        assertSame(binding.footer, binding.footerView);
        assertSame(binding.footer, binding.stakeFooter);
        assertSame(binding.selectionList, binding.recyclerView);
        assertSame(binding.getRoot(), binding.rootLayout);
        assertEquals(R.id.bs_header_parent, binding.header.getRoot().getId());
        assertSame(binding.myGames.gameList, binding.myGames.recyclerView);
        // the bindings the screen keeps beside the activity's own
        BetslipToolbarBinding.inflate(inflater);
        BetslipLoadingBinding.inflate(inflater);
        BetslipBottomSheetBinding.inflate(inflater);
        BetslipFooterBinding.inflate(inflater);
        SimBottomBarBinding.inflate(inflater);
    }

    @Test
    public void theFooterReportsTheTypedStakeAndChecksItAgainstTheLimits() {
        StakeInputPanel footer = ActivityBetslipBinding.inflate(LayoutInflater.from(themed())).footer;
        List<String> typed = new ArrayList<>();
        footer.setListener((JalvedorEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {JalvedorEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onStakeChanged")) typed.add((String) args[0]);
                    return null;
                }));

        ((EditText) footer.getChildAt(0)).setText("10");
        assertEquals(List.of("10"), typed);
        assertEquals(new BigDecimal("10"), footer.getTotalStake(1, 0L));

        footer.setStakeLimit(new BigDecimal("1"), new BigDecimal("5"));
        assertFalse(footer.checkStake(1, footer.getTotalStake(1, 0L), 0L));
        footer.setStakeLimit(new BigDecimal("1"), new BigDecimal("100"));
        assertTrue(footer.checkStake(1, footer.getTotalStake(1, 0L), 0L));
        assertFalse(footer.checkStake(1, BigDecimal.ZERO, 0L));

        footer.resetStake();
        assertEquals("", footer.getStake(1, 0L));
    }
}
