/*
 * Packages the insert of one ingredient row through the ingredient DAO as a Runnable, so it can
 * run later or on another thread.
 */
package com.ixravel.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.models.IngredientDb;

public class InsertIngredientRunnable implements Runnable {
    public final AppDatabase appDatabase;
    public final IngredientDb ingredientDb;

    public InsertIngredientRunnable(MenuPresenter menuPresenter, AppDatabase appDatabase, IngredientDb ingredientDb) {
        this.appDatabase = appDatabase;
        this.ingredientDb = ingredientDb;
    }

    @Override
    public void run() {
        this.appDatabase.ingredientDao().insertAll(this.ingredientDb);
    }
}
