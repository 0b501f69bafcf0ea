/*
 * Room entity whose fields ModifierItemDao_Impl binds to and reads from modifier_items. Its
 * primary key is item_group_modifier_id, not id, so an id lookup in findAll can return several
 * rows for one id.
 */
package com.ixravel.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "modifier_items")
public class ModifierItemDb {

    @PrimaryKey()
    @ColumnInfo(name = "item_group_modifier_id")
    public @NonNull String itemGroupModifierId = "";

    @ColumnInfo(name = "id")
    public String id = "";

    @ColumnInfo(name = "menu_item_id")
    public String menuItemId = "";

    @ColumnInfo(name = "modifier_group_id")
    public String modifierGroupId = "";

    @ColumnInfo(name = "data")
    public String data = "";

    @ColumnInfo(name = "created")
    public long created = 0L;

}
