package com.alvatra.toothcolor.db;

/**
 * Database file name and schema version of AppDatabase.
 */
public class DBConst {
    public static final String DB_NAME = "toothcolor.db";
    public static final int VERSION = 1;
}
