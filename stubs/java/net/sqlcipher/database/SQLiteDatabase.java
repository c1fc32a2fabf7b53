/*
 * Stand-in for SQLCipher's SQLiteDatabase (its native library loads on no JVM): it hands on to
 * Android's own SQLite database, unencrypted.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * @return the Android database this one hands on to.
     */
    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return database;
    }
}
