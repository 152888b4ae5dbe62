/*
 * Data entity for one pending task: its TaskType, how many completions remain, and the description
 * that TaskWrapper.getDesc returns.
 */
package com.ixsadex.ixsadex.ui.shop.task.base;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class Tasks extends BaseEntity {
    public TaskType type;
    /**
     * Remaining completions. TaskWrapper.onSubmit lowers this by one and removes the entry once it
     * reaches zero or below.
     */
    public int count;
    public String desc;

    public Tasks() {
    }

    public Tasks(TaskType type, int count, String desc) {
        this.type = type;
        this.count = count;
        this.desc = desc;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public TaskType getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

}
