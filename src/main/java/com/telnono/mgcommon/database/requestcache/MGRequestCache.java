/*
 * Maps one row of the MGRequestCache table through ORMLite annotations: the request's URL,
 * parameters, headers and body, the response text, and the time it was stored with a lifetime in
 * seconds. The URL column is indexed for lookups by URL, and the long text columns use LONG_STRING
 * so that large bodies fit.
 */
package com.telnono.mgcommon.database.requestcache;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored answer of a web service call, kept for a number of seconds.
 */
@DatabaseTable(tableName = "MGRequestCache")
public class MGRequestCache {

    /**
     * The database generates the id on insert; leave it null for a new row.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(index = true)
    private String url;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String params;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String headers;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String body;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String response;

    /**
     * When the answer was stored, in epoch milliseconds.
     */
    @DatabaseField
    private long date;

    /**
     * How long the answer stays valid, in seconds.
     */
    @DatabaseField
    private int secs;

    /**
     * Class name of the web service that got the answer.
     */
    @DatabaseField
    private String serviceName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getSecs() {
        return secs;
    }

    /**
     * The date is in milliseconds and secs is in seconds, so an end time needs secs times 1000: a
     * date of 1,000,000 with secs 60 gives 1,060,000.
     */
    public void setSecs(int secs) {
        this.secs = secs;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * The class name is stored as a string, so renaming a web service class leaves its older rows
     * under the old name.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
