/*
 * Room entity for the "stores" table: each row pairs a non-null string key with a string "data"
 * column.
 */
package com.ixravel.database.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "stores")
public class StoreDb {

    @PrimaryKey()
    public @NonNull String id = "";

    @ColumnInfo(name = "data")
    public String data = "";
}
