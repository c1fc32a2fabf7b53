package com.telnono.lubesphoenix.service.robbins.wrapper;

import com.telnono.lubesphoenix.model.robbins.RobbinsGender;

import java.util.List;

/**
 * Wrapper over the robbins genders to create POJO.
 */
public class RobbinsGenderWrapper {

    /**
     * Named value to match the JSON list key; the field stays null if the key is absent.
     */
    private List<RobbinsGender> value;

    public List<RobbinsGender> getValue() {
        return value;
    }
}
