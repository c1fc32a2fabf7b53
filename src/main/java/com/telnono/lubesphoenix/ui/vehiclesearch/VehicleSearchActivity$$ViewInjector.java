/*
 * Binds the views of VehicleSearchActivity to its fields and wires their clicks, using
 * ButterKnife's Finder to look views up in the given source. inject must run once the layout
 * holding these ids is in place, since every lookup is a required one. Four views get listeners
 * that call the activity's handlers: the background image and the search container both go to
 * onQuickSearchClick. reset clears the stored fields again.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchActivity target, Object source) {
    View view;
    // The last argument names the field and method for the error raised when this id is not found.
    view = finder.findRequiredView(source, R.id.blur_background_image, "field 'blurBackgroundImage' and method 'onClickSearch'");
    target.blurBackgroundImage = (ImageView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onQuickSearchClick();
        }
      });
    // Field only: no click listener is attached to the tip text, nor to addViaTextSearch below.
    target.searchTipText = (com.telnono.mgcommon.customview.MGTextView)finder.findRequiredView(source, R.id.search_tip_text, "field 'searchTipText'");
    view = finder.findRequiredView(source, R.id.add_vehicle_via_registration_number, "field 'addViaRegistrationNumber' and method 'onClickRegistrationNumber'");
    target.addViaRegistrationNumber = (com.telnono.mgcommon.customview.MGTextView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onRegistrationNumberClick();
        }
      });
    view = finder.findRequiredView(source, R.id.add_vehicle_via_advance_search, "field 'addViaAdvancedSearch' and method 'onClickAdvancedSearch'");
    target.addViaAdvancedSearch = (com.telnono.mgcommon.customview.MGTextView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAdvancedSearchClick();
        }
      });
    view = finder.findRequiredView(source, R.id.add_vehicle_via_recent_search, "field 'addViaRecentSearches' and method 'onClickRecentSearches'");
    target.addViaRecentSearches = (com.telnono.mgcommon.customview.MGTextView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onRecentSearchesClick();
        }
      });
    target.addViaTextSearch = (com.telnono.mgcommon.customview.MGTextView)finder.findRequiredView(source, R.id.add_vehicle_via_search, "field 'addViaTextSearch'");
    // This view is not kept in a field; it is looked up only to attach the quick search listener.
    view = finder.findRequiredView(source, R.id.search_container, "method 'onClickSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onQuickSearchClick();
        }
      });
  }

  /**
   * Nulls only the six view fields; the listeners set on those views are left as they are.
   */
  public static void reset(com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchActivity target) {
    target.blurBackgroundImage = null;
    target.searchTipText = null;
    target.addViaRegistrationNumber = null;
    target.addViaAdvancedSearch = null;
    target.addViaRecentSearches = null;
    target.addViaTextSearch = null;
  }
}
