/*
 * Home dashboard card that checks whether the app with the package name returned by
 * getMotoristPackageName is installed, and adapts its text and image to match; tapping the card
 * opens that app or a download screen. onCreateView inflates the layout and sets this card as the
 * container's click listener. onVisible looks up a launch intent each time the card is shown. On a
 * click, launchMotoristApp repeats the lookup and reports a missing app by throwing
 * NameNotFoundException, which onClick catches to open MotoristDownloadAppActivity.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.ui.views.MotoristCardViews;
import com.telnono.lubesphoenix.ui.motorist.MotoristDownloadAppActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.LocalConfigMotorist;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.sitibv.lubematch.R;

public class MotoristAppCard extends BaseHomeCard implements View.OnClickListener {
    /**
     * Created in onCreateView; onVisible and onClick dereference it, so they depend on the view
     * having been created first.
     */
    private MotoristCardViews viewHolder;
    /**
     * Reassigned from the activity in both onVisible and launchMotoristApp, so it is set again
     * before each use.
     */
    private PackageManager packageManager;

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.MotoristApp;
    }
    @Override
    protected long getRefreshIntervalMillis() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_for_motorist, container, false);
        viewHolder = new MotoristCardViews(view);
        viewHolder.container.setOnClickListener(this);
        return view;
    }

    @Override
    public void onVisible() {
        packageManager = getActivity().getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // that null drives the branch below.
        Intent intent = packageManager.getLaunchIntentForPackage(getMotoristPackageName());
        LocalConfigMotorist motoristItem = UserSession.getLocalConfig().getMotorist();
        // The same placeholder resource is passed for both arguments before either image URL is
        // set.
        viewHolder.image.setErrorImageResIdAndDefault(R.drawable.placeholder, R.drawable.placeholder);
        viewHolder.titleView.setText(T.dashboardCards.titleCardMotorist);
        // A null intent gets the download text and the not-installed image from the local config;
        // otherwise the card gets the open text and the normal big image.
        if (intent == null) {
            viewHolder.textView.setText(T.dashboardCards.textCardMotoristDownload);
            viewHolder.image.setImageUrl(motoristItem.getBigImageNotInstalled());
        } else {
            viewHolder.textView.setText(T.dashboardCards.textCardMotoristOpen);
            viewHolder.image.setImageUrl(motoristItem.getBigImageUrl());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the container is given this listener in onCreateView, so any other id falls to
            // the default branch.
            case R.id.card_for_motorist_container:
                try {
                    // A missing app surfaces as NameNotFoundException from launchMotoristApp, and
                    // the catch sends the user to the download screen instead.
                    launchMotoristApp();
                } catch (PackageManager.NameNotFoundException e) {
                    /* An exception happened - It means the app is not installed */
                    MotoristDownloadAppActivity.start(homeActivity);
                }
                break;
            default:
                break;
        }
    }

    protected void launchMotoristApp() throws PackageManager.NameNotFoundException {
        packageManager = getActivity().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getMotoristPackageName());
        // Turning a null intent into NameNotFoundException lets onClick handle a missing app
        // through a single catch.
        if (intent == null) {
            throw new PackageManager.NameNotFoundException();
        }
        // The launcher category is added to the intent returned by the package manager before it
        // is started.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(intent);
    }

    /**
     * Static, so the package name can be read without a card instance.
     */
    public static String getMotoristPackageName() {
        return "com.cynovia.sitibv.motorist";
    }
}
