/*
 * Keeps the left menu list and the feature card pager in step over one list of enabled features,
 * so a position means the same feature in both. refreshManager rebuilds the menu adapter,
 * drag-and-drop listeners and cards adapter, with subclasses supplying the cards, view layout and
 * pager adapter. initMenuAndCards runs it and then creates the menu animation, which must exist
 * before menu taps, moves or back presses. A menu tap sends an analytics event, opens the feature
 * screen and selects it; a drag reorders, recomputes the selection, reloads the cards and saves
 * the order; a page swipe moves the menu highlight.
 */
package com.cynovia.common.ui.home;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.mgcommon.util.PerformanceUtil;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.cynovia.common.ResourceIds.AnimIds;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.adapters.FeaturePagerAdapter;
import com.cynovia.common.ui.home.adapters.MenuListAdapter;
import com.cynovia.common.ui.home.animations.MenuAnimationDashboardManager;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance of this class handles controling dashboard's menu & cards content
 * It contains all core logic about rearranging cards & relations between cards/menu items
 */
public abstract class HomeMenuController {

    protected HomeActivity activity;
    /**
     * Positions in this list are shared by the menu adapter and the card pager; it is reloaded
     * from CvpEnum.getEnabledCvps on each refreshManager call.
     */
    protected List<CvpEnum> enabledFeatures;
    protected HomeViews views;
    protected com.cynovia.common.ui.home.adapters.FeaturePagerAdapter cardsAdapter;
    /**
     * Created only in initMenuAndCards, after refreshManager; isMenuOpen, moveMenuItem and
     * trackFeatureClick all use it.
     */
    private MenuAnimationDashboardManager menuAnimation;
    private MenuListAdapter menuAdapter;
    private CvpEnum selectedFeature;

    public HomeMenuController(HomeActivity activity) {
        this.activity = activity;
        this.views = activity.getDashboardViews();
        // Registered once in the constructor, so this item-click listener outlives refreshManager
        // calls, which replace only the long-click and move listeners.
        this.views.leftPanelMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuItemClick(parent, view, position, id);
            }
        });
    }

    public void initMenuAndCards() { // call it after creation to initialize menu items & cards

        PerformanceUtil.log("initMenuAndCards");
        // refreshManager runs before menuAnimation exists, so nothing it wires may use the
        // animation until a menu event fires.
        refreshManager();
        menuAnimation = new MenuAnimationDashboardManager(activity);

    }
    public void refreshManager() {
        PerformanceUtil.log("refreshManager");
        // The enabled features are loaded before setupCards and before both adapters are built
        // from them.
        enabledFeatures = CvpEnum.getEnabledCvps();
        setupCards();

        // setup menu
        List<View> extraViews = new ArrayList<View>();
        extraViews.add(views.mandatoryCenterPanel);
        menuAdapter = new MenuListAdapter(activity, enabledFeatures, extraViews) {
        };
        views.leftPanelMenu.enableDragAndDrop();
        // A long press starts a drag and marks the row in the menu adapter; onItemMoved then
        // reorders and clears the marker with -1. The listeners read the menuAdapter field when
        // they fire, so after a later refresh they act on the newest adapter.
        views.leftPanelMenu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                views.leftPanelMenu.startDragging(position);
                menuAdapter.setDraggedItem(position);
                menuAdapter.setDragging(true);
                return true;
            }
        });
        views.leftPanelMenu.setOnItemMovedListener(new OnItemMovedListener() {
            @Override
            public void onItemMoved(int originalPosition, final int newPosition) {
                moveMenuItem(originalPosition, newPosition);
                menuAdapter.setDraggedItem(-1);
                menuAdapter.setDragging(false);
            }

        });
        menuAdapter.notifyDataSetChanged();
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(menuAdapter);
        animationAdapter.setAbsListView(views.leftPanelMenu);
        views.leftPanelMenu.setAdapter(animationAdapter);

        // An offscreen limit equal to the feature count keeps every card page alive;
        // refreshMenuOrder sets it again after reloading.
        views.featuresPager.setOffscreenPageLimit(enabledFeatures.size());

        // create adapter, the factory method is implemented in the subclass
        cardsAdapter = createCardsAdapter();

        cardsAdapter.reloadCards();
        views.featuresPager.setAdapter(cardsAdapter);
        views.featuresPageIndicator.setViewPager(views.featuresPager);

        setupViews(); // setup views positioning etc. Override in subclass to show regarding to implementation
        setupPageListener();
    }

    abstract protected void setupCards();

    abstract protected void setupViews();

    abstract protected FeaturePagerAdapter createCardsAdapter();

    public boolean containsFragment(BaseHomeCard fragment) {
        // False until the first refresh has created the cards adapter.
        return cardsAdapter != null && cardsAdapter.isCurrent(fragment);
    }

    private void refreshMenuOrder() {
        PerformanceUtil.log("refreshMenuOrder");
        // The current page index is read before reloadCards and set again afterwards, so the pager
        // stays at the same index after the reload.
        int lastPosition = views.featuresPager.getCurrentItem();
        cardsAdapter.reloadCards();
        views.featuresPager.setCurrentItem(lastPosition);
        views.featuresPager.setOffscreenPageLimit(enabledFeatures.size());

    }

    public void showFeature(CvpEnum feature) {
        cardsAdapter.refreshCard(feature);
    }

    public void trackFeatureClick(final CvpEnum cvpFeature) {
        // Both news features send the same menu event, as do the two garage features; features not
        // listed send no event but are still opened.
        switch (cvpFeature) {
            case StationLocator:
                GAEvent.MenuStationLocatorClickItem.send();
                break;
            case MyOffers:
                GAEvent.MenuMyOffersClickItem.send();
                break;
            case MiGarageApp:
                GAEvent.MenumiGarageClickItem.send();
                break;
            case NewsAndProducts:
                GAEvent.MenuNewsAndProductsClickItem.send();
                break;
            case NewsPromotions:
                GAEvent.MenuNewsAndProductsClickItem.send();
                break;
            case TellShell:
                GAEvent.MenuTellShellClickItem.send();
                break;
            case MiGarage:
                GAEvent.MenumiGarageClickItem.send();
                break;
            case Lubematch:
                GAEvent.MenuLubeMatchClickItem.send();
                break;
            case WhereToBuy:
                GAEvent.MenuWhereToBuyClickItem.send();
                break;
            case MotoristApp:
                GAEvent.MenuMotoristClickItem.send();
                break;
        }
        openFeatureScreen(cvpFeature);
        // The menu collapse runs in an AsyncTask and selectFeature waits for onPostExecute, so
        // selection happens after the collapse call has returned.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                menuAnimation.collapseDelayed();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // select the feature once the menu collapse has run
                selectFeature(cvpFeature);
            }
        }.execute();

    }

    public void selectFeature(CvpEnum cvpFeature) { // select menu item & open card
        // A feature that is not enabled gives -1 and the call does nothing, leaving pager and menu
        // as they were.
        int position = indexOfFeature(cvpFeature);
        if (position != -1) {
            views.featuresPager.setCurrentItem(position);
            menuAdapter.setSelectedPosition(position);
            selectedFeature = cvpFeature;
        }
    }

    public CvpEnum getSelectedFeature() {
        // Reads the menu adapter's selected position, not the selectedFeature field, and maps it
        // back through enabledFeatures.
        return enabledFeatures.get(menuAdapter.getSelectedPosition());
    }

    public void openFeatureScreen(CvpEnum cvpFeature) { // opens the feature screen
        activity.openMainScreen(cvpFeature);
        activity.overridePendingTransition(AnimIds.animation_in, AnimIds.animation_leave);
    }

    private void saveMenuOrder(List<CvpEnum> features) {
        List<Integer> dashboardOrder = new ArrayList<Integer>();
        for (CvpEnum cvp : features) {
            // The order is saved as each feature's Robbins number, in the current order of
            // enabledFeatures.
            dashboardOrder.add(cvp.getRobbinsNumber());
        }
        RobbinsAnonymousUserBusiness.updateDashboardOrder(dashboardOrder, null);
    }

    protected int indexOfFeature(CvpEnum cvpFeature) {
        return enabledFeatures.indexOf(cvpFeature);
    }

    public boolean isMenuOpen() { // used by the activity's back handling
        // Delegates to the menu animation's back handling, whose result the activity treats as the
        // menu being open.
        return menuAnimation.handleBackPress();
    }

    // listeners

    private void setupPageListener() {
        views.featuresPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                // A page swipe moves the menu highlight to the same index; the cards adapter is
                // told of the selection only once it exists.
                menuAdapter.setSelectedPosition(page);
                menuAdapter.notifyDataSetChanged();
                if (cardsAdapter != null) {
                    cardsAdapter.selectPage(page);
                }
            }
        });
    }

    private void moveMenuItem(int originalPosition, final int newPosition) { // moves menu items and cards to new position
        // The selection is recomputed before the animation so the highlight follows the selected
        // feature; after the slide the pager moves to it, the cards reload and the new order is
        // saved.
        final int newSelectedPosition = computeNewPosition(originalPosition, newPosition, menuAdapter.getSelectedPosition());
        menuAdapter.setSelectedPosition(newSelectedPosition);
        menuAdapter.notifyDataSetChanged();
        menuAnimation.slideOutAndBack(new Runnable() {
            @Override
            public void run() {
                views.featuresPager.setCurrentItem(newSelectedPosition);
                refreshMenuOrder();
                saveMenuOrder(enabledFeatures);
            }
        });

    }

    /**
     * Returns the selected item's index after the item at oldPosition moves to newPosition. If the
     * moved item is the selected one, its new index is newPosition. Otherwise, with selection 3:
     * moving 1 to 4 gives 2, moving 5 to 2 gives 4, and moving 0 to 1 gives 3 because the
     * selection is not crossed.
     */
    private int computeNewPosition(int oldPosition, int newPosition, int selectedPosition) {
        if (oldPosition != selectedPosition) {
            if (oldPosition < selectedPosition && newPosition >= selectedPosition) {
                newPosition = selectedPosition - 1;
            } else if (oldPosition > selectedPosition && newPosition <= selectedPosition) {
                newPosition = selectedPosition + 1;
            } else {
                newPosition = selectedPosition;
            }
        }
        return newPosition;
    }

    protected void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position maps straight to a feature through the menu adapter, which then goes
        // through tracking, opening and selection.
        CvpEnum selected = menuAdapter.getItem(position);
        trackFeatureClick(selected);
    }

    public FeaturePagerAdapter getCardsAdapter() {
        return cardsAdapter;
    }

}
