/*
 * A home dashboard card that shows recent vehicles in a horizontal pager with left and right
 * arrows, or a placeholder when no vehicles are shown. onAttach stores the activity, and
 * onCreateView then inflates the layout, injects views, builds the adapter with that activity and
 * binds texts, so attach must come first. onVisible rebinds the card and starts two loads: one
 * from the stored vehicle list, and one from the backend when the network is up or from local
 * recent vehicles otherwise. Each result reaches showSearchResults, which appends to the adapter,
 * swaps placeholder and content, and recomputes the arrows. Arrow visibility depends only on the
 * adapter count and the pager's current item.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.home.adapters.LubematchPagerAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation covers the setBackground call in setContentVisible; a runtime SDK check there
 * picks the older call below API 16.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LubematchCardFragment extends BaseHomeCard {

    @InjectView(R.id.lubematch_card_view_pager_layout)
    ViewGroup pagerLayout;

    @InjectView(R.id.lubematch_card_view_pager_left_view)
    ImageView leftArrowView;

    @InjectView(R.id.lubematch_card_view_pager)
    ViewPager cardViewPager;

    @InjectView(R.id.lubematch_card_view_pager_right_view)
    ImageView rightArrowView;

    @InjectView(R.id.lubematch_card_no_searches_container)
    ViewGroup noSearchesAvailable;

    @InjectView(R.id.lubematch_card_no_searches_available_main_text)
    MGTextView noSearchesMainText;

    @InjectView(R.id.lubematch_card_no_searches_available_secondary_text)
    MGTextView noSearchesSecondaryText;

    @InjectView(R.id.card_title_container)
    ViewGroup cardTitleContainer;

    @InjectView(R.id.card_title_view)
    MGTextView cardTitleView;

    @InjectView(R.id.card_text_view)
    MGTextView cardTextView;

    @InjectView(R.id.card_badge_loader)
    ImageView cardBadgeLoader;

    /**
     * Created in onCreateView and read by bindCard, updateArrows and both arrow handlers, so it is
     * null until the view exists.
     */
    private LubematchPagerAdapter pagerAdapter;

    /**
     * Set in onAttach; used to build the adapter and to fetch drawables while the fragment is
     * added.
     */
    private Activity activity;

    @Override
    public CvpEnum getCardType() {
        return CvpEnum.Lubematch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot uses container only for layout parameters and leaves
        // attaching to the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_card_for_lubematch, container, false);
        // Must run before anything below touches the annotated fields.
        ButterKnife.inject(this, view);
        //Configure adapter with the activity
        pagerAdapter = new LubematchPagerAdapter(this.activity);
        //Configure the view pager
        cardViewPager.setAdapter(pagerAdapter);
        // Only page selection matters here: it recalculates which arrows show. Scroll callbacks
        // are left empty.
        cardViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateArrows();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter exists because bindCard reads its count.
        bindCard();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Bind the card elements name
     */
    private void bindCard() {
        // Each call resets the card to its placeholder state, hiding the pager and arrows, until
        // showSearchResults reveals content again.
        cardTitleView.setText(T.dashboardCards.titleCardLubematch);
        cardTextView.setText(T.dashboardCards.subtitleCardLubematch);
        setContentVisible(false);
        noSearchesMainText.setText(T.dashboardCards.textCardLubematch);
        noSearchesSecondaryText.setText(T.dashboardCards.textCardFindOil);

        //Check in the adapter if no searches are available
        if (pagerAdapter.getCount() == 0) {
            noSearchesAvailable.setBackgroundResource(R.drawable.dashboard_card_loading_beta);
            noSearchesAvailable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // homeActivity comes from the base card; the Lubematch main screen opens from
                    // the placeholder.
                    homeActivity.openMainScreen(CvpEnum.Lubematch);
                }
            });
        }
    }

    @Override
    public void onVisible() {
        // Rebinding first shows the placeholder. Both loads then run, and each nonempty result is
        // appended separately through showSearchResults.
        bindCard();
        loadVehiclesFromDatabase();
        loadVehicles();
    }

    /**
     * Loads vehicles from database.
     */
    private void loadVehiclesFromDatabase() {
        // The null first argument is passed through unchanged. The result is cast to a list of
        // RobbinsVehicle.
        RobbinsVehicleManager.loadVehiclesByDate(null, new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object result) {
                handleVehicles((List<RobbinsVehicle>) result);
            }

            /**
             * Handles the vehicles from the database.
             *
             * @param result
             */
            public void handleVehicles(List<RobbinsVehicle> result) {
                List<Vehicle> vehicles = new ArrayList<Vehicle>();
                // Entries without a vehicle are dropped: three stored entries with one null
                // vehicle yield a list of two.
                for (RobbinsVehicle vehicle : result) {
                    if (vehicle.getVehicle() != null) {
                        vehicles.add(vehicle.getVehicle());
                    }
                }

                // An empty list leaves the adapter untouched and only recomputes the arrows.
                setVehicles(vehicles);
            }
        });
    }

    /**
     * Sets the vehicles to the pager.
     *
     * @param vehicles
     */
    private void setVehicles(List<Vehicle> vehicles) {
        showSearchResults(vehicles);
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Start searching the vehicles
     */
    private void loadVehicles() {
        // Network availability decides between the backend fetch and the local recent-vehicle
        // load. Both listeners show the loader badge in onStart and hide it in onFinish.
        if (MGNetworkUtil.isNetworkAvailable()) {
            //Fetch recent vehicles
            VehicleBusiness.fetchRecentVehicles(null, new MGBusinessBackendListener(getHomeActivity()) {

                @Override
                public void onServerSuccess(Object result) {
                    //Handle the vehicles from the remote service
                    handleVehicles((List<Vehicle>) result);
                }

                @Override
                public void onStart() {
                    // The badge stays visible only for the duration of the backend request.
                    cardBadgeLoader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    cardBadgeLoader.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(MGFailure failure) {

                }

                /**
                 * Handles the vehicles from the remote server.
                 */
                public void handleVehicles(List<Vehicle> result){
                    showSearchResults(result);
                }
            });
        } else {
            //Load recent vehicles
            VehicleBusiness.loadRecentVehicles(null, new MGBusinessDatabaseListener(getHomeActivity()) {
                @Override
                public void onDatabaseSuccess(Object result) {
                    //Handle the response of the database
                    handleVehicles((List<Vehicle>) result);
                }

                @Override
                public void onStart() {
                    // Same badge handling as the backend branch, for the local load.
                    cardBadgeLoader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    cardBadgeLoader.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(MGFailure failure) {

                }

                public void handleVehicles(List<Vehicle> result){
                    showSearchResults(result);
                }
            });
        }

    }

    /**
     * Sets if the content is visible or not.
     *
     * @param visible
     */
    private void setContentVisible(boolean visible) {
        // Nothing changes while the fragment is not added, which also avoids reading resources
        // through the stored activity.
        if (isAdded()) {
            //Check if the contents are visible in order to kill the image of the background
            if (visible) {
                // Resource id 0 removes the loading background once content is shown.
                pagerLayout.setBackgroundResource(0);
            } else {
                // Below API 16, setBackground is unavailable, so the deprecated
                // setBackgroundDrawable is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    pagerLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dashboard_card_loading_beta));
                } else {
                    pagerLayout.setBackground(activity.getResources().getDrawable(R.drawable.dashboard_card_loading_beta));
                }
            }

            // The pager and both arrows share one visibility and the placeholder takes the
            // opposite. The arrows are then corrected by updateArrows in showSearchResults.
            int visibility = visible ? View.VISIBLE : View.GONE;
            cardViewPager.setVisibility(visibility);
            rightArrowView.setVisibility(visibility);
            leftArrowView.setVisibility(visibility);
            noSearchesAvailable.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates the arrows depending on the current item in the view pager.
     */
    private void updateArrows() {
        int leftArrowVisibility;
        int rightArrowVisibility;
        //If there is at most one item, disable both arrows
        if (pagerAdapter.getCount() <= 1) {
            leftArrowVisibility = View.GONE;
            rightArrowVisibility = View.GONE;
        }

        //If there are at least more than one, always after the position zero the left visibility is enabled
        else {
            //If at position 0, the right is visible
            if (cardViewPager.getCurrentItem() == 0) {
                leftArrowVisibility = View.GONE;
                rightArrowVisibility = View.VISIBLE;
            }
            //If at the last position, only the left is visible
            else if (cardViewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                leftArrowVisibility = View.VISIBLE;
                rightArrowVisibility = View.GONE;
            } else {
                leftArrowVisibility = View.VISIBLE;
                rightArrowVisibility = View.VISIBLE;
            }
        }
        //Configure the arrows
        leftArrowView.setVisibility(leftArrowVisibility);
        rightArrowView.setVisibility(rightArrowVisibility);
    }

    /**
     * The search result.
     *
     * @param searchList The search list.
     */
    private void showSearchResults(List<Vehicle> searchList) {
        // An empty list changes neither the adapter nor the content visibility, but the arrows are
        // still recomputed.
        if (searchList.size() > 0) {
            pagerAdapter.addVehicles(searchList);
            // Content shows when the adapter holds at least one vehicle after the append.
            setContentVisible(pagerAdapter.getCount() > 0);
        }

        updateArrows();

    }

    @OnClick(R.id.card_title_container)
    public void onTitleClick() {
        // The analytics event is sent before opening the Lubematch main screen.
        GAEvent.DashboardLubeMatchClickCardSubtitle.send();
        homeActivity.openMainScreen(CvpEnum.Lubematch);
    }

    @OnClick(R.id.lubematch_card_view_pager_left_view)
    public void onLeftArrowClick() {
        int currentElementPosition = cardViewPager.getCurrentItem();
        // At the first page the left arrow does nothing; from page 2 it moves to page 1.
        if (currentElementPosition != 0) {
            cardViewPager.setCurrentItem(currentElementPosition - 1);
        }
    }

    @OnClick(R.id.lubematch_card_view_pager_right_view)
    public void onRightArrowClick() {
        int currentElementPosition = cardViewPager.getCurrentItem();
        // At the last index nothing happens; with three items, page 1 moves to page 2 and page 2
        // stays put.
        if (currentElementPosition != pagerAdapter.getCount() - 1) {
            cardViewPager.setCurrentItem(currentElementPosition + 1);
        }
    }
}
