/** Stand-in for Tencent LiteAV UGC's TXUGCPartsManager (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recorded parts of the current recording: their files and durations (ms). Deleting a part
 * deletes its file.
 */
public class TXUGCPartsManager {

    private final List<String> paths = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();

    public synchronized List<String> getPartsPathList() {
        return new ArrayList<>(paths);
    }

    /**
     * Total duration of the parts in ms.
     */
    public synchronized int getDuration() {
        long total = 0;
        for (Long duration : durations) {
            total += duration;
        }
        return (int) total;
    }

    /**
     * Adds an existing file as a part at the given position; its duration is read from the file.
     */
    public synchronized void insertPart(String path, int index) {
        int at = Math.max(0, Math.min(index, paths.size()));
        paths.add(at, path);
        durations.add(at, TXVideoInfoReader.readDuration(path));
    }

    public synchronized void deleteLastPart() {
        if (!paths.isEmpty()) {
            int last = paths.size() - 1;
            new File(paths.remove(last)).delete();
            durations.remove(last);
        }
    }

    public synchronized void deleteAllParts() {
        for (String path : paths) {
            new File(path).delete();
        }
        paths.clear();
        durations.clear();
    }

    /**
     * Adds a part just recorded by the recorder, with its duration.
     */
    synchronized void addPart(String path, long duration) {
        paths.add(path);
        durations.add(duration);
    }
}
