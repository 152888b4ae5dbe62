/*
 * Describes one recorded draft: an aspect-ratio code and the ordered list of recorded parts, each
 * known only by its file path. The part list starts empty rather than null, but setPartList can
 * replace it with any list, including null.
 */
package com.ixsadex.ixsadex.ui.post.ugc.draft;

import java.util.ArrayList;
import java.util.List;

public class RecordDraftInfo {
    public int aspectRatio = 0;
    public List<RecordPart> partList = new ArrayList<>();

    public int getAspectRatio() {
        return aspectRatio;
    }

    public List<RecordPart> getPartList() {
        return partList;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setPartList(List<RecordPart> partList) {
        this.partList = partList;
    }

    /**
     * Non-static inner class, so each RecordPart instance is tied to an enclosing RecordDraftInfo
     * instance.
     */
    public class RecordPart {
        public String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
