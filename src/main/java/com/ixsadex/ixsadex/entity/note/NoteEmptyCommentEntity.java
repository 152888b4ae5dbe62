package com.ixsadex.ixsadex.entity.note;

import com.ixsadex.ixsadex.entity.base.BaseEntity;

/**
 * The list item shown when a note has no comment yet.
 */
public class NoteEmptyCommentEntity extends BaseEntity {
}
