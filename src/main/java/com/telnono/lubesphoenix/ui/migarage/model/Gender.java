package com.telnono.lubesphoenix.ui.migarage.model;

/**
 * The two genders the profile screens offer. The value is the Robbins gender id, the same id the
 * gender list (RobbinsGender) and the account's gender use.
 */
public enum Gender {

    MALE(1),
    FEMALE(2);

    private final Integer value;

    Gender(Integer value) {
        this.value = value;
    }

    /**
     * @return the Robbins gender id of this gender
     */
    public Integer getValue() {
        return value;
    }
}
