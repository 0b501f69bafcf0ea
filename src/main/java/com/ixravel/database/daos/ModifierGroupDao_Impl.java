package com.ixravel.database.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.ixravel.database.models.ModifierGroupDb;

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
      public void bind(FrameworkSQLiteStatement stmt, Object o) {
        ModifierGroupDb value = (ModifierGroupDb) o;
        if (value.itemGroupId == null) {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindNull(1);
        } else {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindString(1, value.itemGroupId);
        }
        if (value.id == null) {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindNull(2);
        } else {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindString(2, value.id);
        }
        if (value.menuItemId == null) {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindNull(3);
        } else {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindString(3, value.menuItemId);
        }
        ((FrameworkSQLiteProgram) stmt).mDelegate.bindLong(4, value.type);
        if (value.data == null) {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindNull(5);
        } else {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindString(5, value.data);
        }
      }
    };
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
