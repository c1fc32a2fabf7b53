/*
 * Holds the read-more screen's action bar strings and three numbered title/text pairs. Each pair
 * is two independent keys, so a title can be present while its text is null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class CommunityReadMore {

    @SerializedName("actionbar_title")
    public String actionbarTitle;

    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;

    //Info - 1
    @SerializedName("title_one")
    public String titleOne;

    @SerializedName("text_one")
    public String textOne;

    //Info - 2
    @SerializedName("title_two")
    public String titleTwo;

    @SerializedName("text_two")
    public String textTwo;

    //Info - 3
    @SerializedName("title_three")
    public String titleThree;

    @SerializedName("text_three")
    public String textThree;
}
