package com.velravio.roulette.rolling;

/** A drawn ball as the result list shows it: its number, and whether the player won on it. */
public class Ball {
    public String result;
    public boolean win;
}
