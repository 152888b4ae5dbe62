/*
 * Describes one topic returned by the HotTopic and SearchTopic calls of IUGCService: a label id,
 * name, hot value and note count, plus a boolean add flag toggled through setAdd.
 */
package com.ixsadex.ugc.entity.topic;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    public String label_id  ;
    public String hot  ;
    public String name ;
    public int note_number ;
    /**
     * Starts false for every instance, including those built by either constructor. It changes
     * only through setAdd or by writing the public field.
     */
    public boolean add = false;

    public String getHot() {
        return hot;
    }

    public String getLabel_id() {
        return label_id;
    }

    public String getName() {
        return name;
    }

    public int getNote_number() {
        return note_number;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote_number(int note_number) {
        this.note_number = note_number;
    }

    /**
     * Creates a topic with only label_id and name. hot stays null, note_number 0 and add false.
     */
    public TopicEntity(String label_id, String name) {
        this.label_id = label_id;
        this.name = name;
    }

    public TopicEntity(){}

}
