/*
 * Holds one audit record for a note as plain public fields with matching getters and setters: a
 * creation time kept as a String, and integer ids, status and type that default to 0 until set. It
 * is Serializable with no declared serialVersionUID, so its stream identity is computed from the
 * class shape, and adding or renaming fields changes it.
 */
package com.ixsadex.im.entity.custommessage;

import java.io.Serializable;

public class AuditNoteEntity implements Serializable {
    public String create_time;
    public int group_page_id;
    public int id;
    public int note_id;
    public int status;
    public int type;

    public String getCreate_time() {
        return create_time;
    }

    public int getGroup_page_id() {
        return group_page_id;
    }

    public int getId() {
        return id;
    }

    public int getNote_id() {
        return note_id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGroup_page_id(int group_page_id) {
        this.group_page_id = group_page_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
