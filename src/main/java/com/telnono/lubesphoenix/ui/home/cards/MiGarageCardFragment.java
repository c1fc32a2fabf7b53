/*
 * A home card that shows the user's vehicles in a ViewPager, or a panel inviting the user to join
 * or to add a vehicle. setupCard runs when the view is created and on each onVisible. Without a
 * Robbins authorization and account it shows the not-logged-in panel. Otherwise loadVehicles asks
 * RobbinsVehicleManager for vehicles, chooses showVehicles or showNoVehicles, and then asks
 * RobbinsReminderManager for reminders to set the badge. A spinning loader runs from the start of
 * the load until the reminder request finishes or the vehicle request fails. Each state installs
 * its own click listeners on the title container and the panel, and the arrows page through the
 * pager.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.home.adapters.CarsPagerAdapter;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.List;

/**
 * Lets lint accept the API 16 setBackground call, which setLoadingBackground only makes after a
 * runtime SDK check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MiGarageCardFragment extends BaseHomeCard {
    /**
     * The view fields below are filled by ButterKnife.inject in onCreateView and are null before
     * then.
     */
    @InjectView(R.id.card_title_container)
    LinearLayout cardTitleContainer;
    @InjectView(R.id.card_title_view)
    MGTextView cardTitleView;
    @InjectView(R.id.card_text_view)
    MGTextView cardTextView;
    @InjectView(R.id.separator)
    View separatorView;
    @InjectView(R.id.card_badge_view)
    MGTextView cardBadgeView;
    @InjectView(R.id.card_badge_loader)
    ImageView cardBadgeLoader;

    @InjectView(R.id.migarage_card_no_cars_available)
    LinearLayout noCarsAvailable;
    @InjectView(R.id.migarage_card_no_cars_available_main_text)
    MGTextView noCarsMainText;
    @InjectView(R.id.migarage_card_no_cars_available_secondary_text)
    MGTextView noCarsSecondaryText;
    @InjectView(R.id.migarage_card_no_cars_available_image)
    ImageView noCarsImage;

    @InjectView(R.id.migarage_card_view_pager_layout)
    FrameLayout pagerLayout;
    @InjectView(R.id.migarage_card_view_pager_left_view)
    ImageView leftArrowView;
    @InjectView(R.id.migarage_card_view_pager)
    ViewPager cardViewPager;
    @InjectView(R.id.migarage_card_view_pager_right_view)
    ImageView rightArrowView;

    /**
     * The adapter is recreated with each view, and its count decides whether loadVehicles uses the
     * load call or the read call.
     */
    private CarsPagerAdapter pagerAdapter;
    private View rootView;
    /**
     * Whether the vehicles pager has been shown.
     */
    Boolean vehiclesShown = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_for_migarage, container, false);
        // Injection must come before any field use, since the pager setup and setupCard below
        // dereference these views.
        ButterKnife.inject(this, rootView);

        pagerAdapter = new CarsPagerAdapter(getActivity());
        cardViewPager.setAdapter(pagerAdapter);
        cardViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Arrows are refreshed on every page change, including swipes, so their visibility
                // follows the current position rather than only arrow taps.
                updateArrows();
            }
        });


        // setupCard runs after the adapter is attached, because showVehicles fills pagerAdapter
        // and moves the pager.
        setupCard();

        leftArrowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on an arrow is also fed to the pager, so a swipe that starts over an
                // arrow still pages. Returning false leaves the event to the arrow itself, so its
                // click handler still fires.
                cardViewPager.onTouchEvent(event);
                return false;
            }
        });

        rightArrowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Same forwarding as the left arrow, for swipes that start on the right arrow.
                cardViewPager.onTouchEvent(event);
                return false;
            }
        });


        return rootView;
    }

    @Override
    public void onVisible() {
        // The whole card is rebuilt each time it becomes visible, so a logged-in user gets a fresh
        // vehicle request on every call.
        setupCard();

    }

    @Override
    public void onRefresh() {
    }

    //**************************************************************************
    // Card Logic
    //**************************************************************************

    /**
     * Setup the migarage car card UI and logic
     */
    private void setupCard() {
        MGLog.e("Jordan-prof", "setCardUp()");
        //Change title based on translation
        cardTitleView.setText(T.dashboardCards.titleCardMigarage);

        if (UserSession.getRobbinsAuthorization() == null || UserSession.getRobbinsAccount() == null) {
            // not logged in
            MGLog.e("Jordan-prof", "not logged!!");
            // false makes a tap open MiGarageLoginActivity.
            showNotLoggedIn(false);
            // No request is made on this path, so the loader is stopped here in case an earlier
            // load left it running.
            hideLoading();
        } else {
            // loggedIn
            MGLog.e("Jordan-prof", "good to go!");

            loadVehicles();
        }

    }


    /**
     * Loads the cars for the migarage
     */
    private void loadVehicles() {
        // The loader stays up across both requests, vehicles first and then the reminder badge.
        // The reminders listener hides it in onFinish, or the vehicles listener when it fails.
        showLoading();

        // callback for updating badge count
        MGBusinessDatabaseListenerI<List<RobbinsReminder>> remindersListener = new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object o) {
                updateBadge((List<RobbinsReminder>) o);
            }

            // The badge shows the size of the list filterNotExpired returns: a returned list of 2
            // shows "2", while an empty list hides both the badge and the separator.
            public void updateBadge(List<RobbinsReminder> object) {
                List<RobbinsReminder> filteredReminders = RobbinsReminderManager.filterNotExpired(object);
                if (filteredReminders.size() > 0) {
                    //Set badge text
                    cardBadgeView.setText(String.valueOf(filteredReminders.size()));
                    cardBadgeView.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                } else {
                    cardBadgeView.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                // The loader is not hidden here, because onFinish does that.
                cardBadgeView.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // This is the normal end of the loading that loadVehicles started, after both
                // requests have run.
                hideLoading();
            }
        };


        // callback for updating vehicles list
        MGBusinessDatabaseListenerI<List<RobbinsVehicle>> vehiclesListener = new MGBusinessDatabaseListener(getHomeActivity()) {
            @Override
            public void onFailure(MGFailure failure) {
                // true routes taps through the profile and vehicle-list branch rather than login.
                // The reminder request is never made on this path, so the loader has to be hidden
                // here.
                showNotLoggedIn(true);
                hideLoading();
            }

            @Override
            public void onStart() {
                // Click listeners are cleared while loading; showVehicles, showNoVehicles or
                // showNotLoggedIn sets them again.
                showLoading();
                // Clearing these listeners stops taps from acting on a half-loaded card until a
                // state method sets new ones.
                cardTitleContainer.setOnClickListener(null);
                noCarsAvailable.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                // vehiclesShown is set in showVehicles and reset when each load starts, so the
                // pager is made visible only when this load showed vehicles.
                if (vehiclesShown)
                    cardViewPager.setVisibility(View.VISIBLE);

            }

            @Override
            public void onDatabaseSuccess(Object o) {
                onVehiclesLoaded((List<RobbinsVehicle>) o);
            }


            public void onVehiclesLoaded(List<RobbinsVehicle> object) {
                // The vehicle UI is settled first, and only then does the reminder request start,
                // so its onFinish is what ends the loading.
                handleVehicles(object);
                RobbinsReminderManager.refreshBadgeCounts(remindersListener);

            }

            private void handleVehicles(List<RobbinsVehicle> object) {
                // null and an empty list are handled the same way, both leading to the no-vehicles
                // panel.
                if (object == null || object.isEmpty()) {
                    showNoVehicles();
                } else {
                    showVehicles(object);
                }

            }
        };

        // load vehicles
        noCarsMainText.setVisibility(View.GONE);
        noCarsSecondaryText.setVisibility(View.GONE);
        cardTextView.setText(T.dashboardCards.textCardMigarageLoading);

        cardViewPager.setVisibility(View.GONE);
        vehiclesShown = false;

        // An empty adapter, as with a fresh view or after showNoVehicles, takes
        // loadVehiclesByDate; a filled one takes readVehiclesByDate. The cast gives the null
        // argument the type Integer.
        if (pagerAdapter.getCount() == 0) {
            RobbinsVehicleManager.loadVehiclesByDate((Integer) null, vehiclesListener);

        } else {
            RobbinsVehicleManager.readVehiclesByDate((Integer) null, vehiclesListener);
        }
    }

    private void showVehicles(List<RobbinsVehicle> object) {
        // Resource 0 removes the loading background that setLoadingBackground put on the pager
        // layout.
        pagerLayout.setBackgroundResource(0);
        noCarsAvailable.setVisibility(View.GONE);
        noCarsImage.setVisibility(View.GONE);
        noCarsMainText.setVisibility(View.GONE);
        noCarsSecondaryText.setVisibility(View.GONE);

        cardViewPager.setVisibility(View.VISIBLE);

        vehiclesShown = true;

        // This is a first pass only, and updateArrows below sets the final state. For example, 3
        // vehicles at item 0 end with the left arrow hidden and the right arrow shown.
        if (object.size() > 1) {
            leftArrowView.setVisibility(View.VISIBLE);
            rightArrowView.setVisibility(View.VISIBLE);
        } else {
            leftArrowView.setVisibility(View.GONE);
            rightArrowView.setVisibility(View.GONE);
        }

        // The unformatted plural string is the fallback kept when formatting throws.
        String text = T.dashboardCards.textCardMigarageStoredVehicles;

        try {
            // The count is passed as a String, so 1 vehicle formats the singular text with "1" and
            // 4 vehicles format the plural text with "4".
            if (object.size() == 1)
                text = String.format(T.dashboardCards.textCardMigarageStoredVehicle, String.valueOf(object.size()));
            else
                text = String.format(T.dashboardCards.textCardMigarageStoredVehicles, String.valueOf(object.size()));
        } catch (IllegalFormatConversionException e) {
            //The translation is wrong, keep the default one
        }

        cardTextView.setText(text);
        // The pager returns to the first vehicle on every load, and updateArrows then works from
        // the new count and position.
        pagerAdapter.replaceCars(object);
        cardViewPager.setCurrentItem(0);

        updateArrows();

        // Only the title container gets a listener in this state, since the panel is hidden and
        // its listener was cleared in onStart.
        cardTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMiGarage();
            }
        });
    }

    private void openMiGarage() {
        GAEvent.DashboardMiGarageClickCardSubtitle.send();
        // Routing: if the profile is not completed, profile completion opens. If it is completed
        // but there are no motorist types, UserTypeActivity opens; otherwise the vehicle list
        // opens. The two listeners below repeat this branch.
        if (UserSession.getProfileCompleted()) {
            if (UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                UserTypeActivity.startForProfileCompletion(getHomeActivity());
            } else {
                MiGarageVehicleListActivity.start(getHomeActivity(), null);
            }
        } else {
            MiGarageProfileCompletionActivity.start((Context) getHomeActivity());
        }
    }

    private void showNoVehicles() {
        // The badge and separator are left alone here, because the reminder request that follows
        // sets them.
        noCarsAvailable.setVisibility(View.VISIBLE);
        noCarsImage.setVisibility(View.VISIBLE);
        noCarsMainText.setVisibility(View.VISIBLE);
        noCarsSecondaryText.setVisibility(View.VISIBLE);

        cardViewPager.setVisibility(View.GONE);
        leftArrowView.setVisibility(View.GONE);
        rightArrowView.setVisibility(View.GONE);
        noCarsMainText.setText(T.dashboardCards.textCardMigarageNoVehicles);
        noCarsSecondaryText.setText(T.dashboardCards.textCardAddOneNow);

        cardTextView.setText(T.dashboardCards.textCardMigarageNoVehicles);
        // Emptying the adapter makes getCount() 0, so the next load uses loadVehiclesByDate.
        pagerAdapter.replaceCars(new ArrayList<RobbinsVehicle>());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event depends on which view was tapped: the title container sends
                // the subtitle event, and the panel sends the image event.
                if (v == cardTitleContainer)
                    GAEvent.DashboardMiGarageClickCardSubtitle.send();
                else
                    GAEvent.DashboardMiGarageClickCardImage.send();

                if (UserSession.getProfileCompleted()) {
                    if (UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                        UserTypeActivity.startForProfileCompletion(getHomeActivity());
                    } else {
                        MiGarageVehicleListActivity.start(getHomeActivity(), null);
                    }
                } else {
                    MiGarageProfileCompletionActivity.start((Context) getHomeActivity());
                }
            }
        };

        noCarsAvailable.setOnClickListener(listener);
        cardTitleContainer.setOnClickListener(listener);
    }


    /**
     * false comes from setupCard and sends taps to login. true comes from a failed vehicle request
     * and uses the same routing as openMiGarage. The parameter is final so the listener can
     * capture it.
     */
    private void showNotLoggedIn(final Boolean isLoggedIn) {
        MGLog.e("Jordan-prof", "should see the not logged in view");
        noCarsAvailable.setVisibility(View.VISIBLE);
        noCarsImage.setVisibility(View.VISIBLE);
        noCarsMainText.setVisibility(View.VISIBLE);
        noCarsSecondaryText.setVisibility(View.VISIBLE);

        cardViewPager.setVisibility(View.GONE);
        leftArrowView.setVisibility(View.GONE);
        rightArrowView.setVisibility(View.GONE);
        // No reminder request runs in this state, so the badge and separator are hidden directly.
        separatorView.setVisibility(View.GONE);
        cardBadgeView.setVisibility(View.GONE);
        cardTextView.setText(T.dashboardCards.titleCardMigarageJoinNow);
        noCarsMainText.setText(T.dashboardCards.textCardMigarageJoinNow);
        noCarsSecondaryText.setText(T.dashboardCards.textCardMigarageJoinNowInfo);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == cardTitleContainer)
                    GAEvent.DashboardMiGarageClickCardSubtitle.send();
                else
                    GAEvent.DashboardMiGarageClickCardImage.send();

                if (!isLoggedIn) {
                    MiGarageLoginActivity.start((Context) getHomeActivity());
                } else {
                    if (UserSession.getProfileCompleted()) {
                        if (UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                            UserTypeActivity.startForProfileCompletion(getHomeActivity());
                        } else {
                            MiGarageVehicleListActivity.start(getHomeActivity(), null);
                        }
                    } else {
                        MiGarageProfileCompletionActivity.start((Context) getHomeActivity());
                    }
                }
            }
        };

        // The loading drawable also serves as the background of this panel, and only showVehicles
        // removes it.
        setLoadingBackground();


        noCarsAvailable.setOnClickListener(listener);
        cardTitleContainer.setOnClickListener(listener);
    }

    //**************************************************************************
    // Loader Logic
    //**************************************************************************

    /**
     * Shows the loading animation for the card.
     */
    private void showLoading() {
        //Start the animation
        setLoadingBackground();
        // The badge stays hidden while loading, and only updateBadge makes it visible again.
        cardBadgeLoader.setImageResource(R.drawable.loader_icon_aa);
        cardBadgeLoader.setVisibility(View.VISIBLE);
        cardBadgeLoader.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_loader));
        cardBadgeView.setVisibility(View.GONE);
    }

    private void setLoadingBackground() {
        // setBackground exists from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            pagerLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.dashboard_card_loading_beta));

        } else {
            pagerLayout.setBackground(getResources().getDrawable(R.drawable.dashboard_card_loading_beta));
        }
    }

    /**
     * Hides the animation for the card
     */
    private void hideLoading() {
        // The animation is cleared before hiding the loader. INVISIBLE keeps the loader's space in
        // the layout, unlike GONE.
        cardBadgeLoader.clearAnimation();
        cardBadgeLoader.setVisibility(View.INVISIBLE);
    }

    //**************************************************************************
    // UI Handling
    //**************************************************************************

    /**
     * Updates the visibility of the arrows based on the current position of the view pager
     */
    private void updateArrows() {
        // With 3 pages: position 0 shows only the right arrow, position 1 shows both arrows, and
        // position 2 shows only the left arrow. A single page hides both.
        if (pagerAdapter.getCount() == 1) {
            leftArrowView.setVisibility(View.GONE);
            rightArrowView.setVisibility(View.GONE);
        } else if (cardViewPager.getCurrentItem() == 0) {
            leftArrowView.setVisibility(View.GONE);
            rightArrowView.setVisibility(View.VISIBLE);
        } else if (cardViewPager.getCurrentItem() == (pagerAdapter.getCount() - 1)) {
            leftArrowView.setVisibility(View.VISIBLE);
            rightArrowView.setVisibility(View.GONE);
        } else {
            leftArrowView.setVisibility(View.VISIBLE);
            rightArrowView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.migarage_card_view_pager_left_view)
    public void onClickLeftArrow() {
        int currPosition = cardViewPager.getCurrentItem();
        // Nothing happens on the first page.
        if (currPosition != 0) {
            cardViewPager.setCurrentItem(currPosition - 1);
        }
    }

    @OnClick(R.id.migarage_card_view_pager_right_view)
    public void onClickRightArrow() {
        int currPosition = cardViewPager.getCurrentItem();
        // Nothing happens on the last page. With 3 pages at position 2, no move is made.
        if (currPosition != (pagerAdapter.getCount() - 1)) {
            cardViewPager.setCurrentItem(currPosition + 1);
        }
    }

    //**************************************************************************
    // Abstract implementation
    //**************************************************************************


    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.MiGarage;
    }


    @Override
    protected long getRefreshIntervalMillis() {
        return 0;
    }
}
