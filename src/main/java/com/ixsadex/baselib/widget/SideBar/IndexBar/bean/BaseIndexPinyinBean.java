package com.ixsadex.baselib.widget.SideBar.IndexBar.bean;

/**
 * Base of the rows shown beside an IndexBar. getTarget gives the text to index; the data helper
 * turns it into baseIndexPinyin and baseIndexTag (the upper-case initial, or "#"). Rows for which
 * isNeedToPinyin is false keep the tag they were given and stay in front when sorted.
 * SuspensionDecoration draws getSuspensionTag as the section header of rows that show one.
 */
public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;
    private String baseIndexPinyin;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
