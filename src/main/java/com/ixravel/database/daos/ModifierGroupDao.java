package com.ixravel.database.daos;

public interface ModifierGroupDao {}
