/*
 * Shows a legal-terms panel over the activity and completes a market change once the legal flags
 * are accepted. checkLegalStatus reads the startup flags: when every flag is ACCEPTED it goes
 * straight to finishWithMarket, otherwise it animates the panel in. Continue saves the flags as
 * accepted and then finishes. A failed save, or a tap on the backdrop before accepting, calls the
 * activity's onBackPressed, which in LanguageActivity animates the panel out. finishWithMarket
 * persists whatever market and global config ConfigManager holds, so both must be set before
 * checkLegalStatus is called.
 */
package com.cynovia.common.ui.start;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.R;
import com.cynovia.common.T;
import com.cynovia.common.business.MarketBusiness;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.business.StartupBusiness;
import com.cynovia.common.business.TimestampBusiness;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.database.CommonDatabaseHelper;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.service.robbins.error.RobbinsErrorWrapper;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.animation.PopupAnimation;
import com.cynovia.common.util.LegalTermsHelper;
import com.cynovia.common.util.googleanalitics.GAScreen;

import java.util.List;

public class LegalTermsPanelController implements View.OnClickListener {
    private LinearLayout legalPanel;
    private View legalContainer;
    private ImageView checkIcon;
    private MGTextView termsText;
    private PhoenixTextViewLoading continueButton;
    /**
     * Source of every view below, and the activity that is finished with result code 1 when the
     * change completes.
     */
    private BaseActivity activity;

    /**
     * Set when Continue is tapped, before the server answers, and cleared if the save fails. Once
     * true, a tap outside the panel no longer closes it.
     */
    private boolean legalAccepted;

    public LegalTermsPanelController(BaseActivity activity) {
        this.activity = activity;

        // All views are looked up in the activity, so its layout must contain these ids before the
        // controller is built.
        legalPanel = (LinearLayout) activity.findViewById(R.id.layout_legal_panel);
        legalContainer = activity.findViewById(R.id.layout_legal_container);
        checkIcon = (ImageView) activity.findViewById(R.id.legal_terms_check_icon);
        termsText = (MGTextView) activity.findViewById(R.id.legal_terms);
        continueButton = (PhoenixTextViewLoading) activity.findViewById(R.id.legal_continue_button);

        legalContainer.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }


    public void checkLegalStatus() {
        // StartupBusiness.getFlags names the flags both here and in acceptLegal, so the flags that
        // are checked are the same ones that get saved.
        RobbinsFlagBusiness.getFlags(StartupBusiness.getFlags(), new MGBusinessAnyListener(activity) {
            @Override
            public void onAnySuccess(Object object) {
                onFlagsLoaded((List<RobbinsFlagStateWrapper>) object);
            }

            public void onFlagsLoaded(List<RobbinsFlagStateWrapper> flagStates) {
                // Starts true, so an empty list counts as accepted and finishes at once. Example:
                // states ACCEPTED, then another state, then ACCEPTED stop at the second entry with
                // accepted false, and the panel is shown.
                boolean accepted = true;
                for (RobbinsFlagStateWrapper flagState : flagStates) {
                    if (!RobbinsFlagState.ACCEPTED.equals(flagState.getState())) {
                        accepted = false;
                        break;
                    }
                }

                if (!accepted) { //flag are not accepted yet
                    animateInPanel();
                }else{
                    finishWithMarket();
                }

			}

            @Override
            public void onFailure(MGFailure failure) {
                // On failure only a toast appears; the panel is not shown and the activity stays
                // open.
                Toast.makeText(activity, "Robbins request failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The container is the backdrop around the panel: a tap there tries to close the panel,
        // and the continue button accepts.
        if (R.id.layout_legal_container == view.getId() ) {
            closeIfNotAccepted();
        } else if (R.id.legal_continue_button == view.getId()) {
            acceptLegal();
        }
    }

    private void closeIfNotAccepted() {
        if (!legalAccepted) {
            activity.onBackPressed();
        }
    }

    protected void acceptLegal() {
        // Set before the request starts so the backdrop cannot close the panel while the save is
        // pending.
        legalAccepted = true;

        // Saves the same startup flags with the value true.
        RobbinsFlagBusiness.setFlags(StartupBusiness.getFlags(), true, new MGBusinessBackendListener<Void>(activity) {
            @Override
            public void onServerSuccess(Void response) {
                onFlagsSaved(response);
            }

            // For the length of the request the continue button is disabled and shows its loading
            // animation, which blocks repeat taps.
            @Override
            public void onStart() {
                showContinueProgress();
            }

            @Override
            public void onFinish() {
                hideContinueProgress();
            }

            public void onFlagsSaved(Void voids) {
                finishWithMarket();
            }

            @Override
            public void onFailure(MGFailure failure) {
                // Cleared first so the backdrop works again, then the panel is closed through the
                // activity's back handling.
                legalAccepted = false;
                activity.onBackPressed();

                // The server's error text is shown only in the dev environment, and only when the
                // response is a RobbinsErrorWrapper with a non-null message.
                if (AppConfigLoader.environment.isDevEnvironment() && failure.getResponseObject() instanceof RobbinsErrorWrapper) {
                    final RobbinsErrorWrapper wrapper = (RobbinsErrorWrapper)failure.getResponseObject();
                    if(wrapper.getError() != null && wrapper.getError().getMessage() != null){
                        Toast.makeText(activity, wrapper.getError().getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void finishWithMarket() {
        //complete changing the market and finish the legal popup
        ((CommonDatabaseHelper) CommonDatabaseHelper.getInstance()).resetForMarketChange();
        MarketBusiness.setCurrentMarket(ConfigManager.market);
        GlobalConfigBusiness.saveGlobalConfig(ConfigManager.getGlobalConfig());

        Log.d("Jordan", "ts " + ConfigManager.getGlobalConfig().getTimestamp());
        TimestampBusiness.saveTimestamp(GlobalConfig.class, ConfigManager.getGlobalConfig().getTimestamp(), null);

        if (activity != null) {
            // The result is the same one LanguageActivity returns directly: result code 1 with the
            // market in the SelectedMarket extra.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SelectedMarket", ConfigManager.market);
            activity.setResult(1, resultIntent);
            activity.finish();
        }
    }

    private boolean isPanelVisible() {
        return legalPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true only while the panel is visible. The panel turns INVISIBLE only when the 300 ms
     * out-animation ends, so a back press during it is absorbed too and starts the animation
     * again.
     */
    public boolean dismissPanel() {
        boolean outcome = false;
        if (isPanelVisible()) {
            animateOutPanel();
            outcome = true;
        }
        return outcome;
    }

    /**
     * The check icon is hidden each time. LegalTermsHelper fills the terms text from the splash
     * texts, and the continue button gets its label.
     */
    private void showPanel(){
        legalPanel.setVisibility(View.VISIBLE);
        legalContainer.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.GONE);
        LegalTermsHelper.setHtmlWithLegalTerms(activity, termsText, T.splashScreen.textSplash, null, GAScreen.LanguageSelection);
        continueButton.setTextWhileLoading(T.splashScreen.buttonSplash);
    }

    private void animateInPanel() {
        showPanel();
        // true here and false in animateOutPanel pick the direction. onAnimationStart makes both
        // views visible again as the animation begins.
        PopupAnimation popupAnimation = new PopupAnimation(legalContainer, legalPanel, 300L, true, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                legalPanel.setVisibility(View.VISIBLE);
                legalContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        legalPanel.clearAnimation();
        legalPanel.startAnimation(popupAnimation);

    }

    private void animateOutPanel() {
        PopupAnimation popupAnimation = new PopupAnimation(legalContainer, legalPanel, 300L, false, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container becomes GONE but the panel only INVISIBLE; either way
                // isPanelVisible now reports false.
                legalContainer.setVisibility(View.GONE);
                legalPanel.setVisibility(View.INVISIBLE);
            }
        });
        legalPanel.clearAnimation();
        legalPanel.startAnimation(popupAnimation);
    }

    private void showContinueProgress() {
        continueButton.setEnabled(false);
        continueButton.startLoadingAnimation();
    }

    private void hideContinueProgress() {
        continueButton.stopLoadingAnimation();
        continueButton.setEnabled(true);
    }

}
