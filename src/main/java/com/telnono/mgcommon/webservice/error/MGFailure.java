package com.telnono.mgcommon.webservice.error;

import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

/**
 * What went wrong in a web service call or a database operation.
 */
public class MGFailure {

    /**
     * Kind of failure; OTHER_ERROR unless set.
     */
    private MGFailureType type = MGFailureType.OTHER_ERROR;

    /**
     * HTTP status of the answer, null when no answer came.
     */
    private Integer httpStatus;

    /**
     * Raw text of the answer, or a description of the failure.
     */
    private String response;

    /**
     * The answer parsed into the web service's error type, when it could be.
     */
    private Object responseObject;

    private Throwable throwable;

    private MGVolleyRequest<?> request;

    /**
     * Whether the call failed because no network was available.
     */
    private boolean noNetworkAvailable;

    public MGFailureType getType() {
        return type;
    }

    public void setType(MGFailureType type) {
        this.type = type;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setRequest(MGVolleyRequest<?> request) {
        this.request = request;
    }

    public boolean isNoNetworkAvailable() {
        return noNetworkAvailable;
    }

    public void setNoNetworkAvailable(boolean noNetworkAvailable) {
        this.noNetworkAvailable = noNetworkAvailable;
    }

    /**
     * Logs the failure.
     */
    public void print() {
        MGLog.w("MGFailure", String.valueOf(this));
    }

    /**
     * Logs the failure with a note on who handled it.
     */
    public void print(String message) {
        MGLog.w("MGFailure", message + ": " + this);
    }

    /**
     * Stops the app on a failure it can't go on from.
     *
     * @param message where the failure happened.
     */
    public void crash(String message) {
        throw new RuntimeException(message + ": " + this, throwable);
    }

    /**
     * Stops the app on a failure it can't go on from.
     */
    public void crash() {
        throw new RuntimeException(toString(), throwable);
    }

    @Override
    public String toString() {
        return "MGFailure{type=" + type + ", httpStatus=" + httpStatus + ", noNetwork=" + noNetworkAvailable
                + ", url=" + (request != null ? request.getUrl() : null) + ", response=" + response
                + (throwable != null ? ", throwable=" + throwable : "") + "}";
    }
}
