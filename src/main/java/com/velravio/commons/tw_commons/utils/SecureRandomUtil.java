package com.velravio.commons.tw_commons.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** The games' random source. */
public final class SecureRandomUtil {
    private SecureRandomUtil() {
    }

    /** The platform's strong SecureRandom where it has one, else the default SecureRandom. */
    public static SecureRandom tryGetStrong() {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }
}
