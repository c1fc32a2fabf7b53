/*
 * Runs a paged tutorial, adding one fragment per page to a single container and moving forward
 * through a listener callback. Pages come from the subclass's loadPages only when the global
 * config has walkthrough entries; otherwise the subclass shows a default page. Leaving the station
 * locator page with GPS off first shows a location dialog, and both of its answers then continue.
 * On the last page it fetches the anonymous user, passes the result or failure to the subclass,
 * and marks the tutorial message as shown.
 */
package com.cynovia.common.ui.tutorial;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.ResourceIds.TransitionIds;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.walkthrough.TutorialPage;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.tutorial.pager.TutorialFragment;
import com.cynovia.common.util.DialogUtils;

import java.util.List;

public abstract class TutorialActivity extends BaseActivity implements NextPageListener {
    
    /**
     * A page with this name triggers the GPS check when the user leaves it.
     */
    public static String stationLocatorPageName = "StationLocatorPage"; 

    /**
     * Index into pages of the page on screen; it starts at 0 and only increases.
     */
    private int currentPageIndex;
    private List<TutorialPage> pages;
    /**
     * Kept so the last page's continue button can show a loading animation.
     */
    private TutorialFragment currentPageFragment;
    
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setContentView(LayoutIds.activity_tutorial);
        if (ConfigManager.getGlobalConfig().getWalkthrough() != null && ConfigManager.getGlobalConfig().getWalkthrough().size() > 0) {
            pages = loadPages();
            showPage(true);
        } else {
            showDefaultPage();
        }
    }

    @Override
    public void goToNextPage(View v) {
        // On the last page the tapped view is made unclickable so repeat taps cannot start a
        // second completion request.
        if(currentPageIndex == pages.size() - 1){
            currentPageFragment.getContinueButton().startLoadingAnimation();
            if (v != null) {
                v.setClickable(false);
            }
            completeTutorial();
        } else {
            if (stationLocatorPageName.equals(pages.get(currentPageIndex).getPageName()) 
                    && !DeviceInfo.isGpsEnabled()) {
                showLocationPermissionDialog();
            } else {
                showNextPage();
            }
        }
    }

    protected void completeTutorial() {
        // Success and failure both reach onAnonymousUserResult, with the unused argument set to
        // null.
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(this) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser object) {
                onAnonymousUserResult(object, null);
            }

            @Override
            public void onFailure(MGFailure failure) {
                onAnonymousUserResult(null, failure);
            }
        });
        // Runs right after the request starts, not in its callbacks, so the tutorial counts as
        // shown even if the request later fails.
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.Tutorial);
    }

    protected abstract void onAnonymousUserResult(RobbinsAnonymousUser object, MGFailure failure);

    private void showLocationPermissionDialog() {
        GenericDialogParam param = new GenericDialogParam();
        param.setDialogTitle(T.walkthroughLocationAlert.textLocationAlert);
        param.setDialogText(T.walkthroughLocationAlert.buttonPermissonAlert);
        param.setDialogPositiveButtonText(T.walkthroughLocationAlert.buttonAllow);
        param.setDialogNegativeButtonText(T.walkthroughLocationAlert.buttonDontAllow);
        param.setCancelable(Boolean.FALSE);

        DialogUtils.showDialog(TutorialActivity.this, param, new DialogButtonListener() {

            @Override
            public void onPositive() {
                // Opens the location settings but moves on at once without waiting for the user to
                // return, just as the negative branch does.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                if(currentPageIndex == pages.size() - 1) {
                    completeTutorial();
                } else {
                    showNextPage();
                }
            }

            @Override
            public void onNegative() {
                if(currentPageIndex == pages.size() - 1){
                    completeTutorial();
                } else {
                    showNextPage();
                }
            }
        });
    }

    private void showNextPage() {
        currentPageIndex++;
        showPage(false);
    }
    
    public void showPage(boolean isFirst) {
        Bundle b = new Bundle();
        // The fragment gets the page plus the subclass's background and text color resources
        // through its arguments.
        b.putParcelable("page", pages.get(currentPageIndex));
        b.putInt("backgroundResource", getBackgroundResource());
        b.putInt("textColorResource", getTextColorResource());
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(b);
        fragment.setListener(this);
        fragment.setFirstPage(isFirst);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The first page is added to the empty container without animation; later pages replace
        // the current one with a slide-in from the right.
        if (isFirst) {
            ft.add(AppResourceIds.fragment_container, fragment);
        } else {
            ft.setCustomAnimations(TransitionIds.slide_in_right, 0);
            ft.replace(AppResourceIds.fragment_container, fragment);
        }
        ft.commit();
        
        // Updated only after commit is scheduled, so it always points at the newest page fragment.
        currentPageFragment = fragment;
    }

    public abstract int getBackgroundResource();
    
    public abstract int getTextColorResource();
    
    /**
     * This method will be called in case no pages are load.
     */
    public abstract void showDefaultPage();
    
    protected abstract List<TutorialPage> loadPages();
    
}
