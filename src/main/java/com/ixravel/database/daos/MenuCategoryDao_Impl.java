/*
 * Implements the menu category access contract on a RoomDatabase. An insertion adapter writes the
 * id, data and created fields through INSERT OR REPLACE, and a shared statement empties the table.
 * Each write runs in its own transaction. The two reads take a pooled query with no arguments, map
 * the cursor, and release both the cursor and the query in finally.
 */
package com.ixravel.database.daos;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.database.models.MenuCategoryDb;

import java.util.ArrayList;
import java.util.List;

public final class MenuCategoryDao_Impl implements MenuCategoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MenuCategoryDb> __insertionAdapterOfMenuCategoryDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuCategoryDb = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `menu_categories` (`id`,`data`,`created`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        MenuCategoryDb value = (MenuCategoryDb) o;
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.data == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.data);
        }
        stmt.bindLong(3, value.created);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_categories";
        return _query;
      }
    };
  }

  public void insertAll(final MenuCategoryDb... menuCategory) {
    __db.assertNotSuspendingTransaction();
    // Every category in the call commits together or not at all, since a throw leaves the
    // transaction unmarked when endTransaction runs.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuCategoryDb.insert(menuCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction begins and released after it ends, so a
    // failure still frees it for the next caller.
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

  public boolean has() {
    // EXISTS returns a single row holding 1 when the table has any row and 0 when it is empty.
    final String _sql = "SELECT EXISTS(SELECT * FROM menu_categories)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Column 0 is the EXISTS value; any nonzero value is read as true. The else branch returns
      // false if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public List<MenuCategoryDb> getAll() {
    // No filter and no ORDER BY, so every category comes back in the order SQLite yields.
    final String _sql = "SELECT * FROM menu_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Presized to the row count; an empty table returns an empty list, not null.
      final List<MenuCategoryDb> _result = new ArrayList<MenuCategoryDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuCategoryDb _item;
        _item = new MenuCategoryDb();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.data = _cursor.getString(_cursorIndexOfData);
        _item.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor is closed and the pooled query is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }
}
