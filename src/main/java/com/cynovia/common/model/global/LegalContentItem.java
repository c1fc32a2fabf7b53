package com.cynovia.common.model.global;

import android.text.Html;
import android.text.Spanned;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One legal text of the global config content (terms, privacy policy, offers terms), with the
 * version the Robbins flags are checked against.
 */
@DatabaseTable
public class LegalContentItem {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String version;

    /**
     * The text as HTML.
     */
    @DatabaseField
    private String text;

    /**
     * The text rendered from HTML by setSpannedText; not stored.
     */
    private transient Spanned spannedText;

    public String getVersion() {
        return version;
    }

    /**
     * Renders the HTML text into spannedText.
     */
    public void setSpannedText() {
        spannedText = text != null ? Html.fromHtml(text) : null;
    }

    public Spanned getSpannedText() {
        return spannedText;
    }
}
