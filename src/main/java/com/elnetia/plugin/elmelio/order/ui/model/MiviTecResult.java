/*
 * Builds a serializable snapshot of a placed bet for the bet-placed page. create copies the
 * order's id, share code, total stake and maxPTWin into final String fields and counts the
 * selections, so the object keeps no link to the order or the list afterwards.
 */
package com.elnetia.plugin.elmelio.order.ui.model;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate;

import java.io.Serializable;
import java.util.List;

import xl.DorroTia;

/** What the bet-placed page shows of a placed bet: its order, share code, stake (amount) and selection count. */
public class MiviTecResult implements Serializable {

    public final String orderId;
    public final String shareCode;
    public final String amount;
    public final String maxWin;
    public final int selectionCount;

    /**
     * Private, so create is the only way to build one; three selections give a selectionCount of
     * 3.
     */
    private MiviTecResult(String orderId, String shareCode, String amount, String maxWin, int selectionCount) {
        this.orderId = orderId;
        this.shareCode = shareCode;
        this.amount = amount;
        this.maxWin = maxWin;
        this.selectionCount = selectionCount;
    }

    @NonNull
    public static MiviTecResult create(@NonNull Resources resources, @NonNull List<DorroTia> selections,
            @NonNull OrderWithFailUpdate order) {
        return new MiviTecResult(order.orderId, order.shareCode, order.totalStake, order.maxPTWin, selections.size());
    }
}
