package com.ixravel.database.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.ixravel.database.models.IngredientDb;

public final class IngredientDao_Impl implements IngredientDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IngredientDb> __insertionAdapterOfIngredientDb;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IngredientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIngredientDb = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ingredients` (`item_ingredient_id`,`id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, Object o) {
        IngredientDb value = (IngredientDb) o;
        if (value.itemIngredientId == null) {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindNull(1);
        } else {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindString(1, value.itemIngredientId);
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
        if (value.data == null) {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindNull(4);
        } else {
          ((FrameworkSQLiteProgram) stmt).mDelegate.bindString(4, value.data);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ingredients";
        return _query;
      }
    };
  }

  public void insertAll(final IngredientDb... ingredientDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIngredientDb.insert(ingredientDbs);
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
