/*
 * Runnable that saves a menu into the database in two bulk inserts: the category rows first, then
 * the item rows. Each list is copied into a typed array for its DAO's insertAll.
 */
package com.ixravel.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.models.MenuCategoryDb;
import com.ixravel.database.models.MenuItemDb;

import java.util.LinkedList;

public class InsertMenuCategoriesAndItemsRunnable implements Runnable {
    public final AppDatabase appDatabase;
    public final LinkedList menuCategoryDbs;
    public final LinkedList menuItemDbs;

    public InsertMenuCategoriesAndItemsRunnable(MenuPresenter menuPresenter, AppDatabase appDatabase, LinkedList linkedList, LinkedList linkedList2) {
        this.appDatabase = appDatabase;
        this.menuCategoryDbs = linkedList;
        this.menuItemDbs = linkedList2;
    }

    @Override
    public void run() {
        AppDatabase appDatabase = this.appDatabase;
        LinkedList linkedList = this.menuCategoryDbs;
        // The raw lists must hold only MenuCategoryDb and MenuItemDb objects respectively, or
        // toArray throws ArrayStoreException. If the category insert throws, the items are never
        // inserted.
        appDatabase.menuCategoryDao().insertAll((MenuCategoryDb[]) linkedList.toArray(new MenuCategoryDb[linkedList.size()]));
        AppDatabase appDatabase2 = this.appDatabase;
        LinkedList linkedList2 = this.menuItemDbs;
        appDatabase2.menuItemDao().insertAll((MenuItemDb[]) linkedList2.toArray(new MenuItemDb[linkedList2.size()]));
    }
}
