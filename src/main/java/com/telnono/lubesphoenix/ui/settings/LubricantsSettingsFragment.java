/*
 * Settings screen for this app, built on the shared settings fragment. It hides the header, the
 * change-password entry and the email entry, and adds a legal-terms section handled by
 * SettingsLegalManager. When the ConnectShell feature is on, it also fills a row of channel
 * buttons. The logout and Twitter entries are shown or hidden again on every resume, depending on
 * whether the session holds an authorization. Logout asks for confirmation, calls the auth layer,
 * and then resets the home activity's menu and community dashboard. Several handlers cast the host
 * activity to HomeActivity, so the fragment must be hosted by one.
 */
package com.telnono.lubesphoenix.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.share.ShareItemFactory;
import com.telnono.lubesphoenix.ui.community.activity.TwitterConnectionActivity;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityFragment;
import com.telnono.lubesphoenix.ui.personaldetails.PersonalDetailsActivity;
import com.telnono.lubesphoenix.ui.start.LubricantsLanguageActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.ConnectShell;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.settings.SettingsFragment;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class LubricantsSettingsFragment extends SettingsFragment implements View.OnClickListener {

    /**
     * Set in onCreateView. updateViews dereferences it, so it depends on the view having been
     * created first.
     */
    private SettingsLegalManager legalManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the legal-terms views inside the view the superclass returned, so that layout must
        // contain every required id. ButterKnife raises an error if a required view is missing.
        legalManager = new SettingsLegalManager(this, v);
        return v;
    }

    @Override
    public void updateViews(LocalConfig localConfig) {
        super.updateViews(localConfig);
        // Every config refresh also reloads the legal-terms section, which stays hidden until the
        // flag lookup answers.
        legalManager.refreshLegalTerms();
    }

    @Override
    protected void onTwitterConnectClicked() {
        TwitterConnectionActivity.launch(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(headerContainer != null)
            headerContainer.setVisibility(View.GONE);

        if(changePasswordLabel != null)
            changePasswordLabel.setVisibility(View.GONE);

        if(footerLabel != null)
            footerLabel.setVisibility(View.VISIBLE);

        // The channel row appears only when both views exist and the feature is enabled. In every
        // other case the label and the container are hidden.
        if (buttonsContainer != null && connectWithShellText != null && ConfigManager.isFeatureEnabled(FeatureEnum.ConnectShell)) {
            connectWithShellText.setText(T.settings.titleConnectShell);
            connectWithShellText.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.VISIBLE);
            // Runs on every resume. showConnectShellChannels clears the container first, so
            // buttons do not pile up.
            showConnectShellChannels();
        }

        else {
            connectWithShellText.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.GONE);
        }

        // This fragment is the listener, and onClick sends the logout id to the confirmation
        // dialog.
        logoutContainer.setOnClickListener(this);

        // The logout entry is shown only when the session holds an authorization. Its text for the
        // loading state is set before it becomes visible.
        if (UserSession.getRobbinsAuthorization() != null) {
            logoutLoading.setTextWhileLoading(T.communityLogin.logoutText);
            logoutContainer.setVisibility(View.VISIBLE);
        } else
            logoutContainer.setVisibility(View.GONE);

        editEmailLabel.setVisibility(View.GONE);

        // The Twitter entry needs both a session authorization and a Twitter login.
        if (UserSession.getRobbinsAuthorization() != null && TwitterHelper.isLoggedIn()) {
            twitterConnectionLabel.setVisibility(View.VISIBLE);
        } else
            twitterConnectionLabel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the logout container is handled here. Every other click goes to the superclass
        // handler.
        if (v.getId() == R.id.logout_container) {
            showLogoutDialog();
        } else
            super.onClick(v);
    }

    /**
     * For n channels the container ends up with a separator before each button plus one after the
     * last. For example, 2 channels give 5 children: separator, button, separator, button,
     * separator.
     */
    private void showConnectShellChannels() {
        List<ConnectShell> itemList = CommunityBusiness.getConnectShells();
        buttonsContainer.removeAllViews();
        buttonsContainer.addView(createSeparator());
        for (final ConnectShell item : itemList) {
            // The view is inflated with a null parent, so the layout params of the layout's root
            // are not applied. The container's defaults are used instead.
            View itemView = activity.getLayoutInflater().inflate(R.layout.layout_connect_with_shell_button, null);
            PhoenixImageView imageView = (PhoenixImageView) itemView.findViewById(R.id.image);
            imageView.setImageUrl(item.getChannelIcon());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged with the channel name before the network check, so it is
                    // recorded even when the device is offline.
                    GAEvent.SettingsSettingsConnectWithShellChannelName.send(item.getChannelName());
                    // Without a network connection, a no-internet dialog is shown instead of
                    // opening the channel URL in a browser.
                    if (MGNetworkUtil.isNetworkAvailable()) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                        activity.startActivity(browserIntent);
                    } else
                        DialogUtils.showNoInternetDialog(activity);
                }
            });
            buttonsContainer.addView(itemView);
            buttonsContainer.addView(createSeparator());
        }
    }

    protected View createSeparator() {
        View separator = new View(getActivity());
        // Zero width with weight 1 gives each separator an equal share of the leftover space in a
        // horizontal LinearLayout, which spaces the buttons evenly. The height is one pixel.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 1, 1.0f);
        separator.setLayoutParams(lp);
        return separator;
    }

    @Override
    protected void onCountryClicked() {
        GAEvent.SettingsSettingsClickMarket.send();
        // Logs the tap, then opens the language screen with the session's current market.
        LubricantsLanguageActivity.launch(getActivity(), null, UserSession.market);
    }

    @Override
    protected void onUpdateAccountClicked() {
        GAEvent.SettingsSettingsUpdateDetails.send();
        // A logged-in session with no loaded account does nothing. A session without an
        // authorization gets an alert that has only an OK button.
        if (UserSession.getRobbinsAuthorization() != null) {
            if (UserSession.getRobbinsAccount() != null) {
                PersonalDetailsActivity.start(getActivity());
            }
        } else {
            GenericDialogParam dialogParam = new GenericDialogParam(null, T.migarageAlerts.alertLogin, T.generalAlerts.buttonOk,
                    null, true);
            DialogUtils.showDialog(activity, dialogParam, new DialogButtonListener());
        }
    }

    /**
     * The dialog offers OK and Cancel. Only onPositive is overridden, so only OK starts the
     * logout.
     */
    protected void showLogoutDialog() {
        GenericDialogParam dialogParam = new GenericDialogParam(null,
                T.settings.logOutAlert,
                T.generalAlerts.buttonOk,
                T.generalAlerts.buttonCancel,
                true);

        DialogUtils.showDialog(activity, dialogParam, new DialogButtonListener() {
            @Override
            public void onPositive() {
                // onFinish also shows the MiGarage menu feature, apart from the success path.
                RobbinsAuthBusiness.logout(new MGBusinessDatabaseListener<Void>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDatabaseSuccess(Void successObject) {
                        handleLogoutSuccess(successObject);
                    }

                    public void handleLogoutSuccess(Void successObject) {
                        ((HomeActivity) activity).getMenuController().showFeature(CvpEnum.MiGarage);
                        // With the community feature on, the dashboard panel is shown and the
                        // profile badge hidden. The stored unread-post count is reset to 0 and the
                        // community page refreshed. The cast requires the dashboard's fragment to
                        // be a CommunityFragment.
                        if (ConfigManager.isFeatureEnabled(FeatureEnum.Community)) {
                            ((HomeActivity) activity).getDashboard().showPanel();
                            ((HomeActivity) activity).getDashboard().getProfileBadge().setVisibility(View.GONE);
                            CommunityBusiness.saveNumberOfPosts(activity, "unread_posts", 0);
                            ((CommunityFragment) ((HomeActivity) activity).getDashboard().getFragment()).refreshSelectedPage();
                        }

                        GenericDialogParam dialogParam = new GenericDialogParam(null,
                                T.settings.logOutSuccess,
                                T.generalAlerts.buttonOk,
                                null,
                                true);

                        DialogUtils.showDialog(activity, dialogParam, null);
                        // Hides the logout entry at once instead of waiting for the next onResume.
                        logoutContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {

                    }

                    @Override
                    public void onFinish() {
                        ((HomeActivity) activity).getMenuController().showFeature(CvpEnum.MiGarage);
                    }
                });
            }
        });
    }

    @Override
    protected ShareItem getShareItem() {
        // The share item describes the app itself, not anything on this screen.
        return ShareItemFactory.buildAppShareItem(getActivity());
    }

    @Override
    protected Intent getAboutIntent() {
        // Sends the About entry to the subclass that puts the version name into the text.
        return new Intent(activity, LubricantsSettingsAboutActivity.class);
    }

}
