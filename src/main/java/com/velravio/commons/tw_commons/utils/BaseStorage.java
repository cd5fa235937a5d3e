package com.velravio.commons.tw_commons.utils;

/** Base of the games' SharedPreferences stores, whose static members go through PreferenceUtils. */
public abstract class BaseStorage {
}
