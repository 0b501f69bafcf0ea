/*
 * Implementation of ModifierItemDao over the modifier_items table. The constructor prepares an
 * insertion adapter and a shared delete statement once, and insertAll and deleteAll reuse them
 * inside their own transactions. findAll builds its SQL afresh on every call because the length of
 * the IN list depends on the input. All three methods run synchronously on the caller's thread
 * against the one RoomDatabase passed in.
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

import com.ixravel.database.models.ModifierItemDb;

import java.util.ArrayList;
import java.util.List;

public final class ModifierItemDao_Impl implements ModifierItemDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ModifierItemDb> __insertionAdapterOfModifierItemDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ModifierItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose item_group_modifier_id already exists is replaced rather
    // than raising a conflict, so inserting the same items again updates them.
    this.__insertionAdapterOfModifierItemDb = new EntityInsertionAdapter<ModifierItemDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModifierItemDb value) {
        // Parameters are numbered from 1 in column order, and each null String field goes through
        // bindNull instead of bindString.
        if (value.itemGroupModifierId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemGroupModifierId);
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
        if (value.modifierGroupId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.modifierGroupId);
        }
        if (value.data == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.data);
        }
        // created is a primitive long, so it needs no null branch.
        stmt.bindLong(6, value.created);
      }
    };
    // One compiled DELETE is shared across calls, so every acquire must be paired with a release
    // for the statement to be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM modifier_items";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ModifierItemDb... modifierItemDb) {
    // Room's guard against running this blocking call inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole varargs batch goes in one transaction: if any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every row back.
      __insertionAdapterOfModifierItemDb.insert(modifierItemDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement is returned even
      // when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ModifierItemDb> findAll(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // One ? is appended per id; for example, three ids give SELECT * FROM modifier_items WHERE id
    // IN (?,?,?) with an argument count of 3.
    _stringBuilder.append(" FROM modifier_items WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, and under SQL rules id IN (NULL) matches no row, so null
      // entries add nothing to the result.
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
      // Column positions are looked up once, before the loop; a missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfItemGroupModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_group_modifier_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfModifierGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier_group_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Ids with no matching row are simply absent from the list, and a duplicated id does not
      // duplicate its rows.
      final List<ModifierItemDb> _result = new ArrayList<ModifierItemDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModifierItemDb _item_1;
        _item_1 = new ModifierItemDb();
        _item_1.itemGroupModifierId = _cursor.getString(_cursorIndexOfItemGroupModifierId);
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.menuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        _item_1.modifierGroupId = _cursor.getString(_cursorIndexOfModifierGroupId);
        _item_1.data = _cursor.getString(_cursorIndexOfData);
        _item_1.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
