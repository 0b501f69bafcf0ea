/*
 * Room database over seven tables of menu and store data, reached through one static instance. App
 * start calls init with any context, and the builder takes its application context. Later callers
 * use getInstance or the public field, and both are null until init has run.
 */
package com.ixravel.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixravel.database.daos.AllergenDao;
import com.ixravel.database.daos.IngredientDao;
import com.ixravel.database.daos.MenuCategoryDao;
import com.ixravel.database.daos.MenuItemDao;
import com.ixravel.database.daos.ModifierGroupDao;
import com.ixravel.database.daos.ModifierItemDao;
import com.ixravel.database.daos.StoreDao;
import com.ixravel.database.models.AllergenDb;
import com.ixravel.database.models.IngredientDb;
import com.ixravel.database.models.MenuCategoryDb;
import com.ixravel.database.models.MenuItemDb;
import com.ixravel.database.models.ModifierGroupDb;
import com.ixravel.database.models.ModifierItemDb;
import com.ixravel.database.models.StoreDb;

// The menu cache. The presenters read it on the main thread and write it from an executor.
@Database(entities = {MenuCategoryDb.class, MenuItemDb.class, ModifierGroupDb.class, ModifierItemDb.class,
        IngredientDb.class, AllergenDb.class, StoreDb.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // File name of the database on the device. Changing it makes the app start with an empty
    // database.
    public static final String NAME = "solo-database";

    public static AppDatabase instance;

    public static synchronized AppDatabase getInstance() {
        return instance;
    }

    // Called once at the app's start.
    public static synchronized AppDatabase init(Context context) {
        // A second init call leaves the first instance in place and returns it. Both methods are
        // synchronized on the class, so init and getInstance can't interleave.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract MenuCategoryDao menuCategoryDao();

    public abstract MenuItemDao menuItemDao();

    public abstract ModifierGroupDao modifierGroupDao();

    public abstract ModifierItemDao modifierItemDao();

    public abstract IngredientDao ingredientDao();

    public abstract AllergenDao allergenDao();

    public abstract StoreDao storeDao();
}
