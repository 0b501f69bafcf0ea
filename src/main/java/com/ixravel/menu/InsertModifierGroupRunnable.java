/*
 * Wraps one insert of a single modifier group record through the database's modifier group DAO, so
 * the write happens only when run() is called, on whichever thread runs it.
 */
package com.ixravel.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.models.ModifierGroupDb;

public class InsertModifierGroupRunnable implements Runnable {
    public final AppDatabase appDatabase;
    public final ModifierGroupDb modifierGroupDb;

    public InsertModifierGroupRunnable(MenuPresenter menuPresenter, AppDatabase appDatabase, ModifierGroupDb modifierGroupDb) {
        this.appDatabase = appDatabase;
        this.modifierGroupDb = modifierGroupDb;
    }

    @Override
    public void run() {
        this.appDatabase.modifierGroupDao().insertAll(this.modifierGroupDb);
    }
}
