package com.cynovia.common.model.global.translations;

/**
 * Read-more screen strings: the action bar title and subtitle, then three numbered title and text
 * pairs. If the sequence changes, keep each pair together.
 */
public final class CommunityReadMore {

    @com.google.gson.a.b(a = "actionbar_title")
    public String actionbarTitle;

    @com.google.gson.a.b(a = "actionbar_subtitle")
    public String actionbarSubtitle;

    //Info - 1
    @com.google.gson.a.b(a = "title_one")
    public String titleOne;

    @com.google.gson.a.b(a = "text_one")
    public String textOne;

    //Info - 2
    @com.google.gson.a.b(a = "title_two")
    public String titleTwo;

    @com.google.gson.a.b(a = "text_two")
    public String textTwo;

    //Info - 3
    @com.google.gson.a.b(a = "title_three")
    public String titleThree;

    @com.google.gson.a.b(a = "text_three")
    public String textThree;
}
