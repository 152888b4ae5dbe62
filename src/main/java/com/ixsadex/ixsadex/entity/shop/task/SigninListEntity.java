/*
 * One entry of SigninInfoEntity's list, holding a day count, a description and the is_meet flag,
 * with public fields and plain accessors. The getter for is_meet is named isIs_meet.
 */
package com.ixsadex.ixsadex.entity.shop.task;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class SigninListEntity extends BaseEntity {

    public int accumulate_day;

    public String desc;

    public boolean is_meet;

    public int getAccumulate_day() {
        return accumulate_day;
    }

    public void setAccumulate_day(int accumulate_day) {
        this.accumulate_day = accumulate_day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isIs_meet() {
        return is_meet;
    }

    public void setIs_meet(boolean is_meet) {
        this.is_meet = is_meet;
    }
}
