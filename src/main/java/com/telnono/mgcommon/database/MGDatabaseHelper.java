package com.telnono.mgcommon.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.util.MGLog;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * Interface to implement for application specific database helper
 */
public abstract class MGDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Instance of the current database.
     */
    private static MGDatabaseHelper helper;

    /**
     * Quick database access
     * 
     * @return database instance
     */
    public static MGDatabaseHelper getInstance() {
	// Returns the most recently constructed helper, or null if none has been constructed yet.
	return helper;
    }

    /**
     * Initializes the database helper.
     * 
     * @param context
     *            android context
     * @param dbFileName
     *            name of the db file
     * @param dbCurrentVersion
     *            current db version
     */
    public MGDatabaseHelper(Context context, String dbFileName, int dbCurrentVersion) {
	// The password has to be ready before the superclass opens the database. Only a static call is
	// allowed in this argument position, so getDbPassword is static.
	super(context, dbFileName, null, dbCurrentVersion, getDbPassword(context));
	// Each new instance replaces the static one returned by getInstance.
	helper = this;
    }

    public String getDebugSize() {
	return "Not implemented";
    }

    /**
     * Gets the current password for the db.
     * 
     * @param context
     *            the context.
     * @return password
     */
    private static String getDbPassword(Context context) {
	SharedPreferences preferences = context.getSharedPreferences("database", Context.MODE_PRIVATE);
	// The password is generated only once and then reused on every later run. It must stay
	// unchanged while the database file created with it exists.
	if (preferences.getString("Password", null) == null) {
	    String pw = createRandomPassword();
	    // commit() writes synchronously, so the password is stored before the database is opened
	    // with it.
	    preferences.edit().putString("Password", pw).commit();
	}
	// Reading it back makes both the new and the existing case return exactly the stored value.
	return preferences.getString("Password", null);
    }

    /**
     * Creates a safe random password.
     * 
     * @return 32 random lowercase letters
     */
    private static String createRandomPassword() {
	SecureRandom generator = new SecureRandom();
	StringBuilder buf = new StringBuilder();
	for (int i = 0; i < 32; i++) {
	    // nextInt(26) yields 0 to 25, which maps to 'a' to 'z'. 32 such letters give about 32 ×
	    // 4.7 ≈ 150 bits of randomness.
	    buf.append((char) ('a' + generator.nextInt('z' - 'a' + 1)));
	}
	return buf.toString();
    }

    /**
     * Wraps the ormlite dao in an MG dao.
     * 
     * @param <D>
     *            the type
     * @param <T>
     *            the type
     * @param clazz
     *            the clazz
     * @return the dao
     * @throws SQLException
     *             the SQL exception
     */
    @SuppressWarnings("unchecked")
    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
	D dao = super.getDao(clazz);
	// Every dao from this helper goes through the main-thread check. Each call returns a new
	// wrapper, so batch counters are not shared between callers.
	return (D) new MGDao<>((Dao<T, Object>) dao);
    }

    protected void createDB(SQLiteDatabase db, ConnectionSource connectionSource, List<Class<?>> tables) {
	try {
	    // This adds to the caller's list, so the list must be modifiable. Repeated calls add the
	    // class again, which is harmless because creation is conditional.
	    tables.add(MGRequestCache.class);
	    for (Class<?> clazz : tables) {
		MGLog.d("Database", "Create table " + clazz.getName());
	        TableUtils.createTableIfNotExists(connectionSource, clazz);
	    }
	} catch (SQLException e1) {
	    // Any failure stops creation of the remaining tables and surfaces as an unchecked
	    // exception.
	    throw new RuntimeException(e1);
	}
    }

    public void createTableIfNotExists(Class<?> clazz) {
        MGLog.d("Database", "Create table " + clazz.getName());
        try {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upgrade.
     * 
     * @param db
     *            the db
     * @param connectionSource
     *            the connection source
     * @param oldVersion
     * @param newVersion
     * @param dropTables
     */
    protected void upgradeDB(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion, List<Class<?>> dropTables) {
		
		for (Class<?> clazz : dropTables) {
			MGLog.d("Database", "Upgrade table " + clazz.getName());
			try {
				// With ignoreErrors true, a missing table does not fail. Swallowed exceptions let
				// the remaining tables still be dropped.
				TableUtils.dropTable(connectionSource, clazz, true);
			} catch(SQLiteException e){
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Rows in the dropped tables are lost. Tables not in dropTables keep their data.
		onCreate(db, connectionSource);
    }

    protected List<Class<?>> getAllTables(){
        List<Class<?>> tables = new ArrayList<Class<?>>();
        // This is the base list, containing only the request cache table. Subclasses extend it so
        // clearAllTables covers their tables.
        tables.add(MGRequestCache.class);
        return tables;
    }

    public void clearAllTables(){
        clearTables(getAllTables());
    }

    public void clearTables(List<Class<?>> dropTables) {
        for (Class<?> clazz : dropTables) {
            MGLog.d("Database", "Clear table " + clazz.getName());
            try {
                // Deletes all rows but keeps the table and its schema.
                TableUtils.clearTable(connectionSource, clazz);
            } catch(SQLiteException e){

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
