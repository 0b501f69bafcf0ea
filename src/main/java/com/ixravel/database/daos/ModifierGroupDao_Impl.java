/*
 * Implements the modifier group access contract on a RoomDatabase. An insertion adapter binds
 * three string identifiers, an integer type and a data string into an INSERT OR REPLACE, and a
 * shared statement clears the table. Each write runs in a transaction of its own. The lookup sizes
 * an IN list to the given ids, binds them in order, and maps each cursor row, reading type back as
 * an int, before releasing the cursor and the pooled query.
 */
package com.ixravel.database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.database.models.ModifierGroupDb;

import java.util.ArrayList;
import java.util.List;

public final class ModifierGroupDao_Impl implements ModifierGroupDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ModifierGroupDb> __insertionAdapterOfModifierGroupDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ModifierGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModifierGroupDb = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `modifier_groups` (`item_group_id`,`id`,`menu_item_id`,`type`,`data`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        ModifierGroupDb value = (ModifierGroupDb) o;
        if (value.itemGroupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemGroupId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.menuItemId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.menuItemId);
        }
        stmt.bindLong(4, value.type);
        if (value.data == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.data);
        }
      }
    };
    // A single compiled DELETE that deleteAll acquires and releases instead of rebuilding on each
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM modifier_groups";
        return _query;
      }
    };
  }

  public void insertAll(final ModifierGroupDb... modifierGroupDbs) {
    __db.assertNotSuspendingTransaction();
    // All groups passed in commit as one unit. A failure on any row leaves the transaction
    // unmarked, and endTransaction discards the rows written so far in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfModifierGroupDb.insert(modifierGroupDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and returned after it ends in finally, so the shared statement
    // never stays checked out after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ModifierGroupDb> findAll(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM modifier_groups WHERE id IN (");
    // Example: ids {"g1","g2","g3"} yields "SELECT * FROM modifier_groups WHERE id IN (?,?,?)"
    // with three arguments, bound from position 1. A null array throws at length.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry binds NULL, which no id equals, so it contributes no rows. Duplicate ids
      // still return each matching row once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_group_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<ModifierGroupDb> _result = new ArrayList<ModifierGroupDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModifierGroupDb _item_1;
        _item_1 = new ModifierGroupDb();
        _item_1.itemGroupId = _cursor.getString(_cursorIndexOfItemGroupId);
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.menuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        // type was stored with bindLong and is read back with getInt. A stored value outside int
        // range would not come back intact.
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        _item_1.data = _cursor.getString(_cursorIndexOfData);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on every exit path, so a missing column, which throws during lookup, still closes the
      // cursor and returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
