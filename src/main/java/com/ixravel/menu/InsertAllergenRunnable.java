/*
 * Packages the insert of one allergen row through the allergen DAO as a Runnable, so it can run
 * later or on another thread.
 */
package com.ixravel.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.models.AllergenDb;

public class InsertAllergenRunnable implements Runnable {
    public final AllergenDb allergenDb;
    public final AppDatabase appDatabase;

    public InsertAllergenRunnable(MenuPresenter menuPresenter, AppDatabase appDatabase, AllergenDb allergenDb) {
        this.appDatabase = appDatabase;
        this.allergenDb = allergenDb;
    }

    @Override
    public void run() {
        this.appDatabase.allergenDao().insertAll(this.allergenDb);
    }
}
