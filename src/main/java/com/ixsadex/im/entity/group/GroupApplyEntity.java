/*
 * Pairs a pending IM SDK group request item with an isCheck selection flag that starts false, for
 * lists where requests can be ticked; the no-argument constructor leaves item null until setItem
 * is called.
 */
package com.ixsadex.im.entity.group;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.io.Serializable;

public class GroupApplyEntity implements Serializable {
    public TIMGroupPendencyItem item;
    public boolean isCheck = false;

    public GroupApplyEntity() {
    }

    public GroupApplyEntity(TIMGroupPendencyItem item) {
        this.item = item;
    }

    public TIMGroupPendencyItem getItem() {
        return item;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setItem(TIMGroupPendencyItem item) {
        this.item = item;
    }
}
