/*
 * Declares the Room database that holds the drafts table, at version 1, with DraftsConverters
 * handling list columns. It keeps one lazily built instance, opened on the application context.
 */
package com.ixsadex.ixsadex.ui.post.drafts;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = PostPreviewDrafts.class, version = 1, exportSchema = false)
@TypeConverters(DraftsConverters.class)
public abstract class DraftsDataBase  extends RoomDatabase {
    public static DraftsDataBase instance;

    public static DraftsDataBase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    DraftsDataBase.class, "ixsadex_ugc_drafts.db")
                    .build();
        }
        return instance;
    }

    public static void onDestroy() {
        // Clears only the static reference, so the next getDatabase call builds a fresh instance.
        instance = null;
    }

    public abstract DraftsDao draftsDao();
}
