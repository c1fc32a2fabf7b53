package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Single field keyed test_do_not_use; stays null unless assigned.
 */
public final class TextFrnReadMore
  {

    /**
     * Test do not use.
     */
    @b(a = "test_do_not_use")
    public String testDoNotUse;
  }
