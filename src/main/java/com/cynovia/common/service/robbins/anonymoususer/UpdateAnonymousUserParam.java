/*
 * Builds the JSON payload for updating an anonymous user. The constructor copies values from a
 * RobbinsAnonymousUser and passes the guid up to RobbinsGuidBaseParam. Gson then writes each field
 * under the key in its SerializedName annotation. Both dashboard orders are turned from integer
 * lists into strings with StringUtils.intListToString.
 */
package com.cynovia.common.service.robbins.anonymoususer;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;
import com.cynovia.common.util.StringUtils;

public class UpdateAnonymousUserParam extends RobbinsGuidBaseParam {

    @SerializedName("Region_Id")
    private String regionId;

    /**
     * Fixed odata.type value, the same for every instance and never reassigned.
     */
    @SerializedName("odata.type")
    private String type = "Robbins.DataModel.AnonymousUser";

    @SerializedName("Market")
    private String market;

    @SerializedName("EuroCardId")
    private String euroCardId;

    @SerializedName("MotoristDashboardOrder")
    private String motoristDashboardOrder;

    @SerializedName("MyGarageDashboardOrder")
    private String miGarageDashboardOrder;

    @SerializedName("Id")
    private String id;

    @SerializedName("AccountId")
    private String accountId;

    @SerializedName("Active")
    private Boolean active;

    public UpdateAnonymousUserParam(RobbinsAnonymousUser anonymousUser, String language, String guid) {
        super(guid);
        // The Market field is filled from the language argument, not from the user object.
        this.market = language;
        // anonymousUser must be non-null, since every getter below is called on it directly.
        this.euroCardId = anonymousUser.getEuroCardId();
        this.motoristDashboardOrder = StringUtils.intListToString(anonymousUser.getMotoristDashboardOrder());
        this.miGarageDashboardOrder = StringUtils.intListToString(anonymousUser.getMiGarageDashboardOrder());
        this.id = anonymousUser.getId();
        this.accountId = anonymousUser.getAccountId();
        this.active = anonymousUser.getActive();
    }
}
