/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls. */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * An item of a BaseSectionQuickAdapter: either a section header carrying its title, or a content
 * row wrapping one value. Serializable so that subclasses which are passed in intents keep these
 * fields.
 */
public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
