/*
 * Holds one link of the reservation list as three strings. reservation in IIxsaDexService returns
 * a list of these, and ReservationTypeEntity keeps such a list in its mdata field.
 */
package com.ixsadex.ixsadex.entity.sort;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * A reservation link: name, logo and the page it opens.
 */
public class ReservationEntity extends BaseEntity {

    public String name;
    public String logo;
    public String click_url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
