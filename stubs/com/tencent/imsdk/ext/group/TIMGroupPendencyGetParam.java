/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk.ext.group;

/**
 * Page of join applications to fetch: how many (0 for all) and from which time (seconds; 0 from the
 * oldest).
 */
public class TIMGroupPendencyGetParam {
    private long numPerPage;
    private long timestamp;

    public long getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
