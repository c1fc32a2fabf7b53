/*
 * Shows one tutorial stage as a swipeable pager of items read from the fragment arguments, with a
 * page indicator and a single continue button. onCreateView builds the adapter from the "page"
 * argument. Both page changes and button clicks then go through updateButtonText or onClick, which
 * either move to the next item or hand control to the NextPageListener. The listener has to be set
 * before the view is created, because an empty item list asks it to advance during onCreateView
 * itself.
 */
package com.cynovia.common.ui.tutorial.pager;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynovia.common.ResourceIds;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.walkthrough.TutorialPage;
import com.cynovia.common.model.walkthrough.TutorialPageItem;
import com.cynovia.common.ui.tutorial.NextPageListener;
import com.cynovia.common.ui.tutorial.TutorialPagerAdapter;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that represents a Tutorial page/stage.
 */
public class TutorialFragment extends Fragment implements View.OnClickListener {

    /**
     * The pager and the button exist only after onCreateView; the click handler and
     * updateButtonText read them without null checks.
     */
    private ViewPager viewPager;
    private PageIndicator titleIndicator;
    private PhoenixTextViewLoading continueButton;
    private TutorialPagerAdapter pagerAdapter;
    private NextPageListener listener;
    /**
     * Not null after onCreateView, because a missing "page" argument yields an empty list instead.
     */
    private List<TutorialPageItem> pageItems;
    private Boolean firstPage = false;

    /**
     * Set up the listener
     *
     * @param listener
     */
    public void setListener(NextPageListener listener) {
        // While no listener is set, reaching the end of the items does nothing.
        this.listener = listener;
    }

    /**
     * In this method we obtain the bundle information and set up the elements.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflated = inflater.inflate(ResourceIds.LayoutIds.fragment_tutorial, container, false);
        //Get stuff
        this.viewPager = (ViewPager) inflated.findViewById(ResourceIds.AppResourceIds.tutorial_view_pager);
        final RelativeLayout background = (RelativeLayout) inflated.findViewById(ResourceIds.AppResourceIds.container_background);
        continueButton = ((PhoenixTextViewLoading) inflated.findViewById(ResourceIds.AppResourceIds.continueButton));
        // getArguments() must return a Bundle holding the "page" entry; the other two keys are
        // optional and are read with a default of 0.
        TutorialPage page = (TutorialPage) getArguments().get("page");
        pageItems = page != null ? page.getPageItems() : new ArrayList<TutorialPageItem>();
        //Set background image
        int resource = getArguments().getInt("backgroundResource", 0);
        // 0 is the "no resource" default, so in that case the layout keeps its own background.
        if (resource != 0) {
            inflated.setBackgroundResource(resource);
        }
        //Set ViewPager
        pagerAdapter = new TutorialPagerAdapter(getActivity(), pageItems, getArguments().getInt("textColorResource", 0));
        viewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set, so the current item is 0. With three items it shows the
        // first item's button text; with no items (size 0 <= 0) it calls goToNextPage(null)
        // straight away.
        updateButtonText();
        this.titleIndicator = (PageIndicator) inflated.findViewById(ResourceIds.AppResourceIds.titles);
        // After this call the change listener is registered on the indicator rather than on the
        // pager, so the indicator relays selection events.
        titleIndicator.setViewPager(viewPager);
        continueButton.setOnClickListener(this);

        //Add ViewPager custom listener
        titleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Keeps the button label in step with swipes as well as with button presses.
                updateButtonText();
            }

            //Not implemented
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        if (firstPage) {
        }
        return inflated;
    }

    /**
     * Set the button text based on the current item, or go to the next page when there is no item left.
     */
    private void updateButtonText() {
        // A current index at or past the end can only occur when there are no items. It counts as
        // finished and passes a null view to the listener.
        if (pageItems.size() <= viewPager.getCurrentItem()) {
            if (listener != null) {
                listener.goToNextPage(null);
            }
        } else {
            final TutorialPageItem currentItem = pageItems.get(viewPager.getCurrentItem());
            continueButton.setTextWhileLoading(currentItem.getButtonText());
        }

    }

    /**
     * The button click handled with the right listener.
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.AppResourceIds.continueButton) {
            // With 3 items, at index 0 or 1 the pager moves one step and the selection change then
            // updates the label. At index 2 (size - 1) the listener is told to advance and
            // receives the clicked view.
            if (viewPager.getCurrentItem() != pageItems.size() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else if (listener != null) {
                listener.goToNextPage(v);
            }
        }

    }

    /**
     * Getter for the continue button.
     *
     * @return
     */
    public PhoenixTextViewLoading getContinueButton() {
        // Null until onCreateView has run.
        return continueButton;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }
}
