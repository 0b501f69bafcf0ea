/*
 * Room data-access interface whose single operation empties the stores table.
 */
package com.ixravel.database.daos;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface StoreDao {
    @Query("DELETE FROM stores")
    void deleteAll();
}
