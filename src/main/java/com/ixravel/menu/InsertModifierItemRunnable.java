/*
 * Wraps one insert of a single modifier item record through the database's modifier item DAO, so
 * the write happens only when run() is called, on whichever thread runs it.
 */
package com.ixravel.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.models.ModifierItemDb;

public class InsertModifierItemRunnable implements Runnable {
    public final AppDatabase appDatabase;
    public final ModifierItemDb modifierItemDb;

    public InsertModifierItemRunnable(MenuPresenter menuPresenter, AppDatabase appDatabase, ModifierItemDb modifierItemDb) {
        this.appDatabase = appDatabase;
        this.modifierItemDb = modifierItemDb;
    }

    @Override
    public void run() {
        this.appDatabase.modifierItemDao().insertAll(this.modifierItemDb);
    }
}
