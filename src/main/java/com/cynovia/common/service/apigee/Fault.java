package com.cynovia.common.service.apigee;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the API gateway: {"fault": {"faultstring": "...", "detail": {"errorcode": "..."}}}.
 */
public class Fault {

    @SerializedName("fault")
    private FaultInfo fault;

    /**
     * The message and code of the fault.
     */
    public static class FaultInfo {

        @SerializedName("faultstring")
        private String faultString;

        @SerializedName("detail")
        private Detail detail;
    }

    /**
     * The gateway's error code.
     */
    public static class Detail {

        @SerializedName("errorcode")
        private String errorCode;
    }

    @Override
    public String toString() {
        return "Fault{" + (fault == null ? "" : fault.faultString + (fault.detail == null ? "" : ", " + fault.detail.errorCode)) + "}";
    }
}
