/*
 * Room entity for the allergens table, keyed by item_allergen_id, storing an id, a menu_item_id
 * and a data string for each row.
 */
package com.ixravel.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "allergens")
public class AllergenDb {

    @PrimaryKey()
    @ColumnInfo(name = "item_allergen_id")
    public @NonNull String itemAllergenId = "";
    @ColumnInfo(name = "id")
    public String id = "";

    @ColumnInfo(name = "menu_item_id")
    public String menuItemId = "";

    @ColumnInfo(name = "data")
    public String data = "";

}
