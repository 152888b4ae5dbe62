package com.ixsadex.ixsadex.entity.sort;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

import java.util.List;

/**
 * A kind of reservation in the left list (1 hotel, 2 flight, 3 travel), whether it is selected,
 * and its links once loaded (mdata, kept as a cache).
 */
public class ReservationTypeEntity extends BaseEntity {

    public String name;
    public int type;
    public boolean select;
    public List<ReservationEntity> mdata;

    public ReservationTypeEntity(String name, int type, boolean select) {
        this.name = name;
        this.type = type;
        this.select = select;
    }

    public ReservationTypeEntity(String name, int type) {
        this(name, type, false);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ReservationEntity> getMdata() {
        return mdata;
    }

    public void setMdata(List<ReservationEntity> mdata) {
        this.mdata = mdata;
    }
}
