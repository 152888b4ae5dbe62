package com.ixsadex.ugc.entity.topic;

import java.io.Serializable;

/**
 * The topic the server made from a name typed in the topic list: its id and name.
 */
public class AddTopicEntity implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
