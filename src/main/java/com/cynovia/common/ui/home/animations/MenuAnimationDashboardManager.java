/*
 * Drives the home screen's side menu: the central dashboard panel slides right and shrinks to
 * reveal the menu, and a sliding settings pane moves the dashboard further while fading the
 * settings views in and out. Touch handlers built on TouchGestureListener turn drags into stepwise
 * moves, taps into open or close animations, and releases into an animateMenu call toward the last
 * drag direction. Menu state changes go through setPanelState and visual placement through
 * setMenuPosition, which share currentOffset, maxOffset and screenWidth. maxOffset and dragRatio
 * stay 0 until the first layout pass, so the drag and open math depends on layout having run.
 * Closing the settings pane also starts a database check that may open a feature screen.
 */
package com.cynovia.common.ui.home.animations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds.ColorIds;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.business.PushNotificationBusiness;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.HomeViews;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.ScreenUtils;
import com.cynovia.common.util.ViewUtils;

/**
 * Class which will hold the animationDashboard related  to the menu and the settings on the menu showed in the drawer
 */
public class MenuAnimationDashboardManager {

    /**
     * Current offset of the menu panel
     */
    private float currentOffset;
    /**
     * Null only until the constructor calls setPanelState(Closed); setPanelState relies on that
     * null to tell the first call apart from later transitions.
     */
    private MenuPanelState panelState;
    @SuppressWarnings("unused")
    private SettingPanelState settingState;

    /**
     * Animation settings
     */
    float maxOffset;
    /**
     * Pixels of horizontal finger travel that count as one unit of currentOffset; dragBy moves
     * nothing until the accumulated drag reaches this amount.
     */
    float dragRatio;
    int screenWidth;

    /**
     * Shared view holder from the activity; every method here reads or moves these views, so it
     * must be set before any listener fires.
     */
    HomeViews homeViews;

    /**
     * Current activity
     */

    private HomeActivity activity;

    /**
     * Settings panel states
     */
    private enum SettingPanelState {
        Closed,
        HalfOpen,
        Open
    }

    /**
     * Menu panel states
     */
    private enum MenuPanelState {
        Closed, Dragging, Animating, Open
    }

    /**
     * Constructor.
     *
     * @param activity {@link HomeActivity}
     */
    public MenuAnimationDashboardManager(final HomeActivity activity) {
        // homeViews is assigned first because the layout runnable and all listeners below read it.
        homeViews = activity.getDashboardViews();
        this.activity = activity;
        screenWidth = ScreenUtils.getScreenSize(activity).x;
        // set the offsets
        ViewUtils.runOnGlobalLayout(this.homeViews.mainContainer, new Runnable() {
            @Override
            public void run() {
                // maxOffset is one eighth of the container height, e.g. a height of 1600 gives
                // 1600 * 0.25 / 2 = 200.
                maxOffset = (float) homeViews.mainContainer.getMeasuredHeight() * 0.25f / 2f;
                // Maps the 0.65 * screenWidth open position onto maxOffset, e.g. screenWidth 1080
                // and maxOffset 200 give 702 / 200 = 3.51 px per offset unit.
                dragRatio = (float) screenWidth * 0.65f / maxOffset;
            }
        });
        homeViews.dragView2.setBackgroundResource(ColorIds.transparent);
        homeViews.settingsSlidingPanel.setBackgroundResource(ColorIds.transparent);
        // The top of the dashboard uses the default onTap, which closes the menu at once without
        // animating.
        homeViews.centerPanelTop.setOnTouchListener(new PanelDragListener());
        // Setup listeners for opening and closing the menu
        homeViews.dashboardTouchOverlay.setOnTouchListener(new PanelDragListener() {
            @Override
            public void onTap(MotionEvent event) {
                if (isDragIdle())
                    animateMenu(false);
            }
        });
        ViewUtils.expandTouchArea(homeViews.menuButton, 4.0f);
        // A tap on the menu button animates the menu open and flags the activity at once, before
        // the animation ends.
        homeViews.menuButtonContainer.setOnTouchListener(new PanelDragListener() {
            @Override
            public void onTap(MotionEvent event) {
                if (isDragIdle()) {
                    animateMenu(true);
                    activity.setMenuOpen(true);
                }
            }
        });

        // The long-press hint stays visible until dismissHint stores the HintShown flag.
        homeViews.menuHintText.setText(T.menu.alertLongPress);
        homeViews.leftPanelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissHint();
            }
        });

        // open and closing of the settings panel
        homeViews.leftContainer.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The settings pane reports 1 when fully closed and 0 when fully open; each slide
                // callback also repositions the dashboard and fades the settings views below.
                if (slideOffset == 1) {
                    setSettingState(SettingPanelState.Closed);
                    GAScreen.Menu.send();
                    activity.setSettingsOpen(false);

                    // Closing the settings pane runs the distance-unit check, which may navigate
                    // to a feature screen when it finishes.
                    checkDatabaseAndNavigate(activity);
                    onMenuHidden();
                } else if (slideOffset == 0) {
                    setSettingState(SettingPanelState.Open);
                    activity.setSettingsOpen(true);
                    GAScreen.Settings.send();

                } else {
                    // While the pane is moving, the hint is hidden and the settings scroll view is
                    // reset to the top, so the pane reopens at its start.
                    homeViews.leftPanelTop.setVisibility(View.INVISIBLE);
                    setSettingState(SettingPanelState.HalfOpen);
                    // scroll to 0
                    ScrollView scrollView = (ScrollView) activity.getSettings().getView().findViewById(AppResourceIds.settings_container);
                    scrollView.scrollTo(0, 0);

                }

                // animateDashboard menu
                float start = 0.65f * (float) homeViews.mandatoryCenterPanel.getWidth();
                float end = 0.875f * (float) homeViews.mandatoryCenterPanel.getWidth();
                setMenuPosition(end - (end - start) * slideOffset, 0.75f);

                // animateDashboard top panel of menu
                homeViews.menuPanel.setY(-homeViews.menuPanel.getHeight() * (1f - slideOffset));
                homeViews.settingsPanelFragmentContainer.setAlpha(1f - slideOffset);
                homeViews.leftPanelSettingsIcon2.setAlpha(1f - slideOffset);
                homeViews.settingsPanelWhiteBackground.setAlpha(1f - slideOffset);
                homeViews.leftPanelSettingsIcon.setAlpha(slideOffset);
            }

            @Override
            public void onPanelExpanded(View panel) {
            }

            @Override
            public void onPanelCollapsed(View panel) {
            }

            @Override
            public void onPanelAnchored(View panel) {
            }
        });
        // Initial state call: panelState is still null here, so no hint is dismissed, and the
        // overlay and settings pane start hidden.
        setPanelState(MenuPanelState.Closed);
        setSettingState(SettingPanelState.Closed);

        SharedPreferences sp = activity.getSharedPreferences("Menu", Context.MODE_PRIVATE);
        // The hint is shown only until it has been dismissed once, as recorded in the "Menu"
        // preferences.
        homeViews.leftPanelTop.setVisibility(sp.getBoolean("HintShown", false) ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * Called when the settings panel has closed. Opens the station locator or the where-to-buy feature if the database check succeeds.
     *
     * @param activity activity
     */
    private void checkDatabaseAndNavigate(final HomeActivity activity) {
        // Only onDatabaseSuccess acts; start, finish and failure are ignored, so a failed check
        // opens nothing.
        PushNotificationBusiness.updateDistanceUnit(new MGBusinessDatabaseListenerI() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
            }

            @Override
            public void onDatabaseSuccess(Object o) {
                handleDatabaseResult((Boolean) o);
            }

            /**
             * Handle the result from {@link PushNotificationBusiness#updateDistanceUnit(MGBusinessDatabaseListenerI)}.
             *
             * @param result result
             */
            public void handleDatabaseResult(Boolean result) {
                // On true, the MOTORIST app opens the station locator; other apps open
                // where-to-buy only when that feature is enabled.
                if (result) {
                    Log.d("Jordan", "onDatabaseSuccess true");

                    if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                        activity.getMenuController().openFeatureScreen(CvpEnum.StationLocator);
                    } else {
                        if (CvpEnum.WhereToBuy.isEnabled()) {
                            activity.getMenuController().openFeatureScreen(CvpEnum.WhereToBuy);
                        }
                    }

                } else {
                    Log.d("Jordan", "onDatabaseSuccess false");
                }
            }
        });
    }


    /**
     * Called when the menu hint overlay will be dismissed
     */
    protected void dismissHint() {
        // commit writes synchronously, so the flag is stored before the hint is hidden and the
        // constructor will not show it again.
        SharedPreferences sp = activity.getSharedPreferences("Menu", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("HintShown", true);
        edit.commit();
        homeViews.leftPanelTop.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks if the sliding element is idle.
     *
     * @return <code>true</code> if idle.
     */
    final boolean isDragIdle() {
        // Delegates to the settings pane; touch handlers here skip their gestures while the pane
        // is mid-slide.
        return homeViews.leftContainer.isDragIdle();
    }

    /**
     * Collapse The menu with a delay of 500 msc.
     */
    @SuppressWarnings("unused")
    public void collapseDelayed() {
        // Wait for a bit and then collapse the menu view.
        homeViews.mandatoryCenterPanel.postDelayed(new Runnable() {

            @Override
            public void run() {
                // collapse the menu
                setPanelState(MenuPanelState.Closed);
            }
        }, 500);
    }

    /**
     * Animate the menu
     *
     * @param openMenu if sets to true will open the menu
     */
    private void animateMenu(final boolean openMenu) {

        // Slide the menu up or down
        Animation anim = new Animation() {

            // Start values are captured when the animation is built, so each frame interpolates
            // from where the menu was at that moment.
            private final float startOffset = currentOffset;
            private final float startX = homeViews.mandatoryCenterPanel.getX();

            {
                setDuration(300);
                // Set the listener to know when the animation ends
                setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Animating disables settings sliding and keeps the overlay visible until
                        // onAnimationEnd settles the state.
                        setPanelState(MenuPanelState.Animating);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setPanelState(openMenu ? MenuPanelState.Open : MenuPanelState.Closed);
                    }
                });
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                float offset;
                float x;
                if (!openMenu) {
                    // Closing runs linearly toward offset 0 and x 0; opening runs toward maxOffset
                    // and 0.65 * screenWidth, e.g. startX 351 and screenWidth 1080 give x 526.5
                    // halfway.
                    offset = startOffset - (interpolatedTime * startOffset);
                    x = startX - (interpolatedTime * startX);
                } else {
                    offset = startOffset + interpolatedTime * (maxOffset - startOffset);
                    x = startX + interpolatedTime * (((float) screenWidth * 0.65f) - startX);
                }
                // Scale follows offset: at offset maxOffset, which is height / 8, the scale is 1 -
                // 0.25 = 0.75, matching the open scale set in setPanelState.
                float factorScale = 1f - 2f * offset / (float) homeViews.mandatoryCenterPanel.getHeight();
                setMenuPosition(x, factorScale);
            }
        };
        startAnimation(anim);

    }

    /**
     * Slide animationDashboard.
     *
     * @param whenDone to finish when done
     */
    public void slideOutAndBack(final Runnable whenDone) {
        // Translates the dashboard right by 80% of the menu panel width over 200 ms, e.g. a 500 px
        // menu gives 400 px, then hides it and runs whenDone.
        final int w = homeViews.mandatoryCenterPanel.getMeasuredWidth();
        final int h = homeViews.mandatoryCenterPanel.getMeasuredHeight();
        final int left = (int) (homeViews.menuPanel.getMeasuredWidth() * 0.8);
        Animation anim = new TranslateAnimation(0, left, 0, 0);
        anim.initialize(0, 0, w, h);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                homeViews.mandatoryCenterPanel.setVisibility(View.GONE);
                if (whenDone != null) whenDone.run();
                // After 100 ms the dashboard slides back from the same offset and becomes visible
                // again when that return animation starts.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // After the delay, animateDashboard back
                        Animation anim = new TranslateAnimation(left, 0, 0, 0);
                        anim.initialize(0, 0, w, h);
                        anim.setDuration(200);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                homeViews.mandatoryCenterPanel.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }
                        });
                        startAnimation(anim);
                    }
                };
                homeViews.mandatoryCenterPanel.postDelayed(run, 100);
            }
        });
        startAnimation(anim);
    }

    private void startAnimation(Animation anim) {
        // Clears any running animation first, so only one animation drives mandatoryCenterPanel at
        // a time.
        homeViews.mandatoryCenterPanel.clearAnimation();
        homeViews.mandatoryCenterPanel.setAnimation(anim);
    }

    /**
     * Handles back button presses.
     *
     * @return <code>true</code> if the press is handled.
     */
    public boolean handleBackPress() {
        // Checks in a fixed order: an expanded settings pane collapses first, then an open menu
        // animates closed; otherwise the press is left to the caller.
        boolean handled = true;
        if (homeViews.leftContainer.isExpanded()) {
            homeViews.leftContainer.collapsePane();
        } else if (panelState == MenuPanelState.Open) {
            animateMenu(false);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets the setting state.
     *
     * @param settingState the state to set.
     */
    public void setSettingState(SettingPanelState settingState) {
        if (this.settingState != settingState) {
            this.settingState = settingState;
        }
    }

    /**
     * Called when menu view is hidden
     */
    private void onMenuHidden() {
    }


    /**
     * Sets the state of the menu.
     *
     * @param state the state to set.
     */
    public void setPanelState(final MenuPanelState state) {
        // Repeating the current state returns early, so the layout and screen events below fire
        // only on real transitions.
        if (this.panelState == state) return;
        // Closing from any earlier state hides a still visible hint and records it as shown.
        if (this.panelState != null && state == MenuPanelState.Closed) {
            if (this.homeViews.leftPanelTop.getVisibility() == View.VISIBLE) {
                dismissHint();
            }
        }
        this.panelState = state;
        // Sliding of the settings panel is only enabled while the menu is at rest
        // (fully open or fully closed).
        this.homeViews.leftContainer.setSlidingEnabled(state == MenuPanelState.Closed || state == MenuPanelState.Open);
        this.homeViews.leftContainer.setVisibility(state != MenuPanelState.Closed ? View.VISIBLE : View.GONE);
        this.homeViews.dashboardTouchOverlay.setVisibility(state != MenuPanelState.Closed ? View.VISIBLE : View.GONE);
        if (state == MenuPanelState.Open || state == MenuPanelState.Closed) {
            // Rest positions: Closed is x 0 at scale 1, Open is x 0.65 * screenWidth at scale
            // 0.75, e.g. 702 for a 1080 px screen.
            setMenuPosition(state == MenuPanelState.Closed ? 0 : 0.65f * screenWidth, state == MenuPanelState.Closed ? 1 : .75f);
            this.activity.setMenuOpen(state == MenuPanelState.Open);
            // currentOffset is reset to match the rest position, so the next drag or animation
            // starts from a consistent offset.
            currentOffset = state == MenuPanelState.Open ? maxOffset : 0;
            this.homeViews.leftPanelMenu.setEnabled(state == MenuPanelState.Open);
            if (state == MenuPanelState.Closed) {
                homeViews.mandatoryCenterPanel.setVisibility(View.VISIBLE);
                if (this.activity.isDashboardShown()) {
                    GAScreen.Dashboard.send();
                }
            } else if (state == MenuPanelState.Open) {
                GAScreen.Menu.send();
            }
        }
    }

    /**
     * Sets the menu position.
     *
     * @param x pos x
     * @param s the scale
     */
    public void setMenuPosition(float x, float s) {
        // The touch overlay is moved and scaled with the dashboard so it keeps covering the
        // shrunken panel.
        homeViews.mandatoryCenterPanel.setX(x);
        homeViews.mandatoryCenterPanel.setScaleX(s);
        homeViews.mandatoryCenterPanel.setScaleY(s);
        homeViews.dashboardTouchOverlay.setX(x);
        homeViews.dashboardTouchOverlay.setScaleX(s);
        homeViews.dashboardTouchOverlay.setScaleY(s);
    }

    /**
     * Listener which will tell us when we are dragging the panel
     */
    class PanelDragListener extends TouchGestureListener {

        /**
         * Accumulated dragged distance.
         */
        private float accumulatedDrag = 0;
        /**
         * The last touched location
         */
        private float lastX;
        /**
         * Was the last drag movement to the right?
         */
        private boolean draggingRight;
        /**
         * Are we dragging?
         */
        private boolean dragging = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the settings pane is sliding, every event is consumed without gesture
            // handling; otherwise the base class tracks tap versus drag.
            return !isDragIdle() || super.onTouch(v, event);
        }

        @Override
        public void onDrag(MotionEvent event) {
            // Raw screen coordinates are used because the panel itself moves, which would shift
            // view-relative x between events.
            float x = event.getRawX();
            float distance = x - lastX;
            accumulatedDrag += distance;
            // A move that would pass 0 or 0.65 * screenWidth snaps the menu to Closed or Open
            // instead of dragging beyond that range.
            if (homeViews.mandatoryCenterPanel.getX() + distance < 0) {
                settleMenu(false);
            } else if (homeViews.mandatoryCenterPanel.getX() + distance > 0.65f * (float) (screenWidth)) {
                settleMenu(true);
            } else {
                dragBy(distance);
            }
            // lastX is updated after every move, so each distance is measured from the previous
            // event, not from the first touch.
            lastX = x;
        }

        /**
         * Bring the menu to resting position -> Open or Closed.
         *
         * @param open whether the end state is open or closed.
         */
        private void settleMenu(boolean open) {
            setPanelState(open ? MenuPanelState.Open : MenuPanelState.Closed);
            accumulatedDrag = 0;
            // Clearing dragging stops onRelease from animating after the menu has already snapped
            // to rest.
            dragging = false;
        }

        /**
         * Drag the menu by the given amount.
         *
         * @param distance the distance to drag.
         */
        private void dragBy(float distance) {
            setPanelState(MenuPanelState.Dragging);
            dragging = true;
            draggingRight = distance > 0;
            // Offset changes in whole dragRatio steps: with dragRatio 3.51, an accumulated 7.02 px
            // adds 2 to currentOffset, clamped to 0..maxOffset, then x moves by the latest step's
            // distance.
            if (accumulatedDrag >= dragRatio || accumulatedDrag <= -dragRatio) {
                currentOffset += accumulatedDrag / dragRatio;
                currentOffset = Math.max(Math.min(currentOffset, maxOffset), 0);
                float factorScale = 1f - 2f * currentOffset / (float) homeViews.mandatoryCenterPanel.getHeight();
                setMenuPosition(homeViews.mandatoryCenterPanel.getX() + distance, factorScale);
                accumulatedDrag = 0;
            }
        }

        @Override
        public void onRelease(MotionEvent event) {
            // Re-enables the settings pane that onDown disabled, then animates toward the
            // direction of the last move.
            homeViews.leftContainer.setEnabled(true);
            if (dragging) {
                animateMenu(draggingRight);
            }
        }

        @Override
        public void onDown(MotionEvent event) {
            // Records the starting x for onDrag and disables the menu list and settings pane while
            // a gesture is in progress.
            lastX = event.getRawX();
            homeViews.leftPanelMenu.setEnabled(false);
            homeViews.leftContainer.setEnabled(false);
        }

        @Override
        public void onTap(MotionEvent event) {
            // Default tap response closes the menu immediately; the overlay and menu button
            // listeners replace it with their own animated behaviour.
            setPanelState(MenuPanelState.Closed);
        }
    }
}
