/*
 * Stores a single draft as one JSON string, {"aspectRatio": n, "parts": [paths]}, under one key.
 * Each change reads the stored draft, or starts a new one, edits it and writes the whole string
 * back. getLastDraftInfo and save must therefore keep the same field names. deleteLastRecordDraft
 * removes the key, so the next read returns null.
 */
package com.ixsadex.ixsadex.ui.post.ugc.draft;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the recording in progress (its aspect ratio and the files of its parts) in shared
 * preferences, so that a recording left unfinished can be taken up again.
 */
public class RecordDraftMgr {
    private static final String PREFS = "ugc_record_draft";
    private static final String KEY_LAST = "last_record_draft";

    private final SharedPreferences preferences;

    public RecordDraftMgr(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The draft left by the last recording, or null when there is none.
     */
    public RecordDraftInfo getLastDraftInfo() {
        String text = preferences.getString(KEY_LAST, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            RecordDraftInfo info = new RecordDraftInfo();
            info.setAspectRatio(json.optInt("aspectRatio"));
            JSONArray parts = json.optJSONArray("parts");
            // A missing "parts" array gives a draft with no parts, and a missing aspectRatio reads
            // as 0 through optInt.
            for (int i = 0; parts != null && i < parts.length(); i++) {
                RecordDraftInfo.RecordPart part = info.new RecordPart();
                part.setPath(parts.getString(i));
                info.getPartList().add(part);
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Adds the file of a part just recorded.
     */
    public void saveLastPart(String path) {
        // When no draft is stored, the first part starts a new draft, whose aspect ratio is
        // whatever a new RecordDraftInfo holds until setLastAspectRatio is called.
        RecordDraftInfo info = draftOrNew();
        RecordDraftInfo.RecordPart part = info.new RecordPart();
        part.setPath(path);
        info.getPartList().add(part);
        save(info);
    }

    public void deleteLastPart() {
        RecordDraftInfo info = getLastDraftInfo();
        if (info == null || info.getPartList().isEmpty()) {
            return;
        }
        // Only the newest entry is removed from the list. With no draft, or a draft with no parts,
        // the method returns without writing.
        info.getPartList().remove(info.getPartList().size() - 1);
        save(info);
    }

    public void deleteLastRecordDraft() {
        preferences.edit().remove(KEY_LAST).apply();
    }

    public void setLastAspectRatio(int aspectRatio) {
        RecordDraftInfo info = draftOrNew();
        info.setAspectRatio(aspectRatio);
        save(info);
    }

    private RecordDraftInfo draftOrNew() {
        RecordDraftInfo info = getLastDraftInfo();
        return info == null ? new RecordDraftInfo() : info;
    }

    private void save(RecordDraftInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("aspectRatio", info.getAspectRatio());
            JSONArray parts = new JSONArray();
            for (RecordDraftInfo.RecordPart part : info.getPartList()) {
                parts.put(part.getPath());
            }
            json.put("parts", parts);
            preferences.edit().putString(KEY_LAST, json.toString()).apply();
        } catch (JSONException e) {
            // A write that fails is rethrown as unchecked; a read that fails returns null instead.
            throw new IllegalStateException(e);
        }
    }
}
