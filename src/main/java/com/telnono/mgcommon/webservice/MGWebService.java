/*
 * Base for one web-service call: subclasses override the hook methods (method, url, body, params,
 * headers, cacheSecs, active and others) to describe a request, and execute hands the service
 * itself, its param and the listener to a request handler. The handler is chosen in the
 * constructor from the static UseCommandLineHandler flag: the Java handler when true, otherwise
 * the Volley handler. Changing the flag only affects instances built afterwards. execute stores
 * the param in paramObject before the handler runs.
 */
package com.telnono.mgcommon.webservice;

import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;
import com.telnono.mgcommon.webservice.request.java.MGJavaRequestHandler;
import com.telnono.mgcommon.webservice.request.volley.requesthandler.MGVolleyRequestHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MGWebService<P, L, E> {

    //Toggle Java, Volley requests
    public static boolean UseCommandLineHandler = false;

    /**
     * The param object of the service
     */
    public P paramObject;

    /**
     * Request manager
     */
    public MGRequestHandler<P, L, E> requestHandler;

    /**
     * Default constructor.
     */
    public MGWebService() {
        //Here it's possible to configure the predefined request handler
        requestHandler = UseCommandLineHandler ? new MGJavaRequestHandler<P, L, E>() : new MGVolleyRequestHandler<>();
    }

    public HttpMethod method() {
        return HttpMethod.GET;
    }

    public HttpDataType dataType() {
        return HttpDataType.JSON;
    }

    public HttpBodyContentType bodyContent() {
        return HttpBodyContentType.APPLICATION_JSON;
    }

    public String url(P param) {
        return "";
    }

    public String body(P paramObject) {
        return null;
    }

    public byte[] bodyBytes(P paramObject) {
        return null;
    }

    public Integer cacheSecs() {
        return 0;
    }

    public Boolean isCancelable() {
        return false;
    }

    public String offlineJson(P paramObject) {
        return null;
    }

    /**
     * Returning false makes execute skip the handler and report a failure to the listener instead.
     */
    public Boolean active() {
        return Boolean.TRUE;
    }

    /**
     * The defaults build a new empty HashMap on each call, so an override can add entries without
     * affecting other calls.
     */
    public Map<String, String> params(P paramObject) {
        return getDefaultAndroidParams();
    }

    public Map<String, String> headers(P paramObject) {
        return getDefaultAndroidHeaders();
    }

    public File file(P paramObj) {
        return null;
    }

    public void execute(P paramObj, MGBaseServiceListener<L> serviceListener) {
        // execute passes false and executeNoCache passes true as forceNewRequest; the request
        // handler decides what the flag does.
        execute(paramObj, serviceListener, false);
    }

    public void executeNoCache(P paramObj, MGBaseServiceListener<L> serviceListener) {
        execute(paramObj, serviceListener, true);
    }

    public void execute(P paramObj, MGBaseServiceListener<L> serviceListener, Boolean forceNewRequest) {
        paramObject = paramObj;

        if (serviceListener != null) {
            // The description is url(paramObject), then " - ", then the subclass's simple name;
            // url is called here even when the request turns out to be inactive.
            serviceListener.setDescription(url(paramObject) + " - " + getClass().getSimpleName());
        }

        // active() is unboxed here, so an override must not return null.
        if (active()) {
            requestHandler.execute(this, paramObj, serviceListener, forceNewRequest);
        } else if (serviceListener != null) {
            // An inactive request with a null listener ends silently; otherwise the listener gets
            // a failure whose response is "Request not active", with null for the first two
            // arguments.
            MGFailure failure = new MGFailure();
            failure.setResponse("Request not active");
            serviceListener.callOnFailureAndFinish(null, null, failure);
        }
    }

    protected Map<String, String> getDefaultAndroidParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    protected Map<String, String> getDefaultAndroidHeaders() {
        Map<String, String> headers = new HashMap<>();
        return headers;
    }

}
