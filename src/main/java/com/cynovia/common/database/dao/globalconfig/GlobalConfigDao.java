/*
 * Stores the GlobalConfig record, keyed by Long, and adds debug helpers. Saving writes the config
 * through the base class, then hands its translations to TranslationBusiness and clears them on
 * the object. Two helpers log the walkthrough items with their steps and the feature list. The
 * feature helper also reloads the first stored config and logs it again for comparison. Inserting
 * goes through the cascading clean-and-insert of the base class.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.business.TranslationBusiness;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.common.model.global.WalkthroughItemStep;

import java.sql.SQLException;
import java.util.List;

/**
 * the global config dao access
 */
public class GlobalConfigDao extends MGBaseDao<GlobalConfig, Long> {

    @Override
    public void createOrUpdate(final GlobalConfig globalConfig) throws SQLException {
        super.createOrUpdate(globalConfig);
        // Translations are saved only after the config row itself; if that first save throws, this
        // line never runs.
        TranslationBusiness.saveTranslations(globalConfig.getTranslations());
        // Drops the held translations from the object once they are stored.
        globalConfig.translations = null;
    }

    /**
     * Logs under tag DR-WK. It stops early, logging why, if the config or its walkthrough list is
     * null; a null step list only skips that item.
     */
    public static void doWalktroughTest(GlobalConfig globalConfig) {
        if (globalConfig == null) {
            MGLog.d("DR-WK", "config is null");
            return;
        }

        List<WalkthroughItem> list = globalConfig.getWalkthrough();

        if (list == null) {
            MGLog.d("DR-WK", "walktroughItems is null");
            return;
        }

        MGLog.d("DR-WK", "walkthroughItems.size(): " + list.size());

        for (WalkthroughItem item : list) {
            List<WalkthroughItemStep> steps = item.getSteps();


            if (steps == null) {
                MGLog.d("DR-WK", "steps is null");
            } else {
                MGLog.d("DR-WK", "steps for " + item.getName() + ": " + steps.size());

                for (WalkthroughItemStep step : steps) {
                    MGLog.d("DR-WK", "step: " + step.getId());
                }
            }
        }

    }

    private void doFeaturesTest(GlobalConfig globalConfig) {
        if (globalConfig == null) {
            MGLog.e("Dev-Feature", "globalConfig is null");
            return;
        }
        List<Feature> features = globalConfig.getFeatures();
        if (features == null) {
            MGLog.e("Dev-Feature", "features is null");
            return;
        }
        MGLog.d("Dev-Feature", "we have " + features.size() + " features");
        for (Feature f: features) {
            MGLog.d("Dev-Feature", "feature: " + f.getFeature());
        }
        MGLog.d("Dev-Feature", "tell shell: " + globalConfig.getConfig().getTellShellConfig().toString());

        MGLog.e("Dev-Feature", "----------- db ---------------");
        //from database:
        try {
            // Replaces the passed config with the first stored row. If the select throws, the
            // trace is printed and the in-memory config is checked again instead.
            globalConfig = selectFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (globalConfig == null) {
            MGLog.e("Dev-Feature", "globalConfig is null");
            return;
        }
        features = globalConfig.getFeatures();
        if (features == null) {
            MGLog.e("Dev-Feature", "features is null");
            return;
        }
        MGLog.d("Dev-Feature", "we have " + features.size() + " features");
        for (Feature f: features) {
            MGLog.d("Dev-Feature", "feature: " + f.getFeature());
        }
        MGLog.d("Dev-Feature", "tell shell: " + globalConfig.getConfig().getTellShellConfig().toString());
    }

    @Override
    public void cleanAndInsert(GlobalConfig base) throws SQLException {
        // Uses the cascading clean-and-insert of the base class rather than the plain one.
        super.cleanAndInsertCascade(base, true);
    }
}
