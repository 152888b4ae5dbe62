/*
 * Stores drafts through Room. The constructor builds one insert adapter and one delete adapter,
 * each binding a PostPreviewDrafts to its SQL. The two write methods run these adapters inside a
 * transaction. The two queries return RxJava Flowables that run again whenever post_preview_drafts
 * changes. Each row is mapped field by field, with the four list columns passed through
 * DraftsConverters in both directions. This means the column order in the INSERT must match bind
 * indexes 1 to 12, and the names read from the cursor must match the table.
 */
package com.ixsadex.ixsadex.ui.post.drafts;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DraftsDao_Impl implements DraftsDao {
  /**
   * Every method here checks transaction state on this shared handle and queries through it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPostPreviewDrafts;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPostPreviewDrafts;

  public DraftsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once in the constructor and reused by every insertDrafts call.
    this.__insertionAdapterOfPostPreviewDrafts = new EntityInsertionAdapter<PostPreviewDrafts>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT picks a new key. For
        // example, a new draft with id 0 becomes row 7 if 6 was the highest key ever used. A draft
        // read back with id 7 replaces that row in place, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `post_preview_drafts`(`id`,`type`,`title`,`content`,`addres`,`time`,`videoPath`,`coverPath`,`images`,`goods`,`topics`,`mentionUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostPreviewDrafts value) {
        // id is a primitive int, so it is always bound; the SQL's nullif handles the value 0.
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.addres == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.addres);
        }
        // time is a primitive long and its column is NOT NULL, so it is bound with no null check.
        stmt.bindLong(6, value.time);
        if (value.videoPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoPath);
        }
        if (value.coverPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.coverPath);
        }
        final String _tmp;
        // Each list is turned into JSON text before binding. A null list arrives here as the empty
        // string.
        _tmp = DraftsConverters.converterImages(value.images);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DraftsConverters.converterGoods(value.goods);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DraftsConverters.converterTopic(value.topics);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DraftsConverters.converterMentionUser(value.mentionUser);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfPostPreviewDrafts = new EntityDeletionOrUpdateAdapter<PostPreviewDrafts>(__db) {
      @Override
      public String createQuery() {
        // The delete matches only on the primary key, so every other field of the passed draft is
        // ignored.
        return "DELETE FROM `post_preview_drafts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostPreviewDrafts value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertDrafts(PostPreviewDrafts preview) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is never reached, and endTransaction in the
    // finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostPreviewDrafts.insert(preview);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDrafts(PostPreviewDrafts preview) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. A draft whose id matches no row changes nothing
      // and raises no error.
      __deletionAdapterOfPostPreviewDrafts.handle(preview);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<PostPreviewDrafts>> findAllDraftsById() {
    // Newest first: with AUTOINCREMENT, a higher id means the draft was first inserted later.
    final String _sql = "SELECT * FROM post_preview_drafts ORDER BY id DESC";
    // The statement is taken from Room's pool once per call of this method and returned only when
    // the callable is finalized. Every re-query of the same Flowable reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what is observed: any commit that touches post_preview_drafts makes
    // call() run again and emit a fresh list. The false argument means the query is not wrapped in
    // a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"post_preview_drafts"}, new Callable<List<PostPreviewDrafts>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<PostPreviewDrafts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run, so the physical column order does
          // not matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAddres = CursorUtil.getColumnIndexOrThrow(_cursor, "addres");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
          final int _cursorIndexOfMentionUser = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUser");
          // The list is sized to the row count, so an empty table yields an empty list, never
          // null.
          final List<PostPreviewDrafts> _result = new ArrayList<PostPreviewDrafts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostPreviewDrafts _item;
            _item = new PostPreviewDrafts();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.addres = _cursor.getString(_cursorIndexOfAddres);
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            _item.videoPath = _cursor.getString(_cursorIndexOfVideoPath);
            _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            // A list column holding the empty string or NULL reads back as a null list, not an
            // empty one.
            _item.images = DraftsConverters.revertImages(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfGoods);
            _item.goods = DraftsConverters.revertGoods(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
            _item.topics = DraftsConverters.revertTopic(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMentionUser);
            _item.mentionUser = DraftsConverters.revertMentionUser(_tmp_3);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when a converter throws on malformed
          // JSON.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<PostPreviewDrafts> findDraftsById(int id) {
    final String _sql = "SELECT * FROM post_preview_drafts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every later run of this Flowable reuses that binding.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"post_preview_drafts"}, new Callable<PostPreviewDrafts>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public PostPreviewDrafts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAddres = CursorUtil.getColumnIndexOrThrow(_cursor, "addres");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
          final int _cursorIndexOfMentionUser = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUser");
          final PostPreviewDrafts _result;
          // Only the first row is read; because id is the primary key, there is at most one.
          if(_cursor.moveToFirst()) {
            _result = new PostPreviewDrafts();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.content = _cursor.getString(_cursorIndexOfContent);
            _result.addres = _cursor.getString(_cursorIndexOfAddres);
            _result.time = _cursor.getLong(_cursorIndexOfTime);
            _result.videoPath = _cursor.getString(_cursorIndexOfVideoPath);
            _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            _result.images = DraftsConverters.revertImages(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfGoods);
            _result.goods = DraftsConverters.revertGoods(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
            _result.topics = DraftsConverters.revertTopic(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMentionUser);
            _result.mentionUser = DraftsConverters.revertMentionUser(_tmp_3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
