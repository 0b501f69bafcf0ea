/*
 * Implements the allergen access contract on top of a RoomDatabase by binding SQL directly. The
 * constructor builds two reusable helpers: an insertion adapter that binds four string fields into
 * an INSERT OR REPLACE, and a shared DELETE statement. Each write runs in its own transaction.
 * Each read builds its query, binds the arguments, walks a cursor into new AllergenDb objects, and
 * then hands the pooled query back.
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

import com.ixravel.database.models.AllergenDb;

import java.util.ArrayList;
import java.util.List;

public final class AllergenDao_Impl implements AllergenDao {
  /**
   * Every statement and transaction in this class runs against this database, and both helpers
   * below are tied to it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AllergenDb> __insertionAdapterOfAllergenDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AllergenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllergenDb = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `allergens` (`item_allergen_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        AllergenDb value = (AllergenDb) o;
        if (value.itemAllergenId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.itemAllergenId);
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
        if (value.data == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.data);
        }
      }
    };
    // One compiled DELETE serves all calls; deleteAll takes it out with acquire and hands it back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM allergens";
        return _query;
      }
    };
  }

  public void insertAll(final AllergenDb... allergenDbs) {
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction. If any row throws, endTransaction runs without the
    // success mark and every row rolls back. An empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllergenDb.insert(allergenDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released only after endTransaction, so it
    // returns to the shared slot even when the delete throws.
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
  public List<AllergenDb> findAll(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM allergens WHERE id IN (");
    // Example: ids {"a","b"} builds "SELECT * FROM allergens WHERE id IN (?,?)" with two arguments
    // bound at positions 1 and 2. A null array throws here. A null element binds NULL, which
    // equals no id and so matches no row.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Rows arrive in whatever order SQLite yields, not in the order of ids. An id repeated in the
    // array still returns its row once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a column missing from the table throws instead of reading
      // the wrong index.
      final int _cursorIndexOfItemAllergenId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_allergen_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<AllergenDb> _result = new ArrayList<AllergenDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllergenDb _item_1;
        _item_1 = new AllergenDb();
        _item_1.itemAllergenId = _cursor.getString(_cursorIndexOfItemAllergenId);
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.menuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        _item_1.data = _cursor.getString(_cursorIndexOfData);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws. The query goes back to Room's pool and must not
      // be touched after release.
      _cursor.close();
      _statement.release();
    }
  }
}
