package com.elnetia.plugin.jackpot.data;

/** A gift that a redeemed code gave the account (its fields are not read by the app). */
public class Gift {
}
