/*
 * Holds four strings that Gson reads from a JSON object by the keys named in @SerializedName, each
 * null if its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageLogin {
    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("icon_message")
    public String iconMessage;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    @SerializedName("text_card_motorist_download")
    public String textCardMotoristDownload;
}
