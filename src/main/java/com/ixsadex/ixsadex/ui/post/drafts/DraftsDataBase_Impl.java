/*
 * Provides the concrete database. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and checks the post_preview_drafts table, and that hands the opened database to Room.
 * createInvalidationTracker registers the table so the DAO's Flowables query again after changes.
 * draftsDao hands out one shared DAO. The schema strings here must match PostPreviewDrafts and the
 * INSERT in DraftsDao_Impl, column for column.
 */
package com.ixsadex.ixsadex.ui.post.drafts;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DraftsDataBase_Impl extends DraftsDataBase {
  /**
   * volatile, so the unlocked first read in draftsDao sees a fully built DAO even when another
   * thread published it.
   */
  public volatile DraftsDao _draftsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. RoomOpenHelper compares the identity hash
    // passed below with the one stored on disk when deciding whether the file fits this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id and time are the only NOT NULL columns, matching the entity's two primitive fields;
        // every other column may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post_preview_drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `title` TEXT, `content` TEXT, `addres` TEXT, `time` INTEGER NOT NULL, `videoPath` TEXT, `coverPath` TEXT, `images` TEXT, `goods` TEXT, `topics` TEXT, `mentionUser` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes this schema's identity into Room's bookkeeping row, so a later open can compare
        // it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6d0a7f69c4b314dd5fda6d8dfb81be0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the drafts table and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `post_preview_drafts`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is set up and before the registered callbacks run, so both see
        // an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of the table. id has primary-key position 1 and the other
        // columns 0, and the NOT NULL flags mirror the CREATE TABLE above.
        final HashMap<String, TableInfo.Column> _columnsPostPreviewDrafts = new HashMap<String, TableInfo.Column>(12);
        _columnsPostPreviewDrafts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPostPreviewDrafts.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("addres", new TableInfo.Column("addres", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsPostPreviewDrafts.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("images", new TableInfo.Column("images", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("goods", new TableInfo.Column("goods", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("topics", new TableInfo.Column("topics", "TEXT", false, 0));
        _columnsPostPreviewDrafts.put("mentionUser", new TableInfo.Column("mentionUser", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostPreviewDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostPreviewDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostPreviewDrafts = new TableInfo("post_preview_drafts", _columnsPostPreviewDrafts, _foreignKeysPostPreviewDrafts, _indicesPostPreviewDrafts);
        final TableInfo _existingPostPreviewDrafts = TableInfo.read(_db, "post_preview_drafts");
        // Any difference between the expected shape and the table on disk, in columns, types,
        // nullability, keys or indices, fails the open with an exception that prints both shapes.
        if (! _infoPostPreviewDrafts.equals(_existingPostPreviewDrafts)) {
          throw new IllegalStateException("Migration didn't properly handle post_preview_drafts(com.ixsadex.ixsadex.ui.post.drafts.PostPreviewDrafts).\n"
                  + " Expected:\n" + _infoPostPreviewDrafts + "\n"
                  + " Found:\n" + _existingPostPreviewDrafts);
        }
      }
    }, "b6d0a7f69c4b314dd5fda6d8dfb81be0", "398f2835df46728e7b3b2feb3660c262");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so post_preview_drafts is the only table tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "post_preview_drafts");
  }

  @Override
  public void clearAllTables() {
    // DELETE and VACUUM block the thread they run on, so the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `post_preview_drafts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // SQLite cannot VACUUM inside a transaction, so the file is only compacted when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DraftsDao draftsDao() {
    // Fast path with no locking once the DAO exists. The check is repeated under the lock, so two
    // threads racing here still create only one DAO.
    if (_draftsDao != null) {
      return _draftsDao;
    } else {
      synchronized(this) {
        if(_draftsDao == null) {
          _draftsDao = new DraftsDao_Impl(this);
        }
        return _draftsDao;
      }
    }
  }
}
