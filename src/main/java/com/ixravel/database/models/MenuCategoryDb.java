/*
 * Room entity for menu_categories, keyed by id, that holds a data string and a created long
 * defaulting to 0.
 */
package com.ixravel.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "menu_categories")
public class MenuCategoryDb {

    @PrimaryKey()
    public @NonNull String id = "";

    @ColumnInfo(name = "data")
    public String data = "";

    @ColumnInfo(name = "created")
    public long created = 0L;
}
