package com.ixsadex.im.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * One row of a sectioned list: either a header carrying a title string or an item wrapping a
 * SelectShareEntity.
 */
public class SelectShareSectionEntity extends SectionEntity<SelectShareEntity>
        implements Serializable {
    public SelectShareSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SelectShareSectionEntity(SelectShareEntity entity) {
        super(entity);
    }
}
