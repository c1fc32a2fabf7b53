/*
 * Stores one feature flag as a row holding a FeatureEnum value and a link back to its owning
 * GlobalConfig. That config reads its features as an eager foreign collection, so a row whose
 * globalConfig is unset is not part of any config's list.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * POJO class to represent Feature.
 */
@DatabaseTable
public class Feature {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * ORMLite stores an enum by its constant name by default, so renaming a constant leaves rows
     * that are already stored without a match.
     */
    @DatabaseField
    private FeatureEnum feature;

    /**
     * Not auto-refreshed, so a loaded Feature carries only the id of its config until that config
     * is refreshed separately.
     */
    @DatabaseField(foreign = true)
    private GlobalConfig globalConfig;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public FeatureEnum getFeature() {
        return feature;
    }

    public void setFeature(FeatureEnum feature) {
        this.feature = feature;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

}
