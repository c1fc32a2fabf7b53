package com.telnono.mgcommon.database.requestcache;

import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.task.MGDatabaseTask;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Utilitary for {@link MGRequestCacheDao}.
 */
public class MGRequestCacheUtil {

    /**
     * One shared DAO serves every task started from this class.
     */
    private static MGRequestCacheDao requestCacheDao= new MGRequestCacheDao();

    /**
     * Calls to the database to introduce the MGRequestCache object given in params
     *
     * @param toInsert    the cache to insert in database
     */
    public static void insert(MGRequestCache toInsert) {

        // Started with a null listener, so nothing is returned to the caller of insert.
        class CacheInsertTask extends MGDatabaseTask<MGRequestCache,Void> {
            public CacheInsertTask(){
                super(null);
            }

            @Override
            protected Void dbOperation(MGRequestCache... params) throws SQLException {
                // Only the first argument is stored, and execute passes exactly one.
                requestCacheDao.create(params[0]);
                return null;
            }
        }

        new CacheInsertTask().execute(toInsert);
    }


    /**
     * Asynchronously selects a cache document.
     *
     * @param url the url of the request.
     * @param params the params of the request.
     * @param headers the headers of the request.
     * @param body the body of the request.
     * @param listener the callback that will be called.
     */
    public static void select(final String url, final String params, final String headers, final String body, final MGBusinessAllListenerI<MGRequestCache> listener) {
        // The request fields are captured from the enclosing call, so the task itself takes no
        // arguments.
        class CacheSelectTask extends MGDatabaseTask<Void, MGRequestCache> {
            public CacheSelectTask(){
                super(listener);
            }

            @Override
            protected MGRequestCache dbOperation(Void... voids) throws SQLException {
                // Yields null both when nothing is stored and when the stored entry has expired.
                return requestCacheDao.selectByRequest(url, params, headers, body);
            }
        }

        new CacheSelectTask().execute();
    }


    /**
     * Clean the content of cache variable in database
     */
    public static void cleanCache() {
        new MGDatabaseTask<Void,Void>(null){
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                try {
                    // Loads every row and then deletes them as one list.
                    List<MGRequestCache> cacheList = requestCacheDao.selectAll();
                    requestCacheDao.delete(cacheList);
                }
                catch(SQLException sqle){
                    // Nothing
                }
                return null;
            }
        }.execute();
    }

    /**
     * Clean the cache entries older than the given number of days
     *
     * @param sinceDays how many days in the past to keep the cache
     */
    public static void cleanCache(final Integer sinceDays) {
        new MGDatabaseTask<Void,Void>(null){
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                try {
                    Calendar calendar = new GregorianCalendar();
                    // Moves back sinceDays days from now. For example, sinceDays 7 keeps only
                    // entries dated within the last week. A null sinceDays fails when it is
                    // unboxed.
                    calendar.add(Calendar.DATE, -sinceDays);
                    // Entries whose stored date is strictly before that moment are removed.
                    List<MGRequestCache> cacheList = requestCacheDao.selectBefore(calendar.getTime());
                    requestCacheDao.delete(cacheList);
                }
                catch(SQLException sqle){
                    // Nothing
                }
                return null;
            }
        }.execute();
    }

    /**
     * Delete the cache storage entries by service.
     * @param services the services to delete
     */
    public static void dbCleanCacheByWebService(Class<?> ... services) {
        // Runs on the calling thread, unlike the other operations in this class.
        try {
            requestCacheDao.deleteByWebService(services);
        }catch (SQLException sqle){
            // Nothing
        }
    }

}
