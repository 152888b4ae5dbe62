package com.ixsadex.baselib.widget.SideBar.IndexBar.helper;

import android.text.TextUtils;

import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Fills the pinyin and index tag of IndexBar rows and sorts them (pinyin4j for Chinese
 * characters).
 */
public class IndexBarDataHelper {

    private static final String TAG_OTHER = "#";

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Upper-case pinyin of the text. Chinese characters become pinyin (pinyin4j's phrase table
     * picks the reading of common words such as 重庆), every other character is kept. Null gives
     * "".
     */
    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String pinyin;
        try {
            pinyin = PinyinHelper.toHanYuPinyinString(text, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The format above is a valid combination.
            pinyin = text;
        }
        return pinyin.toUpperCase(Locale.ROOT);
    }

    /**
     * Sets baseIndexPinyin and baseIndexTag (first letter A-Z, else "#") of the rows that need
     * pinyin; the other rows are left as they are.
     */
    public IndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : TAG_OTHER);
        }
        return this;
    }

    /**
     * Converts the rows, then sorts the list in place. Rows that need no pinyin come first in
     * their given order; the others follow by tag ("#" last), then by pinyin.
     */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        // Collections.sort is stable, so equal rows keep their order.
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                boolean lp = l.isNeedToPinyin();
                boolean rp = r.isNeedToPinyin();
                if (!lp || !rp) {
                    return lp == rp ? 0 : (lp ? 1 : -1);
                }
                String lt = l.getBaseIndexTag();
                String rt = r.getBaseIndexTag();
                if (!TextUtils.equals(lt, rt)) {
                    if (TAG_OTHER.equals(lt)) {
                        return 1;
                    }
                    if (TAG_OTHER.equals(rt)) {
                        return -1;
                    }
                    return lt.compareTo(rt);
                }
                return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
            }
        });
        return this;
    }

    /**
     * Adds to indexDatas each distinct non-empty baseIndexTag of the rows, in row order.
     */
    public IndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> indexDatas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (!TextUtils.isEmpty(tag) && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }
}
