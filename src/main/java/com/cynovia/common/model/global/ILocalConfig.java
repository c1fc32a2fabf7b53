package com.cynovia.common.model.global;

/**
 * The units part of the local config.
 */
public interface ILocalConfig {

    Integer getDistanceUnit();

    void setDistanceUnit(Integer distanceUnit);

    Integer getVolumeUnit();

    void setVolumeUnit(Integer volumeUnit);
}
