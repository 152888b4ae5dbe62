/*
 * Describes which external accounts are bound to a user: a mobile string plus three slots, qq, wx
 * and wb, that all share the nested bindEntity type holding a nick_name and a unionid.
 */
package com.ixsadex.ixsadex.entity.user;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

public class UserBindEntity extends BaseEntity {

    public String mobile;
    /**
     * Each slot defaults to null, so a caller reading getQq().getNick_name() must first check that
     * the slot was set.
     */
    public bindEntity qq;
    public bindEntity wx;
    public bindEntity wb;

    public String getMobile() {
        return mobile;
    }

    public bindEntity getQq() {
        return qq;
    }

    public bindEntity getWb() {
        return wb;
    }

    public bindEntity getWx() {
        return wx;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(bindEntity qq) {
        this.qq = qq;
    }

    public void setWb(bindEntity wb) {
        this.wb = wb;
    }

    public void setWx(bindEntity wx) {
        this.wx = wx;
    }

    /**
     * Static, so instances exist without an outer UserBindEntity.
     */
    public static class bindEntity {

        public String nick_name;
        public String unionid;

        public String getNick_name() {
            return nick_name;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
