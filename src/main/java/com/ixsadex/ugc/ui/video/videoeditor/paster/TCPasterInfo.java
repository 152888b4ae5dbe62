/*
 * Plain holder filled by the sticker loader. iconPath and pasterPath hold full file paths built
 * from the pack folder rather than bare names, and pasterType is the PasterOperationView type the
 * sticker view is created with.
 */
package com.ixsadex.ugc.ui.video.videoeditor.paster;

/**
 * One sticker of the sticker pack: its name, icon file, image file and kind (PasterOperationView
 * TYPE_CHILD_VIEW_*).
 */
public class TCPasterInfo {
    private String name;
    private String iconPath;
    private String pasterPath;
    private int pasterType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getPasterPath() {
        return pasterPath;
    }

    public void setPasterPath(String pasterPath) {
        this.pasterPath = pasterPath;
    }

    public int getPasterType() {
        return pasterType;
    }

    public void setPasterType(int pasterType) {
        this.pasterType = pasterType;
    }
}
