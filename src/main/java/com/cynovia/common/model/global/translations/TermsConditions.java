package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Terms and conditions title and body; either may be null.
 */
public final class TermsConditions
  {

    /**
     * Title terms conditions.
     */
    @b(a = "title_terms_conditions")
    public String titleTermsConditions;

    /**
     * Text terms conditions.
     */
    @b(a = "text_terms_conditions")
    public String textTermsConditions;
  }
