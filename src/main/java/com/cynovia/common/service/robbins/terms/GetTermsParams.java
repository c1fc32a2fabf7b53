/*
 * Lookup data for a terms record. These fields carry no serialisation annotations because
 * GetTermsWebService sends them as headers, not as JSON.
 */
package com.cynovia.common.service.robbins.terms;

import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

public class GetTermsParams extends RobbinsGuidBaseParam {
    protected String type;
    protected String market;
    private String version;

    public GetTermsParams(String guid, String type, String market, String version) {
        super(guid);
        this.type = type;
        this.market = market;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public String getMarket() {
        return market;
    }

    public String getVersion() {
        return version;
    }
}
