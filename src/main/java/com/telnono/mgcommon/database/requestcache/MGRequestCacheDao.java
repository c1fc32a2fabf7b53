package com.telnono.mgcommon.database.requestcache;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.telnono.mgcommon.database.MGBaseDao;
import com.telnono.mgcommon.util.MGDateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dao for {@link MGRequestCache}.
 */
public class MGRequestCacheDao extends MGBaseDao<MGRequestCache, Integer> {

    public MGRequestCacheDao() {
    }

    /**
     * Selects a cached information by HTTP request.
     * @param url the url.
     * @param params the parameters.
     * @param headers the headers.
     * @param body the body.
     * @return the cached request, or null if there is none or it has expired.
     * @throws SQLException SQLException If this exception is thrown, something really failed
     * in the database library
     */
    public MGRequestCache selectByRequest(String url, String params, String headers, String body) throws SQLException {
        // A null url matches no entry, so the lookup returns null without querying the database.
        if(url == null) {
            return null;
        }
        // Null params, headers and body are stored as empty strings, so they are mapped the same
        // way here or stored rows would not match.
        MGRequestCache toReturn = getFirst(url, getQueryObject(params), getQueryObject(headers), getQueryObject(body));
        // An entry expires once its age in milliseconds exceeds secs in milliseconds. For example,
        // with secs 60 and a date of 1,000,000, the entry is still returned at 1,060,000 and
        // dropped at 1,060,001.
        if(toReturn != null && (MGDateUtil.getCurrentDateInMillis() - toReturn.getDate()) > (toReturn.getSecs() * 1000)){
            toReturn = null;
        }
        return toReturn;
    }

    /**
     * Selects all cached pages with a date lower than the given one.
     * @param date the date to compare to.
     * @return the records.
     * @throws SQLException exception.
     */
    public List<MGRequestCache> selectBefore(Date date) throws SQLException {
        if(date == null) {
            throw new NullPointerException("date = null");
        }

        if(dao == null){
            throw new NullPointerException("dao = null");
        }

        // Compares against epoch milliseconds, the same numeric form the expiry check uses for the
        // stored date.
        return dao.queryBuilder().where().lt("date", date.getTime()).query();
    }

    /**
     * Creates the cached request, or updates it if one with the same request data exists.
     * @param request The request cache object
     * @throws SQLException If this exception is thrown, something really failed
     * in the database library
     */
    @Override
    public void create(MGRequestCache request) throws SQLException {
        // Stores a normalised copy so later lookups with the same request, null fields included,
        // find this row.
        MGRequestCache requestToInsert = getRequestToInsert(request);
        MGRequestCache old =
                getFirst(request.getUrl(),
                        getQueryObject(request.getParams()),
                        getQueryObject(request.getHeaders()),
                        getQueryObject(request.getBody()));
        // Reusing the matching row's id makes createOrUpdate overwrite that row instead of adding
        // a second entry for the same request.
        if(old!=null){
            requestToInsert.setId(old.getId());
        }
        dao.createOrUpdate(requestToInsert);
    }

    /**
     * Deletes the request cache by service class to invalidate a specific associated key cache
     *
     * @param services a list with the service classes to invalidate
     * @throws SQLException if is thrown, something really failed in the database library
     */
    public void deleteByWebService(Class<?> ... services) throws SQLException{

        // Entries are matched by the fully qualified class name of each service.
        List<String> serviceList = new ArrayList<>();
        for(Class<?> service : services){
            serviceList.add(service.getName());
        }

        DeleteBuilder<MGRequestCache, Integer> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().in("serviceName", serviceList);
        deleteBuilder.delete();
    }

    /**
     * Calculate request info to save in the database.
     * @param request Request object to store
     * @return Request to insert in the database
     */
    private MGRequestCache getRequestToInsert(MGRequestCache request){
        // Builds a new object instead of altering the caller's. Only body, headers and params are
        // normalised, and every other field is copied as given.
        MGRequestCache toReturn = new MGRequestCache();

        toReturn.setBody(getQueryObject(request.getBody()));
        toReturn.setDate(request.getDate());
        toReturn.setHeaders(getQueryObject(request.getHeaders()));
        toReturn.setId(request.getId());
        toReturn.setParams(getQueryObject(request.getParams()));
        toReturn.setResponse(request.getResponse());
        toReturn.setSecs(request.getSecs());
        toReturn.setUrl(request.getUrl());
        toReturn.setServiceName(request.getServiceName());

        return toReturn;
    }

    /**
     * Retrieves a list of caches set with the given parameters.
     * @param url the url.
     * @param params the params.
     * @param headers the headers.
     * @param body the body.
     * @return The list of codes but can be empty.
     * @throws SQLException exception querying.
     */
    private List<MGRequestCache> getCacheList(String url, String params, String headers, String body) throws SQLException {
        return dao.queryBuilder().
                where().
                eq("url", url).
                and().
                eq("params", params).
                and().
                eq("headers", headers).
                and().
                eq("body", body).
                query();
    }

    /**
     * Gets the first element in the database regarding the url, params, headers and body.
     * @param url the url.
     * @param params the params.
     * @param headers the headers.
     * @param body the body.
     * @return the request cache.
     * @throws SQLException the exception.
     */
    private MGRequestCache getFirst(String url, String params, String headers, String body) throws SQLException {
        // Exact match on all four columns. Arguments are normalised first because the stored
        // columns hold empty strings in place of null.
        return dao.queryBuilder().
                where().
                eq("url", url).
                and().
                eq("params", params).
                and().
                eq("headers", headers).
                and().
                eq("body", body).
                queryForFirst();
    }

    /**
     * Gets the correct representation of a String object.
     * @param object the object.
     * @return the result.
     */
    private String getQueryObject(String object){
        // Null becomes an empty string. The same mapping must apply on both store and lookup.
        return object == null? "" : object;
    }
}
