package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the pull-to-refresh hints under MyOffers.
 */
public final class MyOffersInteraction {
    /**
     * Both fields stay null unless filled.
     */
    @b(a  = "hint_pull_down")
    public String hintPullDown;

    @b(a  = "hint_release")
    public String hintRelease;
}
