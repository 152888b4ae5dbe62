package com.ixsadex.ixsadex.entity.lbs;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * The location object of a user's index page; no member of it is read yet.
 */
public class LocationEntity extends BaseEntity {
}
