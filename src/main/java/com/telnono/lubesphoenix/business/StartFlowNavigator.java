/*
 * Decides which screen follows the current one in the start flow: welcome, then tutorial, user
 * type selection, Euro card selection and finally home. navigate looks at the runtime type of the
 * calling activity and resumes the flow one step after it. Each route step either starts its own
 * screen and finishes the caller, or falls through to the next step when its screen is not needed.
 * The user type and Euro card steps ask OneTimeMessageBusiness asynchronously whether their
 * message was already shown, so their decision is made in a database listener callback, not before
 * navigate returns. Each path ends by starting one activity and finishing the calling one.
 */
package com.telnono.lubesphoenix.business;

import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.start.LubricantsWelcomeActivity;
import com.telnono.lubesphoenix.ui.tutorial.LubricantsTutorialActivity;
import com.telnono.lubesphoenix.ui.usertype.EuroCardActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.List;


/**
 * It handles the navigation order of the start flow.
 */
public class StartFlowNavigator {

    /**
     * Passes null for the tutorial flag, which only routeAfterWelcome reads; callers on the
     * tutorial, user type or any other screen never use it.
     */
    public static void navigate(BaseActivity currentActivity, RobbinsAnonymousUser robbinsAnonymousUser) {
        navigate(currentActivity, null, robbinsAnonymousUser);
    }

    /**
     * Navigate to the next activity in the flow.
     *
     * @param currentActivity      The activity that is starting the navigation.
     * @param isTutorialShown      True if the tutorial was shown.
     * @param robbinsAnonymousUser The user status
     */
    public static void navigate(BaseActivity currentActivity, Boolean isTutorialShown,
                                RobbinsAnonymousUser robbinsAnonymousUser) {
        // Each branch picks up the flow one step after the calling screen; for example, a caller
        // on the tutorial screen goes straight to the user type check.
        if (currentActivity instanceof LubricantsWelcomeActivity) {
            routeAfterWelcome(currentActivity, isTutorialShown, robbinsAnonymousUser);
        } else if (currentActivity instanceof LubricantsTutorialActivity) {
            routeUserType(currentActivity, robbinsAnonymousUser);
        } else if (currentActivity instanceof UserTypeActivity) {
            routeEuroCard(currentActivity, robbinsAnonymousUser);
        } else {
            // Any activity not matched above goes straight to home, which is where the last step
            // of the flow lands.
            openHome(currentActivity);
        }
    }

    private static void routeAfterWelcome(BaseActivity currentActivity, Boolean isTutorialShown,
                                          RobbinsAnonymousUser robbinsAnonymousUser) {
        // The Boolean is unboxed here, so the welcome screen must pass a non-null value. The
        // tutorial receives the current deep link; every step forwards it so that home can still
        // act on it.
        if (!isTutorialShown) {
            LubricantsTutorialActivity.start(currentActivity, currentActivity.getDeepLinking());
            currentActivity.finish();
        } else {
            routeUserType(currentActivity, robbinsAnonymousUser);
        }
    }

    private static void routeUserType(final BaseActivity currentActivity, final RobbinsAnonymousUser robbinsAnonymousUser) {
        // The user type screen is skipped when the user already has at least one motorist type, or
        // when the global config offers no types to choose from (a null or empty list). The user
        // null check comes first so that neither getter is called on null.
        if (robbinsAnonymousUser != null && ((robbinsAnonymousUser.getUserMotoristTypes() != null
                && !robbinsAnonymousUser.getUserMotoristTypes().isEmpty())
                || ConfigManager.getGlobalConfig().getUserTypeList() == null
                || ConfigManager.getGlobalConfig().getUserTypeList().isEmpty())) {
            routeEuroCard(currentActivity, robbinsAnonymousUser);
        } else if (robbinsAnonymousUser != null) {
            // The one-time message store is only asked when there is a user with no chosen types
            // and the config has types to offer. The answer arrives later on this listener.
            OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.UserType, new MGBusinessDatabaseListener(currentActivity) {
                @Override
                public void onDatabaseSuccess(Object result) {
                    handleShown((Boolean) result);
                }

                public void handleShown(Boolean shown) {
                    // Boolean.TRUE.equals treats a null result the same as false, so the user type
                    // screen opens.
                    if (Boolean.TRUE.equals(shown)) {
                        routeEuroCard(currentActivity, robbinsAnonymousUser);
                    } else {
                        UserTypeActivity.start(currentActivity, currentActivity.getDeepLinking());
                        currentActivity.finish();
                    }
                }

                @Override
                public void onFailure(MGFailure failure) {
                    // A database failure does not stop the flow; it continues to the Euro card
                    // step as if the message had already been shown.
                    routeEuroCard(currentActivity, robbinsAnonymousUser);
                }
            });
        } else {
            // Without a user there are no types to choose, so this step goes on to the Euro card
            // check, which then opens home.
            routeEuroCard(currentActivity, robbinsAnonymousUser);
        }
    }

    /**
     * Returns true when any of the user's selected motorist types matches, by id, a configured
     * type whose type is B2B. For each selected type, the inner loop stops at the first configured
     * entry with the same id, so only that entry decides; for example, a selected id 3 that
     * matches a non-B2B entry moves on to the next selected type. Returns false when either list
     * is null. The caller must pass a non-null user.
     */
    private static boolean hasB2bType(RobbinsAnonymousUser robbinsAnonymousUser) {
        List<MotoristType> possibleTypes = ConfigManager.getGlobalConfig().getUserTypeList();
        if (robbinsAnonymousUser.getUserMotoristTypes() != null && possibleTypes != null) {
            for (RobbinsUserType selectedType : robbinsAnonymousUser.getUserMotoristTypes()) {
                for (MotoristType possible : possibleTypes) {
                    if (selectedType.getMotoristTypeId().equals(possible.getId())) {
                        if (MotoristType.B2B_TYPE.equals(possible.getType())) {
                            return true;
                        }
                        break;
                    }
                }
            }
        }
        return false;
    }


    private static void routeEuroCard(final BaseActivity currentActivity, final RobbinsAnonymousUser robbinsAnonymousUser) {
        // The Euro card selector is only offered when the user exists, has a B2B type, has no Euro
        // card id yet, and the local config enables the selector. Because of short-circuiting,
        // hasB2bType never sees a null user. Every other case opens home.
        if (robbinsAnonymousUser != null && hasB2bType(robbinsAnonymousUser)
                && robbinsAnonymousUser.getEuroCardId() == null
                && ConfigManager.getLocalConfig().getShowEuroshellCardSelector()) {
            OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.EuroShellCard, new MGBusinessDatabaseListener(currentActivity) {
                @Override
                public void onDatabaseSuccess(Object result) {
                    handleShown((Boolean) result);
                }

                public void handleShown(Boolean shown) {
                    // A null result counts as not shown, so the Euro card screen opens.
                    if (Boolean.TRUE.equals(shown)) {
                        openHome(currentActivity);
                    } else {
                        EuroCardActivity.start(currentActivity, currentActivity.getDeepLinking());
                        currentActivity.finish();
                    }
                }

                @Override
                public void onFailure(MGFailure failure) {
                    // If the one-time message lookup fails, the Euro card screen is skipped and
                    // home opens.
                    openHome(currentActivity);
                }
            });
        } else {
            openHome(currentActivity);
        }
    }

    private static void openHome(BaseActivity currentActivity) {
        // The same analytics event is sent on every arrival at home, whichever step led here.
        GAEvent.WelcomeWelcomeClickContinue.send();
        LubricantsHomeActivity.startWithDeepLink(currentActivity, currentActivity.getDeepLinking());
        // The transition override is applied right after home is started and before finish, so the
        // custom enter and leave animations are used for this switch.
        currentActivity.overridePendingTransition(com.cynovia.sitibv.lubematch.R.anim.animation_in, com.cynovia.sitibv.lubematch.R.anim.animation_leave);
        currentActivity.finish();
    }

}
