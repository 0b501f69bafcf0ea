/*
 * Declares Room access to the modifier_groups table: fetch rows whose id is in a given set, insert
 * with replace on conflict, and delete every row.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.models.ModifierGroupDb;

import java.util.List;

@Dao
public interface ModifierGroupDao {
    @Query("SELECT * FROM modifier_groups WHERE id IN (:ids)")
    List<ModifierGroupDb> findAll(String[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ModifierGroupDb... modifierGroupDbs);

    @Query("DELETE FROM modifier_groups")
    void deleteAll();
}
