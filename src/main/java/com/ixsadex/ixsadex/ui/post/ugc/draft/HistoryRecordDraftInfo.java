/*
 * Holds a list of record drafts, which callers can read or replace as a whole through the getter
 * and setter.
 */
package com.ixsadex.ixsadex.ui.post.ugc.draft;

import java.util.List;

public class HistoryRecordDraftInfo {
    public List<RecordDraftInfo> recordDraftInfoList;

    public List<RecordDraftInfo> getRecordDraftInfoList() {
        return recordDraftInfoList;
    }

    public void setRecordDraftInfoList(List<RecordDraftInfo> recordDraftInfoList) {
        this.recordDraftInfoList = recordDraftInfoList;
    }
}
