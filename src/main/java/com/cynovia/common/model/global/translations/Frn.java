package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN strings
 *
 */
public final class Frn {

    /**
     * titleFrn and frnTitle, like subtitleFrn and frnSubtitle, are distinct fields with distinct
     * quoted names, not aliases.
     */
    @com.google.gson.a.b(a = "title_frn")
    public String titleFrn;
    @com.google.gson.a.b(a = "text_frn_read_more")
    public String textFrnReadMore;
    @com.google.gson.a.b(a = "subtitle_frn")
    public String subtitleFrn;
    @com.google.gson.a.b(a = "frn_title")
    public String frnTitle;
    @com.google.gson.a.b(a = "frn_subtitle")
    public String frnSubtitle;
    @com.google.gson.a.b(a = "picker_button_done")
    public String pickerButtonDone;
}
