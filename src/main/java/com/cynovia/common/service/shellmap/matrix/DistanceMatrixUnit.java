package com.cynovia.common.service.shellmap.matrix;

/**
 * Unit system of the distance texts.
 */
public enum DistanceMatrixUnit {
    METRIC("metric"),
    IMPERIAL("imperial");

    private final String value;

    DistanceMatrixUnit(String value) {
        this.value = value;
    }

    /**
     * @return the value the distance service takes.
     */
    public String getValue() {
        return value;
    }
}
