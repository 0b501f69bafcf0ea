/*
 * Implements the menu item access contract on a RoomDatabase. An insertion adapter binds four
 * columns, including the menu_category_id link and a primitive created value, into an INSERT OR
 * REPLACE, and a shared statement empties the table. Writes each run in a transaction. The two
 * reads bind a single string argument, map cursor rows by column name, and release the cursor and
 * the pooled query in finally. One read returns a list and the other returns a single object or
 * null.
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

import com.ixravel.database.models.MenuItemDb;

import java.util.ArrayList;
import java.util.List;

public final class MenuItemDao_Impl implements MenuItemDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MenuItemDb> __insertionAdapterOfMenuItemDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuItemDb = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `menu_items` (`id`,`menu_category_id`,`data`,`created`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        MenuItemDb value = (MenuItemDb) o;
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.menuCategoryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.menuCategoryId);
        }
        if (value.data == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.data);
        }
        stmt.bindLong(4, value.created);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_items";
        return _query;
      }
    };
  }

  public void insertAll(final MenuItemDb... menuItems) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in one transaction makes it all-or-nothing. A throw from any row means
    // endTransaction rolls back, because setTransactionSuccessful was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuItemDb.insert(menuItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released after endTransaction inside finally, so the shared statement is returned even when
    // executeUpdateDelete throws.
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

  public List<MenuItemDb> findAllByMenuCategoryId(String menuCategoryId) {
    final String _sql = "SELECT * FROM menu_items WHERE menu_category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category id binds NULL, and "menu_category_id = NULL" is never true, so the result is
    // an empty list rather than the rows with a NULL category.
    if (menuCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_category_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Sized from the cursor count; with no matching rows the method returns an empty list, never
      // null.
      final List<MenuItemDb> _result = new ArrayList<MenuItemDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuItemDb _item;
        _item = new MenuItemDb();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.menuCategoryId = _cursor.getString(_cursorIndexOfMenuCategoryId);
        _item.data = _cursor.getString(_cursorIndexOfData);
        _item.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MenuItemDb findById(final String id) {
    final String _sql = "SELECT * FROM menu_items WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_category_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final MenuItemDb _result;
      // Only the first row is read. When no row matches, the result is null rather than an
      // exception, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new MenuItemDb();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.menuCategoryId = _cursor.getString(_cursorIndexOfMenuCategoryId);
        _result.data = _cursor.getString(_cursorIndexOfData);
        _result.created = _cursor.getLong(_cursorIndexOfCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps the pool intact even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
