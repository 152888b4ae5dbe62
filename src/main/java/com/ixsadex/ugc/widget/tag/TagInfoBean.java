package com.ixsadex.ugc.widget.tag;

import java.io.Serializable;

/**
 * One tag pinned on a photo: what it names (label id, name, type: 2 goods, 4 place, 5 brand,
 * 6 interest, 8 typed text), where it sits (x and y as ratios 0..1 of the photo view) and its
 * order. width and height are the size in px of the view it was placed in; they are not sent.
 */
public class TagInfoBean implements Serializable {
    public String notesTagId;
    public String name;
    public int notesTagType;
    public String url;
    public double x;
    public double y;
    public int index;
    public transient int width;
    public transient int height;

    public TagInfoBean() {
    }

    public TagInfoBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String getNotesTagId() {
        return notesTagId;
    }

    public void setNotesTagId(String notesTagId) {
        this.notesTagId = notesTagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNotesTagType() {
        return notesTagType;
    }

    public void setNotesTagType(int notesTagType) {
        this.notesTagType = notesTagType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
