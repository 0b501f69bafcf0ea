package com.ixravel.database.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.ixravel.database.models.ModifierItemDb;

public final class ModifierItemDao_Impl implements ModifierItemDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ModifierItemDb> __insertionAdapterOfModifierItemDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ModifierItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModifierItemDb = new EntityInsertionAdapter<ModifierItemDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, ModifierItemDb value) {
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
        stmt.bindLong(6, value.created);
      }
    };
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModifierItemDb.insert(modifierItemDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
