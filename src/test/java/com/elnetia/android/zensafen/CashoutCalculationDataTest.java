/*
 * Plain JUnit tests, with no Robolectric runner, of how `getSetting` picks a
 * `CashOutFactorSetting` for a value in each ladder mode. `ladder` builds the data from a mode and
 * settings in the given order. Every other constructor argument is the same across all tests.
 */
package com.elnetia.android.zensafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnetia.android.zensafen.data.model.CashoutCalculationData;
import com.elnetia.android.zensafen.data.model.CashoutCalculationData.CashOutFactorSetting;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The cash-out factor ladder: which setting a bet's value picks in each ladder mode. */
public class CashoutCalculationDataTest {

  private static final CashOutFactorSetting S10 = new CashOutFactorSetting(10, 1);
  private static final CashOutFactorSetting S20 = new CashOutFactorSetting(20, 2);
  private static final CashOutFactorSetting S40 = new CashOutFactorSetting(40, 4);

  private static CashoutCalculationData ladder(int mode, CashOutFactorSetting... settings) {
    List<CashOutFactorSetting> list = Arrays.asList(settings);
    return new CashoutCalculationData(true, list, mode, 0.0, 100.0, true, 0f, false);
  }

  @Test
  public void nearestModeTiesGoUpAndOutOfRangeValuesClamp() {
    // The settings are passed unsorted (40, 10, 20), so the results cannot depend on list order.
    CashoutCalculationData data = ladder(0, S40, S10, S20);
    // In mode 0, 14 is 4 from 10 and 6 from 20, giving S10. 15 is 5 from each, and the tie goes up
    // to S20. 29 is 9 from 20 and 11 from 40, giving S20. 3 below the smallest gives S10, and 99
    // above the largest gives S40.
    assertEquals(S10, data.getSetting(14));
    assertEquals(S20, data.getSetting(15));
    assertEquals(S20, data.getSetting(29));
    assertEquals(S10, data.getSetting(3));
    assertEquals(S40, data.getSetting(99));
  }

  @Test
  public void lowerAndUpperModesPickTheBracketingSetting() {
    // Mode 1 takes the setting at or below the value: 19 lies between 10 and 20, giving S10. Mode
    // 2 takes the one above: 11 gives S20 and 21 gives S40.
    assertEquals(S10, ladder(1, S10, S20, S40).getSetting(19));
    assertEquals(S20, ladder(2, S10, S20, S40).getSetting(11));
    assertEquals(S40, ladder(2, S10, S20, S40).getSetting(21));
  }

  @Test
  public void emptyLadderHasNoSettingAndASingleOneAlwaysApplies() {
    // The default data yields null for a value. A ladder of one setting answers that setting even
    // for 500, far past its 20.
    assertNull(CashoutCalculationData.Companion.createDefault().getSetting(5));
    assertEquals(S20, ladder(1, S20).getSetting(500));
  }
}
