/*
 * Room entity for menu_items, keyed by id, that links each item to a menu_category_id and holds a
 * data string and a created long.
 */
package com.ixravel.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "menu_items")
public class MenuItemDb {

    @PrimaryKey()
    public @NonNull String id = "";

    @ColumnInfo(name = "menu_category_id")
    public String menuCategoryId = "";

    @ColumnInfo(name = "data")
    public String data = "";

    @ColumnInfo(name = "created")
    public long created = 0L;
}
