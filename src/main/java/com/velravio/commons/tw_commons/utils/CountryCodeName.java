/*
 * Groups lowercase country code strings as constants inside a source-retained annotation, so
 * callers can refer to values such as "ke" or "ng" by name; it holds no behavior.
 */
package com.velravio.commons.tw_commons.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CountryCodeName {

    String ZAMBIA = "zm";
    String UGANDA = "ug";
    String TANZANIA = "tz";
    String SOUTH_AFRICA = "za";
    String MOZAMBIQUE = "mz";
    String KENYA = "ke";
    String GHANA = "gh";
    String CAMEROON = "cm";
    String BRAZIL = "br";
    String NIGERIA = "ng";
    String MEXICO = "mx";
    String INTERNATIONAL = "int";
}
