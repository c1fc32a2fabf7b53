/*
 * Builds the tutorial content from the global configuration's walkthrough. Every step of every
 * walkthrough item becomes one item on a single page, in config order. Each item carries the
 * step's text and image URL. The button text depends on the item name and on whether GPS is on.
 */
package com.telnono.lubesphoenix.ui.tutorial;

import com.cynovia.common.T;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.common.model.global.WalkthroughItemStep;
import com.cynovia.common.model.walkthrough.TutorialPage;
import com.cynovia.common.model.walkthrough.TutorialPageItem;
import com.cynovia.common.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class TutorialPageFactory {

    public static List<TutorialPage> createPages() {
        // All items go onto this one page, so the returned list always holds exactly one page,
        // even when the walkthrough has no steps and the page is empty.
        TutorialPage tutorialPage = new TutorialPage();
        for (WalkthroughItem walkthroughItem : ConfigManager.getGlobalConfig().getWalkthrough()) {
            for (WalkthroughItemStep walkthroughItemStep : walkthroughItem.getSteps()) {
                TutorialPageItem tutorialPageItem = new TutorialPageItem();
                tutorialPageItem.setDescription(walkthroughItemStep.getText());
                // Steps of the item named where_to_buy get the where-to-buy button text only while
                // GPS is off. With GPS on, and for every other item, the MiGarage continue text is
                // used. A null item name throws here.
                if (walkthroughItem.getName().equals("where_to_buy") && !DeviceInfo.isGpsEnabled()) {
                    tutorialPageItem.setButtonText(T.walkthroughW2b.buttonContinue);
                } else {
                    tutorialPageItem.setButtonText(T.walkthroughMigarage.buttonContinue);
                }
                tutorialPageItem.setImageUrl(walkthroughItemStep.getImageUrl());
                tutorialPage.addPageItem(tutorialPageItem);
            }
        }
        List<TutorialPage> tutorialPageList = new ArrayList<TutorialPage>();
        tutorialPageList.add(tutorialPage);
        return tutorialPageList;
    }
}
