/*
 * Holds log tag strings, each made by prepending the shared "FF_" prefix; for example, TAG_API
 * becomes "FF_API".
 */
package com.velravio.aldaza.utill;

public class FlickBallLog {
    private static final String TAG_PREFIX = "FF_";

    public static final String TAG_COMMON = TAG_PREFIX + "COMMON";
    public static final String TAG_API = TAG_PREFIX + "API";
    public static final String TAG_BALL = TAG_PREFIX + "BALL";
    public static final String TAG_DEFENSE = TAG_PREFIX + "DEFENSE";
}
