package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Garage login text, four fields. All are public and mutable, and they stay null until assigned.
 */
public final class MigarageLogin {
    @b(a = "actionbar_title")
    public String actionbarTitle;
    @b(a = "icon_message")
    public String iconMessage;
    @b(a = "actionbar_subtitle")
    public String actionbarSubtitle;
    @b(a = "text_card_motorist_download")
    public String textCardMotoristDownload;
}
