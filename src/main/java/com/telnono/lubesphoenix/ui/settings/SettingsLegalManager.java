/*
 * Manages the banner-offers consent row in the settings screen. refreshLegalTerms sets the labels,
 * hides the section, and fetches the remote BANNER_OFFERS flag. When the fetch succeeds, the
 * checkbox shows whether the flag is ACCEPTED. A separate local lookup makes the section visible
 * again only if the MiGarage logged-at-least-once message is recorded as shown. A tap flips the
 * checkbox at once, logs an analytics event, writes the new value, and flips the box back if the
 * write fails.
 */
package com.telnono.lubesphoenix.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.jsoup.Jsoup;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

public class SettingsLegalManager {

    @InjectView(R.id.settings_banner_offers_legal_terms_container)
    public ViewGroup bannerOffersLegalTermsContainer;

    @InjectView(R.id.settings_banner_offers_check)
    public ImageView bannerOffersCheck;
    @InjectView(R.id.settings_banner_offers_check_text)
    public MGTextView bannerOffersCheckLabel;

    @InjectView(R.id.settings_offers_legal_terms_header)
    public MGTextView legalTermsHeader;
    @InjectView(R.id.settings_offers_legal_terms_container)
    public LinearLayout legalTermsContainer;

    @InjectView(R.id.settings_general_offers_legal_terms_container)
    public LinearLayout generalLegalTermsContainer;
    @InjectView(R.id.settings_general_offers_check)
    public ImageView generalOffersTermsChecker;
    @InjectView(R.id.settings_general_offers_check_text)
    public MGTextView generalOffersTermsLabel;

    @InjectView(R.id.settings_personalised_offers_legal_terms_container)
    public LinearLayout personalisedLegalTermsContainer;
    @InjectView(R.id.settings_personalised_offers_check)
    public ImageView personalisedOffersTermsChecker;
    @InjectView(R.id.settings_personalised_offers_check_text)
    public MGTextView personalisedOffersTermsLabel;

    /**
     * Taken from the fragment at construction, so it is null if the fragment is not attached yet.
     * It is passed to the listener of the checkbox write.
     */
    private HomeActivity homeActivity;

    public SettingsLegalManager(ScreenFragment screenFragment, View contentView) {
        homeActivity = (HomeActivity) screenFragment.getActivity();
        // Must come before the next lines, which use the bound checker fields.
        ButterKnife.inject(this, contentView);
        // Widens the touch area of the personalised and general checkers, using a factor of 3.0.
        ViewUtils.expandTouchArea(personalisedOffersTermsChecker, 3.0f);
        ViewUtils.expandTouchArea(generalOffersTermsChecker, 3.0f);
    }

    public void refreshLegalTerms() {
        legalTermsHeader.setText(T.settings.titleOffers);
        // Jsoup parsing followed by text() strips the HTML tags from the localized string, so the
        // label shows plain text. For example, a string with a bold tag around "Yes" followed by "
        // please" becomes "Yes please".
        bannerOffersCheckLabel.setText(Jsoup.parse(T.settings.checkPersonalisedOffers).text());
        MGLog.d("2729", "LegalTermsContainer visibility: " + legalTermsContainer.getVisibility());
        // The section stays hidden until the one-time message lookup decides its visibility.
        legalTermsContainer.setVisibility(View.GONE);
        loadFlags();
    }

    private void loadFlags() {
        fetchBannerOffersFlag();
    }

    private void fetchBannerOffersFlag() {
        // The callbacks below set the bound views, so the manager's views must still be bound when
        // the callbacks run.
        RobbinsFlagBusiness.getFlag(RobbinsFlagEnum.BANNER_OFFERS, new MGBusinessAnyListener<RobbinsFlagState>() {
            @Override
            public void onAnySuccess(RobbinsFlagState robbinsFlagState) {
                handleFlagState(robbinsFlagState);
            }

            public void handleFlagState(RobbinsFlagState robbinsFlagState) {
                // Visibility does not depend on the flag value. The banner container and the whole
                // section are shown only when the lookup yields true, and null or false hides
                // both.
                OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.MiGarageLoggedAtLeastOnce, new MGBusinessDatabaseListener<Boolean>() {
                    @Override
                    public void onDatabaseSuccess(Boolean isShownBefore) {
                        handleCachedState(isShownBefore);
                    }

                    public void handleCachedState(Boolean isShownBefore) {
                        if (isShownBefore != null && isShownBefore) {
                            bannerOffersLegalTermsContainer.setVisibility(View.VISIBLE);
                            legalTermsContainer.setVisibility(View.VISIBLE);
                        } else {
                            bannerOffersLegalTermsContainer.setVisibility(View.GONE);
                            legalTermsContainer.setVisibility(View.GONE);
                        }
                    }
                });

                // A logged-in user without an answer yet gets an explicit opt-out stored
                if (UserSession.getRobbinsAuthorization() != null && robbinsFlagState.equals(RobbinsFlagState.NOT_SET)) {
                    RobbinsFlagBusiness.setFlag(RobbinsFlagEnum.BANNER_OFFERS, Boolean.FALSE, new MGBusinessAnyListener<RobbinsFlag>() {
                        @Override
                        public void onAnySuccess(RobbinsFlag robbinsFlag) {
                            handleFlagUpdate(robbinsFlag);
                        }

                        public void handleFlagUpdate(RobbinsFlag robbinsFlag) {

                        }
                    });
                }
                // The checkbox is selected only for ACCEPTED. NOT_SET or any other state leaves it
                // unselected.
                bannerOffersCheck.setSelected(isFlagAccepted(RobbinsFlagEnum.BANNER_OFFERS, robbinsFlagState));
            }

            @Override
            public void onFailure(MGFailure failure) {
                // On failure only a debug line is logged, so the section stays hidden as
                // refreshLegalTerms left it, and the checkbox keeps its previous state.
                MGLog.d("2729", "getFlag BANNER_OFFERS failed");
            }
        });
    }

    private static void logDebug(String message) {
        MGLog.d(SettingsLegalManager.class.getSimpleName(), message);
    }

    private boolean isFlagAccepted(RobbinsFlagEnum robbinsFlagEnum, RobbinsFlagState flagState) {
        boolean isSelected = flagState.equals(RobbinsFlagState.ACCEPTED);
        return isSelected;
    }

    @OnClick(R.id.settings_banner_offers_check)
    protected void onBannerCheckClick(ImageView v) {
        // The selected state is toggled first, so every later read of isSelected sees the new
        // value. For example, tapping an unselected box makes it selected, and true is logged and
        // written.
        v.setSelected(!v.isSelected());
        logDebug("onClickPersonalisedLegalTermsCheck " + v.isSelected());
        // The analytics event depends on the app. MOTORIST sends a boolean, and any other app
        // sends the string "True" or "False".
        if (AppConfigLoader.app == PhoenixApp.MOTORIST)
            GAEvent.SettingsSettingsPersOffersState.send(v.isSelected());
        else
            GAEvent.SettingsSettingsChangePersOffersState.send(v.isSelected() ? "True" : "False");

        // Captured before the asynchronous write so that the failure handler restores the state
        // the box had before the tap. For example, a tap on an unselected box makes requested
        // true, and a failed write sets the box back to unselected.
        final boolean requested = v.isSelected();
        RobbinsFlagBusiness.setFlag(RobbinsFlagEnum.BANNER_OFFERS, v.isSelected(), new MGBusinessAnyListener<RobbinsFlag>(homeActivity) {
            @Override
            public void onAnySuccess(RobbinsFlag robbinsFlag) {
                handleFlagUpdate(robbinsFlag);
            }

            public void handleFlagUpdate(RobbinsFlag robbinsFlag) {
            }

            @Override
            public void onFailure(MGFailure failure) {
                logDebug("setFlag BANNER_OFFERS failed");
                bannerOffersCheck.setSelected(!requested);
            }
        });
    }

}
