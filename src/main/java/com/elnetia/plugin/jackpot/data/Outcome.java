/*
 * Outcome record that can be refilled from a '#'-delimited string and tracks whether its odds rose
 * or fell. equals and hashCode use id only, while compareTo orders outcomes by numeric odds.
 */
package com.elnetia.plugin.jackpot.data;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

public class Outcome implements Comparable<Outcome> {

    public String id;
    public String odds;
    public int isActive; // 1 = active
    public String desc;
    public int status;
    public int flag; // 1 = odds up, 2 = odds down
    public int oddsChangesFlag;
    public double probability;

    public Outcome() {
    }


    public Outcome(Outcome copy) {
        this.id = copy.id;
        this.odds = copy.odds;
        this.isActive = copy.isActive;
        this.desc = copy.desc;
        this.status = copy.status;
        this.flag = copy.flag;
        this.oddsChangesFlag = copy.oddsChangesFlag;
        this.probability = copy.probability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Outcome outcome = (Outcome) o;
        return id.equals(outcome.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int compareTo(@NonNull Outcome another) {
        // BigDecimal compares the odds exactly, so "1.50" against "1.5" gives 0 and "2.10" against
        // "1.95" gives 1.
        return new BigDecimal(odds).subtract(new BigDecimal(another.odds)).signum();
    }

    public void update(String raw) {
        if (raw == null) {
            return;
        }
        try {
            // "#+" treats a run of # as one separator, so "42#Home#1.85#1#0.5" gives id 42, desc
            // Home, odds 1.85, isActive 1 and probability 0.5.
            String[] split = raw.split("#+");
            id = split[0];
            desc = split[1];
            String oldOdds = odds;
            odds = split[2];
            isActive = Integer.parseInt(split[3]);
            // The probability field is optional and is replaced only when above 0.0001, so a zero
            // keeps the old value.
            if (split.length > 4 && Double.parseDouble(split[4]) > 0.0001) {
                probability = Double.parseDouble(split[4]);
            }
            // flag changes only for an active outcome that had earlier odds. Going from 1.70 to
            // 1.85 sets 1, and equal odds leave the old flag.
            if (isActive == 1 && odds.length() > 0 && oldOdds != null && oldOdds.length() > 0) {
                if (Float.parseFloat(odds) > Float.parseFloat(oldOdds)) {
                    flag = 1;
                } else if (Float.parseFloat(odds) < Float.parseFloat(oldOdds)) {
                    flag = 2;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
