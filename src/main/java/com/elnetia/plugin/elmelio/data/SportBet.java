package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** A page of the account's statements, as the transaction list loads it. */
public class SportBet {
    /** Whether the list offers the fix-status entry (a deposit that did not arrive). */
    public boolean showFixStatus;
    public int totalNum;
    public List<Transaction> statements;
}
