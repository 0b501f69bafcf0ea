/*
 * Declares Room access to the menu_categories table: report whether any row exists, read every
 * row, insert with replace on conflict, and delete all rows.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.models.MenuCategoryDb;

import java.util.List;

@Dao
public interface MenuCategoryDao {
    @Query("SELECT EXISTS(SELECT * FROM menu_categories)")
    boolean has();

    @Query("SELECT * FROM menu_categories")
    List<MenuCategoryDb> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MenuCategoryDb... menuCategory);

    @Query("DELETE FROM menu_categories")
    void deleteAll();
}
