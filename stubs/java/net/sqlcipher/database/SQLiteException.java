/*
 * Stand-in for SQLCipher's SQLiteException: an error of the SQLite engine.
 */
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {

    public SQLiteException(String message) {
        super(message);
    }
}
