/*
 * Keeps typed amounts to digits and a single decimal point, with no leading point, no digit after
 * a lone zero, at most two fraction digits and no value above maxValue. Returning "" drops the
 * inserted text. Returning dest.subSequence(dstart, dend) keeps the replaced text, so the edit has
 * no effect. Returning sourceText accepts the edit.
 */
package com.ixsadex.baselib.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制金额输入为（小数点 + 2 位小数）
 */
public class CashierInputFilter implements InputFilter {
    //最大值
    public double maxValue = Integer.MAX_VALUE;
    //小数位数
    public static final int DECIMAL_DIGITS = 2;
    //小数点
    public static final String DECIMAL_POINT = ".";
    //0
    public static final String ZERO_DIGIT = "0";

    /**
     * Must match the whole inserted text, so any character other than a digit or point rejects the
     * insertion.
     */
    public Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    public CashierInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    public CashierInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and returning "" lets it go through.
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);
        //已包含小数点时
        if (destText.contains(DECIMAL_POINT)) {
            if (!matcher.matches()) {
                //只允许数字和小数点
                return "";
            } else {
                //已经存在小数点的情况下，不能再输入小数点
                if (DECIMAL_POINT.equals(source.toString())) {
                    return "";
                }

                // 验证小数位精度是否正确
                if ((dend - destText.indexOf(DECIMAL_POINT)) > 2) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {

            if (!matcher.matches()) {
                return "";
            } else {
                //内容为空时不能先输入小数点
                if (DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                //如果第一个数字为0,第二个不为小数点时
                if (!DECIMAL_POINT.equals(source.toString()) && ZERO_DIGIT.equals(destText)) {
                    return "";
                }
            }
        }

        // Builds the text the edit would produce, so checks that span both old and pasted text can
        // be made.
        String newText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        //结果中最多只能有一个小数点，且不能只有小数点
        if (DECIMAL_POINT.equals(newText)
                || newText.indexOf(DECIMAL_POINT) != newText.lastIndexOf(DECIMAL_POINT)) {
            return dest.subSequence(dstart, dend);
        }
        // Example: with maxValue 100 and dest "99", typing "9" gives 999, which is above 100 and
        // rejected.
        double sumText = Double.parseDouble(newText);
        if (sumText > maxValue) {
            return dest.subSequence(dstart, dend);
        } else {
            return sourceText;
        }
    }
}
