/*
 * Stand-in for the SQLCipher flavour of ORMLite's OrmLiteSqliteOpenHelper (it replaces the class of
 * the served ormlite-android): the same constructor with a password and the same onCreate/onUpgrade
 * taking SQLCipher's database, handed on to Android's SQLiteOpenHelper and ormlite-android's
 * connection source. The password is not used: the database is not encrypted.
 */
package com.j256.ormlite.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;

public abstract class OrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

    protected AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                   int databaseVersion, String password) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(net.sqlcipher.database.SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(net.sqlcipher.database.SQLiteDatabase database, ConnectionSource connectionSource,
                                   int oldVersion, int newVersion);

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        onDatabase(db, new Runnable() {
            @Override
            public void run() {
                onCreate(new net.sqlcipher.database.SQLiteDatabase(db), connectionSource);
            }
        });
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        onDatabase(db, new Runnable() {
            @Override
            public void run() {
                onUpgrade(new net.sqlcipher.database.SQLiteDatabase(db), connectionSource, oldVersion, newVersion);
            }
        });
    }

    public final void onUpgrade(net.sqlcipher.database.SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db.getDatabase(), oldVersion, newVersion);
    }

    /**
     * Runs the work with the database being opened as the connection of the connection source,
     * since it can't be opened again while it is being created or upgraded.
     */
    private void onDatabase(SQLiteDatabase db, Runnable work) {
        DatabaseConnection connection = connectionSource.getSpecialConnection();
        boolean saved = false;
        try {
            if (connection == null) {
                connection = new AndroidDatabaseConnection(db, true);
                connectionSource.saveSpecialConnection(connection);
                saved = true;
            }
            work.run();
        } catch (SQLException e) {
            throw new IllegalStateException("Could not use the database being opened", e);
        } finally {
            if (saved) {
                connectionSource.clearSpecialConnection(connection);
            }
        }
    }

    @Override
    public void close() {
        super.close();
        connectionSource.close();
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(getConnectionSource(), clazz);
    }
}
