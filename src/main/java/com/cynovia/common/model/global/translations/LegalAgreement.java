package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Holds a single field. LubematchSearch has a separate field with the same "continue_button"
 * string.
 */
public final class LegalAgreement {
    @b(a = "continue_button")
    public String continueButton;
}
