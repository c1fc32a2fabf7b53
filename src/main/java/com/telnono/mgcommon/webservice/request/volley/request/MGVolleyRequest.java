package com.telnono.mgcommon.webservice.request.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.database.requestcache.MGRequestCacheUtil;
import com.telnono.mgcommon.json.MGJsonUtil;
import com.telnono.mgcommon.listener.business.MGBusinessAllListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.util.MGDateUtil;
import com.telnono.mgcommon.webservice.HttpDataType;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Volley request of one web service call: its parameters go into the query string, its body
 * is sent as given, and the answer is parsed into the web service's response type.
 *
 * @param <T> The type of the model of the response.
 */
public abstract class MGVolleyRequest<T> extends Request<T> {

    private MGWebService<?, ?, ?> webService;
    private HttpDataType dataType = HttpDataType.JSON;
    private Class<?> returnClass;
    private Class<?> errorClass;
    private Type type;
    private Boolean isList = Boolean.FALSE;
    private Response.Listener<T> listener;
    private String body;
    private byte[] bodyBytes;
    private Map<String, String> params;
    private Map<String, String> headers;
    private Integer cacheSecs = 0;
    private Boolean cancelable = Boolean.FALSE;
    private String offlineJson;

    /**
     * Text of the last answer, kept to store it in the cache.
     */
    private String rawResponse;

    public MGVolleyRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // The answers are kept in MGRequestCache when the web service asks for it.
        setShouldCache(false);
    }

    /**
     * Queues the request.
     */
    public void execute() {
        MGVolley.getRequestQueue().add(this);
    }

    /**
     * The URL with the parameters as query string.
     */
    @Override
    public String getUrl() {
        String url = super.getUrl();
        String query = encode(params);
        if (url == null || query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                try {
                    sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers != null ? headers : new HashMap<String, String>();
    }

    /**
     * The headers as set, to be changed and set again.
     */
    public Map<String, String> getRawHeaders() {
        return getHeaders();
    }

    @Override
    public byte[] getBody() {
        if (bodyBytes != null) {
            return bodyBytes;
        }
        try {
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            rawResponse = new String(response.data, charset);
            return Response.success(parse(rawResponse), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Parses an answer into the response type: text as it is for a String response, an empty
     * answer or a Void response as null, JSON otherwise.
     */
    @SuppressWarnings("unchecked")
    public T parse(String json) {
        if (String.class.equals(returnClass) || dataType == HttpDataType.STRING) {
            return (T) json;
        }
        if (json == null || json.trim().isEmpty() || Void.class.equals(returnClass)) {
            return null;
        }
        if (Boolean.TRUE.equals(isList)) {
            return (T) MGJsonUtil.getJsonParser().fromJson(json, type);
        }
        return (T) MGJsonUtil.getJsonParser().fromJson(json, returnClass);
    }

    /**
     * Parses an error answer into the web service's error type.
     *
     * @return the error object, or null when there is none or it can't be parsed.
     */
    public Object parseError(String json) {
        if (errorClass == null || json == null || json.trim().isEmpty() || Void.class.equals(errorClass)) {
            return null;
        }
        try {
            return String.class.equals(errorClass) ? json : MGJsonUtil.getJsonParser().fromJson(json, errorClass);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Gives the stored answer of this call to the listener, or null when the web service keeps
     * no answers or none is stored and valid.
     */
    public void getCacheResponse(final MGBusinessDatabaseListenerI<MGRequestCache> listener) {
        if (cacheSecs == null || cacheSecs <= 0) {
            listener.onDatabaseSuccess(null);
            return;
        }
        MGRequestCacheUtil.select(getUrl(), cacheKey(params), cacheKey(headers), body,
                new MGBusinessAllListener<MGRequestCache>(listener) {
                    @Override
                    public void onServerSuccess(MGRequestCache object) {
                        // a cache lookup has no server answer
                    }

                    @Override
                    public void onDatabaseSuccess(MGRequestCache object) {
                        listener.onDatabaseSuccess(object);
                    }
                });
    }

    /**
     * Stores the last answer when the web service keeps answers.
     */
    public void saveCacheResponse() {
        if (cacheSecs == null || cacheSecs <= 0 || rawResponse == null) {
            return;
        }
        MGRequestCache cache = new MGRequestCache();
        cache.setUrl(getUrl());
        cache.setParams(cacheKey(params));
        cache.setHeaders(cacheKey(headers));
        cache.setBody(body);
        cache.setResponse(rawResponse);
        cache.setDate(MGDateUtil.getCurrentDateInMillis());
        cache.setSecs(cacheSecs);
        cache.setServiceName(webService != null ? webService.getClass().getName() : null);
        MGRequestCacheUtil.insert(cache);
    }

    private static String cacheKey(Map<String, String> map) {
        return map == null ? null : new TreeMap<>(map).toString();
    }

    public void setWebService(MGWebService<?, ?, ?> webService) {
        this.webService = webService;
    }

    public void setDataType(HttpDataType dataType) {
        this.dataType = dataType;
    }

    public void setReturnClass(Class<?> returnClass) {
        this.returnClass = returnClass;
    }

    public void setErrorClass(Class<?> errorClass) {
        this.errorClass = errorClass;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setIsList(Boolean isList) {
        this.isList = isList;
    }

    public void setListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCacheSecs(Integer cacheSecs) {
        this.cacheSecs = cacheSecs;
    }

    public boolean isCancelable() {
        return Boolean.TRUE.equals(cancelable);
    }

    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getOfflineJson() {
        return offlineJson;
    }

    public void setOfflineJson(String offlineJson) {
        this.offlineJson = offlineJson;
    }
}
