/*
 * Holds a bound account's real name and account string. queryWalletBindAccount returns a list of
 * these, so a user can have none, one or several.
 */
package com.ixsadex.ixsadex.entity.wallet;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A withdrawal account bound to the wallet.
 */
public class WalletAccountEntity extends BaseEntity {

    public String real_name;
    public String account;

    public String getReal_name() {
        return real_name;
    }

    public String getAccount() {
        return account;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
