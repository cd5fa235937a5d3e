package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.text.TextUtils;

import v60.OddsInfo;
import xl.DorroTia;

/** A bet slip selection's odds as the place-bet request sends them: its outcome's odds and probability. */
final class OddsCalculator {

    private OddsCalculator() {
    }

    /** A market with a line (a specifier such as a total or a handicap) counts as special. */
    static OddsInfo calculate(DorroTia selection) {
        return new OddsInfo(selection.outcome.getMatchOdds(), selection.outcome.probability,
                !TextUtils.isEmpty(selection.market.specifier));
    }
}
