/*
 * Holds six Gson-bound strings. title_frn and frn_title are distinct keys filling distinct fields,
 * and so are subtitle_frn and frn_subtitle.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN strings
 *
 */
public final class Frn {

    @SerializedName("title_frn")
    public String titleFrn;
    @SerializedName("text_frn_read_more")
    public String textFrnReadMore;
    @SerializedName("subtitle_frn")
    public String subtitleFrn;
    @SerializedName("frn_title")
    public String frnTitle;
    @SerializedName("frn_subtitle")
    public String frnSubtitle;
    @SerializedName("picker_button_done")
    public String pickerButtonDone;
}
