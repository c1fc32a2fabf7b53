/*
 * Shows the social login screen for MiGarage, or for the community when opened through
 * startForResult. handleCreate reads the FOR_RESULT extra, which selects the texts and visible
 * group, then fills buttonList with a button for each usable login type from LoginBusiness.
 * Invisible placeholders pad the list to at least three slots. Tapping a button opens
 * SocialLoginWebViewActivity when the network is up. onActivityResult handles request code 777: in
 * result mode it returns RESULT_OK to the caller, otherwise it routes to the next screen based on
 * UserSession, and on a cancel or a 4660 result code it shows a dialog.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.login.LoginBusiness;
import com.telnono.lubesphoenix.ui.community.activity.CommunityWhatsAboutActivity;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

/**
 * MyGarage login activity.
 */
public class MiGarageLoginActivity extends BaseActionBarActivity {
    /**
     * Set only in handleCreate, and true only when the FOR_RESULT extra is true. It chooses the
     * community or MiGarage layout, and after a successful login it decides between returning to
     * the caller and moving on.
     */
    private Boolean forResult;

    private LinearLayout buttonList;
    private ViewGroup migarageGroup;
    private ViewGroup communityGroup;

    private MGTextView readMoreText;


    /**
     * Plain launch without FOR_RESULT, so the MiGarage variant is shown and a successful login
     * leads to the next MiGarage screen.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, MiGarageLoginActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Result mode: once login succeeds this screen finishes with RESULT_OK for the caller's
     * request code 777.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, MiGarageLoginActivity.class);
        intent.putExtra("FOR_RESULT", Boolean.TRUE);
        activity.startActivityForResult(intent, 777);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_login;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // Falls back to false when the extra is absent and is autoboxed into the Boolean field.
        forResult = getIntent().getBooleanExtra("FOR_RESULT", Boolean.FALSE);

        buttonList = (LinearLayout) findViewById(R.id.button_list_layout);
        migarageGroup = (ViewGroup) findViewById(R.id.migarage_group);
        communityGroup = (ViewGroup) findViewById(R.id.community_group);

        readMoreText = (MGTextView) findViewById(R.id.shell_icon_mini_read);

        MGTextView welcomeTextView = (MGTextView) findViewById(R.id.shell_icon_mini_welcome);
        MGTextView loginText = (MGTextView) findViewById(R.id.login_text);

        loginText.setText(T.dashboardCards.titleCardMigarage);
        welcomeTextView.setText(T.communityLogin.welcomeText);

        // Community variant: the read-more text is rendered from HTML and opens
        // CommunityWhatsAboutActivity, and the MiGarage group is hidden.
        if (forResult) {
            communityGroup.setVisibility(View.VISIBLE);
            readMoreText.setText(Html.fromHtml(T.communityLogin.readMoreLink));
            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunityWhatsAboutActivity.launch(MiGarageLoginActivity.this);
                }
            });
            migarageGroup.setVisibility(View.GONE);

            setTitleAndSubtitle(
                    T.communityLogin.actionbarTitle,
                    T.communityLogin.actionbarSubtitle);

        } else {
            communityGroup.setVisibility(View.GONE);
            migarageGroup.setVisibility(View.VISIBLE);

            setTitleAndSubtitle(
                    T.migarageLogin.actionbarTitle,
                    T.migarageLogin.actionbarSubtitle);
        }
        // Keeps the action bar title in its given casing instead of all capitals.
        titleView.setAllCaps(false);

        List<LoginType> loginTypes = LoginBusiness.loadLoginTypes();

        // Pad with invisible buttons so the list always takes at least three slots
        if (loginTypes.size() < 3) {
            for (int i = loginTypes.size(); i < 3; i++) {
                addPlaceholderButton();
            }
        }

        // size lets the first button drop its top margin in long lists; first and last come from
        // indexOf, which gives the first matching position.
        for (final LoginType button : loginTypes) {
            addSocialButton(button,
                    loginTypes.size(),
                    loginTypes.indexOf(button) == 0,
                    loginTypes.indexOf(button) == loginTypes.size() - 1);
        }
    }

    /**
     * Returns without adding any view when the client id or secret is null or empty. Otherwise it
     * inflates a button, sets its margins, colours and text, attaches a click handler and appends
     * it to buttonList.
     */
    private void addSocialButton(final LoginType button, int size, Boolean first, Boolean last) {
        final String clientId = button.getClientId();
        final String clientSecret = button.getClientSecret();

        if (clientId == null || clientId.length() <= 0 || clientSecret == null || clientSecret.length() <= 0) {
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.social_network_button_layout, buttonList, false);
        final PhoenixImageView image = (PhoenixImageView) view.findViewById(R.id.button_image);
        ViewGroup imageContainer = (ViewGroup) view.findViewById(R.id.button_image_container);
        TextView textView = (TextView) view.findViewById(R.id.button_text);
        View marginBottom = view.findViewById(R.id.margin_bottom);
        View marginTop = view.findViewById(R.id.margin_top);

        // The first button hides its top margin when there are more than three types and shows it
        // otherwise; later buttons keep the layout default. For example, size 5 hides it and size
        // 2 shows it. Every button except the last shows a bottom margin.
        if (size > 3 && first) {
            marginTop.setVisibility(View.GONE);
        } else if (first) {
            marginTop.setVisibility(View.VISIBLE);
        }

        if (!last) {
            marginBottom.setVisibility(View.VISIBLE);
        } else {
            marginBottom.setVisibility(View.GONE);
        }

        image.setImageUrl(button.getIconUrl());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        imageContainer.setBackgroundColor(Color.parseColor(button.getColor()));
        textView.setBackgroundColor(Color.parseColor(button.getColor()));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setText(button.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time; when offline only the no-internet toast
                // appears and no analytics event is sent.
                if (MGNetworkUtil.isNetworkAvailable()) {
                    GAEvent.RegistrationMiGarageClickLoginButtonSocialLoginType.send(button.getActualName());
                    SocialLoginWebViewActivity.startLogin(
                            MiGarageLoginActivity.this,
                            button.getActualName(),
                            button.getUrl(),
                            clientId,
                            clientSecret);
                } else {
                    Toast.makeText(getApplicationContext(), T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonList.addView(view);
    }

    /**
     * INVISIBLE rather than GONE, so the row keeps its space in the layout; it has no click
     * handler.
     */
    private void addPlaceholderButton() {
        View view = getLayoutInflater().inflate(R.layout.social_network_button_layout, buttonList, false);
        view.setVisibility(View.INVISIBLE);
        buttonList.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Profile completion succeeded, so RESULT_OK is passed up and this screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == MiGarageProfileCompletionActivity.REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 777) {
            if (forResult) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Routing order: a first-time account goes to profile completion. A completed
                // profile goes to the user type screen when no motorist types are recorded, and to
                // the vehicle list otherwise. Any other case goes to profile completion. finish
                // then runs in every branch.
                if (UserSession.getRobbinsAccount() != null && UserSession.getRobbinsAccount().isFirstTime()) {
                    MiGarageProfileCompletionActivity.start((Context) this);
                } else if (UserSession.getProfileCompleted()) {
                    if(UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty())
                    {
                        UserTypeActivity.startForProfileCompletion(MiGarageLoginActivity.this);
                    }
                    else
                    {
                        MiGarageVehicleListActivity.start(MiGarageLoginActivity.this, null);
                    }
                } else {
                    MiGarageProfileCompletionActivity.start((Context) this);
                }
                finish();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 777) {
            GenericDialogParam params = new GenericDialogParam();
            params.setCancelable(true);
            params.setDialogPositiveButtonText((T.generalAlerts.alertButtonOk));
            params.setDialogText(T.generalAlerts.alertCanceledLogin);
            DialogUtils.showDialog(this, params, new DialogButtonListener() {
                @Override
                public void onPositive() {

                }
            });
        } else if (resultCode == 4660 && requestCode == 777) {
            GenericDialogParam params = new GenericDialogParam();
            params.setCancelable(true);
            params.setDialogPositiveButtonText((T.generalAlerts.alertButtonOk));
            params.setDialogText(T.migarageAlerts.errorLogin);
            DialogUtils.showDialog(this, params, new DialogButtonListener() {
                @Override
                public void onPositive() {
                }
            });
        }
    }
}
