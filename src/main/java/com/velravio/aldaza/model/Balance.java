package com.velravio.aldaza.model;

/** The player's wallet balance (GET /api/player/balance). */
public class Balance {
    private final String balance;

    public Balance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }
}
