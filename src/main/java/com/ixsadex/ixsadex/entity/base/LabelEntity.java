package com.ixsadex.ixsadex.entity.base;

/**
 * A label (interest tag) of a user or a note. Users' labels carry label_name, notes' labels name.
 */
public class LabelEntity extends BaseEntity {

    public String name;
    public String label_name;

    public String getName() {
        return name;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }
}
