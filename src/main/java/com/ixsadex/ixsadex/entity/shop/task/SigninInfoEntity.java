/*
 * Sign-in state: the accumulated sign-in count, whether today's sign-in is done, a remind flag,
 * and a list of SigninListEntity entries. Each is exposed through a public field and plain
 * accessors.
 */
package com.ixsadex.ixsadex.entity.shop.task;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

import java.util.List;

public class SigninInfoEntity extends BaseEntity {

    /**
     * Defaults to 0, and both flags below default to false, when never set.
     */
    public int accumulate_signin_num;

    public boolean today_sign_in;

    public boolean remind;

    /**
     * Stays null until set. getList returns this same list, not a copy.
     */
    public List<SigninListEntity> list;

    public int getAccumulate_signin_num() {
        return accumulate_signin_num;
    }

    public void setAccumulate_signin_num(int accumulate_signin_num) {
        this.accumulate_signin_num = accumulate_signin_num;
    }

    public boolean isToday_sign_in() {
        return today_sign_in;
    }

    public void setToday_sign_in(boolean today_sign_in) {
        this.today_sign_in = today_sign_in;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public List<SigninListEntity> getList() {
        return list;
    }

    public void setList(List<SigninListEntity> list) {
        this.list = list;
    }
}
