/*
 * Payload for creating or updating a terms-and-conditions record, serialised by Gson under the
 * keys "odata.type", "Accepted", "GeneralUserId", "Type", "Market" and "Version". The anonymous
 * user id serves twice: as the guid held by the base class and as the GeneralUserId body field.
 * The guid is what UpdateTermsWebService appends to its URL.
 */
package com.cynovia.common.service.robbins.terms;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

/**
 * CreateTermsParams
 */
public class CreateTermsParams extends RobbinsGuidBaseParam {
    @SerializedName("odata.type")
    private String oHttpDataType = "Robbins.DataModel.TermsAndConditionsV2";

    @SerializedName("Accepted")
    private Boolean accepted;

    @SerializedName("GeneralUserId")
    private String anonymousUserId;

    @SerializedName("Type")
    protected String type;

    @SerializedName("Market")
    protected String market;

    @SerializedName("Version")
    private String version;

    public CreateTermsParams(String type, String market, String version, Boolean accepted, String anonymousUserId) {
        // The anonymous user id is passed up as the guid, so the update URL is keyed by that user.
        super(anonymousUserId);
        this.accepted = accepted;
        this.anonymousUserId = anonymousUserId;
        this.type = type;
        this.market = market;
        this.version = version;
    }

    public String getoHttpDataType() {
        return oHttpDataType;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }
}
