/*
 * Implements RoomDao with blocking SQL calls on a RoomDatabase. The insert and delete statements
 * are prepared once in the constructor and reused across calls. Each of the two queries acquires a
 * pooled RoomSQLiteQuery per call and releases it, with its cursor, in a finally block. Both
 * writes run in a transaction that commits only if the statement returns without throwing.
 */
package com.beltador.nailsart.nailsdesignideas.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomDao_Impl implements RoomDao {
  private final RoomDatabase __db;

  /**
   * Prepares the insert once and binds the four fields of a FavouriteDesign in column order.
   */
  private final EntityInsertionAdapter<FavouriteDesign> __insertionAdapterOfFavouriteDesign;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDesign;

  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteDesign = new EntityInsertionAdapter<FavouriteDesign>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an nId of 0 into NULL, so SQLite assigns the next key. With nId 5 the
        // row is stored as 5, and OR ABORT makes a second row with 5 fail with an exception.
        return "INSERT OR ABORT INTO `FavouriteDesign` (`nId`,`nailsId`,`nailsCategory`,`nailsImage`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteDesign value) {
        // nId is a primitive int and is always bound; only the three string columns need a null
        // check.
        stmt.bindLong(1, value.nId);
        if (value.nailsId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nailsId);
        }
        if (value.nailsCategory == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nailsCategory);
        }
        if (value.nailsImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nailsImage);
        }
      }
    };
    // acquire and release let calls share one compiled delete statement instead of recompiling it.
    this.__preparedStmtOfDeleteDesign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavouriteDesign WHERE nailsId= ?";
        return _query;
      }
    };
  }

  @Override
  public void saveDesign(final FavouriteDesign favouriteDesign) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteDesign.insert(favouriteDesign);
      // Marked successful only after insert returns; if insert throws, endTransaction rolls the
      // row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDesign(final String nailsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDesign.acquire();
    int _argIndex = 1;
    // A null nailsId binds SQL NULL, and nailsId = NULL is never true, so the delete then removes
    // no rows.
    if (nailsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nailsId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next call.
      __preparedStmtOfDeleteDesign.release(_stmt);
    }
  }

  @Override
  public Boolean is_design_exist(final String nailsId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM FavouriteDesign WHERE nailsId= ?)";
    // A pooled query with one argument slot, returned to the pool by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nailsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nailsId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // EXISTS yields 1 or 0, which map to true or false. An empty cursor or a NULL value gives
      // null instead, so a caller unboxing the Boolean has to allow for it.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouriteDesign> getFavouriteDesign() {
    final String _sql = "SELECT * FROM FavouriteDesign ORDER BY nId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and the lookup throws if a
      // column is missing.
      final int _cursorIndexOfNId = CursorUtil.getColumnIndexOrThrow(_cursor, "nId");
      final int _cursorIndexOfNailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nailsId");
      final int _cursorIndexOfNailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "nailsCategory");
      final int _cursorIndexOfNailsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "nailsImage");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<FavouriteDesign> _result = new ArrayList<FavouriteDesign>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteDesign _item;
        final int _tmpNId;
        _tmpNId = _cursor.getInt(_cursorIndexOfNId);
        final String _tmpNailsId;
        if (_cursor.isNull(_cursorIndexOfNailsId)) {
          _tmpNailsId = null;
        } else {
          _tmpNailsId = _cursor.getString(_cursorIndexOfNailsId);
        }
        final String _tmpNailsCategory;
        if (_cursor.isNull(_cursorIndexOfNailsCategory)) {
          _tmpNailsCategory = null;
        } else {
          _tmpNailsCategory = _cursor.getString(_cursorIndexOfNailsCategory);
        }
        final String _tmpNailsImage;
        if (_cursor.isNull(_cursorIndexOfNailsImage)) {
          _tmpNailsImage = null;
        } else {
          _tmpNailsImage = _cursor.getString(_cursorIndexOfNailsImage);
        }
        _item = new FavouriteDesign(_tmpNId,_tmpNailsId,_tmpNailsCategory,_tmpNailsImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column is an int or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
