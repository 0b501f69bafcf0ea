/*
 * Declares Room access to the modifier_items table: fetch rows whose id is in a given set, insert
 * with replace on conflict, and delete every row.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.models.ModifierItemDb;

import java.util.List;

@Dao
public interface ModifierItemDao {
    @Query("SELECT * FROM modifier_items WHERE id IN (:ids)")
    List<ModifierItemDb> findAll(String[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ModifierItemDb... modifierItemDb);

    @Query("DELETE FROM modifier_items")
    void deleteAll();
}
