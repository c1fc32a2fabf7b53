/*
 * Tutorial screen that gives the shared tutorial base class its background, text colour, pages and
 * the follow-up to the anonymous-user result. When that result carries a failure, it opens the
 * home screen with the deep link and closes itself. Otherwise it hands the user to
 * StartFlowNavigator. The default page is never shown; asking for it completes the tutorial at
 * once.
 */
package com.telnono.lubesphoenix.ui.tutorial;

import android.content.Context;
import android.content.Intent;

import com.telnono.lubesphoenix.business.StartFlowNavigator;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.model.walkthrough.TutorialPage;
import com.cynovia.common.ui.tutorial.TutorialActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class LubricantsTutorialActivity extends TutorialActivity {

    /**
     * The deep link rides on the intent under DeepLinking.BUNDLE_KEY, so the screen can hand it on
     * to the home screen if the user result fails.
     */
    public static void start(Context context, DeepLinking deepLinking) {
        Intent intent = new Intent(context, LubricantsTutorialActivity.class);
        intent.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        context.startActivity(intent);
    }

    @Override
    protected void onAnonymousUserResult(final RobbinsAnonymousUser anonymousUser, final MGFailure failure) {
        // Only the failure branch calls finish; the success branch leaves this activity open and
        // lets the navigator decide what comes next.
        if (failure != null) {
            LubricantsHomeActivity.startWithDeepLink(LubricantsTutorialActivity.this, getDeepLinking());
            finish();
        } else {
            StartFlowNavigator.navigate(LubricantsTutorialActivity.this, anonymousUser);
        }
    }

    @Override
    public int getBackgroundResource() {
        return R.drawable.background_blurred;
    }

    @Override
    public int getTextColorResource() {
        return R.color.black;
    }

    @Override
    public void showDefaultPage() {
        // Skips straight to completion rather than showing any page.
        completeTutorial();
    }

    @Override
    protected List<TutorialPage> loadPages() {
        return TutorialPageFactory.createPages();
    }
}
