/*
 * Maps one JSON key, test_do_not_use, onto a public String through Gson.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class TextFrnReadMore
  {

    /**
     * Test do not use.
     */
    @SerializedName("test_do_not_use")
    public String testDoNotUse;
  }
