package com.ixsadex.ixsadex.ui.post.drafts;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Room access to the saved post drafts (table post_preview_drafts); DraftsDao_Impl is Room's
 * generated implementation.
 */
@Dao
public interface DraftsDao {

    /**
     * Saves a draft; one with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDrafts(PostPreviewDrafts preview);

    @Delete
    void deleteDrafts(PostPreviewDrafts preview);

    /**
     * All drafts, newest first, emitted again on every change.
     */
    @Query("SELECT * FROM post_preview_drafts ORDER BY id DESC")
    Flowable<List<PostPreviewDrafts>> findAllDraftsById();

    @Query("SELECT * FROM post_preview_drafts WHERE id = :id")
    Flowable<PostPreviewDrafts> findDraftsById(int id);
}
