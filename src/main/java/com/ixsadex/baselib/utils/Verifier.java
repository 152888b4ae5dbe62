package com.ixsadex.baselib.utils;

import android.text.TextUtils;

public class Verifier {

    /**
     * 检验长整型数字是否为空
     *
     * @param data 长整型数字
     * @return Long
     */
    public static Long existence(Long data) {
        // Never returns null: null becomes 0.
        data = data == null ? 0L : data;
        return data;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 字符串
     * @return boolean
     */
    public static boolean isNull(String str) {
        // The literal text "null" also counts as empty. The check is case-sensitive, so "NULL"
        // returns false.
        return (TextUtils.isEmpty(str) || "null".equals(str));
    }

    /**
     * 检测整形数字
     *
     * @param data 整形数字
     * @return Integer
     */
    public static Integer existence(Integer data) {
        // Never returns null: null becomes 0.
        data = data == null ? 0 : data;
        return data;
    }

    /**
     * 检测浮点数是否为空
     *
     * @param data 浮点数
     * @return Float
     */
    public static Float existence(Float data) {
        // Never returns null: null becomes 0f.
        data = data == null ? 0f : data;
        return data;
    }

    /**
     * 检测双精度数是否为空
     *
     * @param data 双精度数
     * @return Double
     */
    public static Double existence(Double data) {
        // Never returns null: null becomes 0d.
        data = data == null ? 0d : data;
        return data;
    }

    /**
     * 检测字符串是否为空
     *
     * @param data 字符串
     * @return String
     */
    public static String existence(String data) {
        // Never returns null: null becomes the empty string.
        data = data == null ? "" : data;
        return data;
    }
}
