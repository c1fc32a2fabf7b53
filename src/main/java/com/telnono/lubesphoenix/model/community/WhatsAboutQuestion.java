package com.telnono.lubesphoenix.model.community;

import java.io.Serializable;

/**
 * One question and answer of the "What's it about?" screen of the community.
 */
public class WhatsAboutQuestion implements Serializable {

    private static final long serialVersionUID = 7396117051573734690L;

    private String title;
    private String description;

    public WhatsAboutQuestion(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
