package com.ixsadex.ixsadex.entity.local;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * One condition for applying as stationmaster: whether the user meets it, and its text.
 */
public class LocalManageApplyEntity extends BaseEntity {

    public boolean result;
    public String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
