/*
 * Stores a subtitle and four title/text pairs for earning points, redeeming points, the loyalty
 * program and FAQ, each bound by Gson to its key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_ABOUT strings
 *
 */
public final class FrnAbout {

    @SerializedName("subtitle_frn")
    public String subtitleFrn;
    /**
     * The fields are declared text before title, but Gson binds by key, not by declaration order,
     * so the order here has no effect.
     */
    @SerializedName("text_earn_points")
    public String textEarnPoints;
    @SerializedName("title_frn_about")
    public String titleFrnAbout;
    @SerializedName("title_earn_points")
    public String titleEarnPoints;
    @SerializedName("text_redeem_points")
    public String textRedeemPoints;
    @SerializedName("title_redeem_points")
    public String titleRedeemPoints;
    @SerializedName("text_about_loyalty")
    public String textAboutLoyalty;
    @SerializedName("title_about_loyalty")
    public String titleAboutLoyalty;
    @SerializedName("text_faq")
    public String textFaq;
    @SerializedName("title_faq")
    public String titleFaq;
}
