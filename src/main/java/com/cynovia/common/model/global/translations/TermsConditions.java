/*
 * Carries two translated strings, a title and a text, which Gson reads from the JSON keys given in
 * @SerializedName.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class TermsConditions
  {

    /**
     * Title terms conditions.
     */
    @SerializedName("title_terms_conditions")
    public String titleTermsConditions;

    /**
     * Text terms conditions.
     */
    @SerializedName("text_terms_conditions")
    public String textTermsConditions;
  }
