/*
 * Shared names for the SQLite database and its tables, plus its schema version.
 */
package com.obrinex.eightwords.db;

public class DBConstants {
    public static final String DB_NAME = "ewDB";
    public static final String TABLE_HIST = "ewHist";
    public static final String TABLE_DOC = "ewDoc";
    public static final int DB_VERSION = 1;
}
