/*
 * Declares Room access to the menu_items table: look up one row by id, list the rows that belong
 * to a category id, insert with replace on conflict, and delete every row.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.models.MenuItemDb;

import java.util.List;

@Dao
public interface MenuItemDao {
    @Query("SELECT * FROM menu_items WHERE id = :id")
    MenuItemDb findById(String id);

    @Query("SELECT * FROM menu_items WHERE menu_category_id = :menuCategoryId")
    List<MenuItemDb> findAllByMenuCategoryId(String menuCategoryId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MenuItemDb... menuItems);

    @Query("DELETE FROM menu_items")
    void deleteAll();
}
