/*
 * Room entity for modifier_groups, keyed by item_group_id rather than id, so one id may appear on
 * several rows, each with a menu_item_id, an int type and data.
 */
package com.ixravel.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "modifier_groups")
public class ModifierGroupDb {

    @PrimaryKey()
    @ColumnInfo(name = "item_group_id")
    public @NonNull String itemGroupId = "";

    @ColumnInfo(name = "id")
    public String id = "";

    @ColumnInfo(name = "menu_item_id")
    public String menuItemId = "";

    @ColumnInfo(name = "type")
    public int type = 0;

    @ColumnInfo(name = "data")
    public String data = "";

}
