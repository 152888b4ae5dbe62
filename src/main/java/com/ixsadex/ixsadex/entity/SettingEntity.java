package com.ixsadex.ixsadex.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A row of a settings list: a section title (TITLE) or a setting (ITEM) that has no button, a
 * switch (method = the server's name of the setting) or a "next" arrow with a description.
 */
public class SettingEntity extends BaseEntity implements MultiItemEntity {

    private static final int TITLE = 10001;
    private static final int ITEM = 10002;

    public enum BTN_TYPE {
        NONE, SWITCH, NEXT
    }

    public int itemType;
    public boolean check;
    public String title;
    public String des;
    public String method;
    public BTN_TYPE type = BTN_TYPE.NONE;

    public SettingEntity(int itemType, boolean check, String title, BTN_TYPE type) {
        this.itemType = itemType;
        this.check = check;
        this.title = title;
        this.type = type;
    }

    /**
     * A row with a description and a "next" arrow.
     */
    public SettingEntity(String title, String des) {
        this(ITEM, false, title, BTN_TYPE.NEXT);
        this.des = des;
    }

    public static SettingEntity TitleSetting(String title) {
        return new SettingEntity(TITLE, false, title, BTN_TYPE.NONE);
    }

    /**
     * A switch row; status 1 is on.
     */
    public static SettingEntity SwitchSetting(int status, String title, String method) {
        SettingEntity entity = new SettingEntity(ITEM, status == 1, title, BTN_TYPE.SWITCH);
        entity.method = method;
        return entity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getMethod() {
        return method;
    }

    public BTN_TYPE getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SettingEntity{itemType=" + itemType + ", check=" + check + ", title='" + title
                + "', des='" + des + "', method='" + method + "', type=" + type + "}";
    }
}
