package com.helper;

import java.util.Locale;

public class Util {

    /**
     * True when the default locale is Chinese (Mainland): language zh, country CN.
     */
    public static boolean isZhCN() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }
}
