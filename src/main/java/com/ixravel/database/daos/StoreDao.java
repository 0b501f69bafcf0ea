package com.ixravel.database.daos;

import androidx.room.Dao;

@Dao
public interface StoreDao {
    
}
