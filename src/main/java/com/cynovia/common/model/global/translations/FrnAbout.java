package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_ABOUT strings
 *
 */
public final class FrnAbout {

    /**
     * Title and text pairs for earn points, redeem points, loyalty info and FAQ, each listed text
     * before title. subtitleFrn repeats a name used in Frn, but each class has its own field.
     */
    @com.google.gson.a.b(a = "subtitle_frn")
    public String subtitleFrn;
    @com.google.gson.a.b(a = "text_earn_points")
    public String textEarnPoints;
    @com.google.gson.a.b(a = "title_frn_about")
    public String titleFrnAbout;
    @com.google.gson.a.b(a = "title_earn_points")
    public String titleEarnPoints;
    @com.google.gson.a.b(a = "text_redeem_points")
    public String textRedeemPoints;
    @com.google.gson.a.b(a = "title_redeem_points")
    public String titleRedeemPoints;
    @com.google.gson.a.b(a = "text_about_loyalty")
    public String textAboutLoyalty;
    @com.google.gson.a.b(a = "title_about_loyalty")
    public String titleAboutLoyalty;
    @com.google.gson.a.b(a = "text_faq")
    public String textFaq;
    @com.google.gson.a.b(a = "title_faq")
    public String titleFaq;
}
