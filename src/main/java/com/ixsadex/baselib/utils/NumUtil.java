package com.ixsadex.baselib.utils;

import android.text.TextUtils;

/**
 * Counts shown as short text, and a check for numeric ids.
 */
public class NumUtil {

    private NumUtil() {
    }

    /**
     * Counts below 10000 stay as they are; larger ones become tens of thousands with one decimal,
     * cut rather than rounded: 12345 gives "1.2w", 10000 gives "1w". With kBool the unit is
     * thousands from 1000 on: 1234 gives "1.2k".
     */
    public static String formatNum(int num, boolean kBool) {
        int unit = kBool ? 1000 : 10000;
        if (num < unit) {
            return String.valueOf(num);
        }
        long tenths = (long) num * 10 / unit;
        String text = tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
        return text + (kBool ? "k" : "w");
    }

    /**
     * The same for a count sent as text. An empty count gives "0"; text that is not a number is
     * returned unchanged.
     */
    public static String formatNum(String num, boolean kBool) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        if (!isNumeric(num)) {
            return num;
        }
        try {
            return formatNum(Integer.parseInt(num), kBool);
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * True when str is one or more digits, e.g. a user id.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
