/*
 * One acceptance record for a user, read by Gson and stored by ORMLite under a database-generated
 * key rather than the server Id. It links back to its RobbinsAnonymousUser through a foreign
 * field, and that link is how the user's eager flags collection finds it. getTypeAsFlagTypeEnum
 * turns the type and version strings into a RobbinsFlagEnum and treats one combination as a banner
 * flag.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class RobbinsFlag  {

    @SerializedName("odata.metadata")
    @DatabaseField
    private String metadata;

    @SerializedName("Id")
    @DatabaseField
    private String id;

    @SerializedName("Version")
    @DatabaseField
    private String version;

    @SerializedName("Accepted")
    @DatabaseField
    private Boolean accepted;

    @SerializedName("Type")
    @DatabaseField
    private String type;

    @SerializedName("Market")
    @DatabaseField
    private String market;

    @SerializedName("GeneralUserId")
    @DatabaseField
    private String anonymousUserId;

    @SerializedName("AcceptedDateTime")
    @DatabaseField
    private Date acceptedDateTime;

    /**
     * The primary key, generated by the database on insert and null until then.
     */
    @DatabaseField(generatedId = true)
    private Integer generatedId;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUser anonymousUser;

    /**
     * Defaults to true for a newly built flag, whereas the user and settings classes leave theirs
     * null.
     */
    @DatabaseField
    private Boolean upToDate = true;

    @Override
    public String toString() {
        return "RobbinsFlag [generatedId=" + generatedId
                + " version=" + version
                + ", accepted=" + accepted + " type=" + type + "]";
    }

    public Integer getGeneratedId() {
        return generatedId;
    }

    public void setGeneratedId(Integer generatedId) {
        this.generatedId = generatedId;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getAccepted()
    {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public String getType() {
        return type;
    }

    public RobbinsFlagEnum getTypeAsFlagTypeEnum() {
        // When type and version are both PersonalisedOffers the result is BANNER_OFFERS, which
        // matches getVersion giving banner flags the bare value; any other PersonalisedOffers flag
        // is PERSONALISED_OFFERS. A null type throws NullPointerException, as does a null version
        // when the type is PersonalisedOffers.
        if(type.equals("PersonalisedOffers") && version.equals("PersonalisedOffers")) {
            return RobbinsFlagEnum.BANNER_OFFERS;
        } else if (type.equals("PersonalisedOffers")) {
            return RobbinsFlagEnum.PERSONALISED_OFFERS;
        }
        // Any other type goes through fromString, for example PrivacyPolicy to PRIVACY_POLICY, and
        // an unknown type gives null.
        return RobbinsFlagEnum.fromString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }

    public void setAnonymousUserId(String anonymousUserId) {
        this.anonymousUserId = anonymousUserId;
    }

    public Date getAcceptedDateTime() {
        return acceptedDateTime;
    }

    public void setAcceptedDateTime(Date acceptedDateTime) {
        this.acceptedDateTime = acceptedDateTime;
    }

    public RobbinsAnonymousUser getAnonymousUser() {
        return anonymousUser;
    }

    public void setAnonymousUser(RobbinsAnonymousUser anonymousUser) {
        this.anonymousUser = anonymousUser;
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }
}
