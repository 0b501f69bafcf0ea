/*
 * Declares Room access to the allergens table: look up rows whose id is in a given set, insert
 * rows that replace any conflicting row, and delete every row.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.models.AllergenDb;

import java.util.List;

@Dao
public interface AllergenDao {
    @Query("SELECT * FROM allergens WHERE id IN (:ids)")
    List<AllergenDb> findAll(String[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(AllergenDb... allergenDbs);

    @Query("DELETE FROM allergens")
    void deleteAll();
}
