/*
 * Holds one row from queryWalletData. money and create_time are strings, so they display as given
 * but must be parsed before any sum or sort.
 */
package com.ixsadex.ixsadex.entity.wallet;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A row of the wallet's funding details.
 */
public class WalletDataEntity extends BaseEntity {

    public String title;
    /**
     * Text, not a number; a sign or currency mark, if present, stays part of the string.
     */
    public String money;
    public String create_time;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
