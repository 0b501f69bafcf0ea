/*
 * Declares Room access to the ingredients table: fetch rows whose id is in a given set, insert
 * rows that replace on conflict, and delete every row.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.models.IngredientDb;

import java.util.List;

@Dao
public interface IngredientDao {
    @Query("SELECT * FROM ingredients WHERE id IN (:ids)")
    List<IngredientDb> findAll(String[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(IngredientDb... ingredientDbs);

    @Query("DELETE FROM ingredients")
    void deleteAll();
}
