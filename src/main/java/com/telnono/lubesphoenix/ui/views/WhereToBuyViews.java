/*
 * Binds the where-to-buy filter screen. It finds the titles, subtitles and four option rows, makes
 * the given fragment the click listener of each row, and shows or hides rows from the WhereToBuy
 * settings. All of this happens in the constructor, so the fragment must be a View.OnClickListener
 * and the view must contain every id used here.
 */
package com.telnono.lubesphoenix.ui.views;

import android.view.View;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.lubesphoenix.ui.wheretobuy.fragment.WhereToBuyFilterFragment;
import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.sitibv.lubematch.R;

/**
 * Views for the where to buy filter options
 *
 */
public class WhereToBuyViews {

  /**
   * These fields are not final, but the constructor sets each of them once.
   */
  public MGTextView screenTitle;
  public MGTextView subtitleFilter;
  public MGTextView titleBuyStore;
  public MGTextView subtitleBuyStore;
  public MGTextView titleOilChange;
  public MGTextView subtitleOilChange;
  public MGTextView titleDistributor;
  public RelativeLayout buyStoreRelative;
  public RelativeLayout oilChangeRelative;
  public RelativeLayout distributorRelative;
  public RelativeLayout buyOnlineRelative;
  public MGTextView subtitleDistributor;
  public MGTextView titleBuyOnline;
  public MGTextView subtitleBuyOnline;

  public WhereToBuyViews(View view, WhereToBuyFilterFragment fragment, WhereToBuy whereToBuy) {
    screenTitle = (MGTextView) view.findViewById(R.id.screen_title);
    subtitleFilter = (MGTextView) view.findViewById(R.id.subtitle_filter);
    titleBuyStore = (MGTextView) view.findViewById(R.id.title_buy_store);
    subtitleBuyStore = (MGTextView) view.findViewById(R.id.subtitle_buy_store);
    titleOilChange = (MGTextView) view.findViewById(R.id.title_oil_change);
    subtitleOilChange = (MGTextView) view.findViewById(R.id.subtitle_oil_change);
    titleDistributor = (MGTextView) view.findViewById(R.id.title_distributor);
    subtitleDistributor = (MGTextView) view.findViewById(R.id.subtitle_distributor);
    titleBuyOnline = (MGTextView) view.findViewById(R.id.title_buy_online);
    subtitleBuyOnline = (MGTextView) view.findViewById(R.id.subtitle_buy_online);

    // Relative Layouts
    buyStoreRelative = (RelativeLayout) view.findViewById(R.id.buy_store_relative);
    // These four layouts must exist in the view, because setOnClickListener and updateVisibility
    // dereference them.
    oilChangeRelative = (RelativeLayout) view.findViewById(R.id.oil_change_relative);
    distributorRelative = (RelativeLayout) view.findViewById(R.id.distributor_relative);
    buyOnlineRelative = (RelativeLayout) view.findViewById(R.id.buy_online_relative);
    // All four rows share one listener, so the fragment gets every row's clicks and has to tell
    // them apart by the View it is passed.
    buyStoreRelative.setOnClickListener(fragment);
    oilChangeRelative.setOnClickListener(fragment);
    distributorRelative.setOnClickListener(fragment);
    buyOnlineRelative.setOnClickListener(fragment);
    // Runs last, after all four rows are found, because updateVisibility uses each of them.
    updateVisibility(whereToBuy);
  }


  private void updateVisibility(WhereToBuy whereToBuy) {
    // With a null WhereToBuy no row is changed, and each row keeps the visibility set in the
    // layout.
    if(whereToBuy!=null) {
      // Each flag controls one row: true shows it, and false uses GONE so the row also takes no
      // space in the layout.
      buyStoreRelative.setVisibility(whereToBuy.getEnableStationSellsLubes() ? View.VISIBLE : View.GONE);
      oilChangeRelative.setVisibility(whereToBuy.getEnableProvidesOilChangeService() ? View.VISIBLE : View.GONE);
      distributorRelative.setVisibility(whereToBuy.getEnableDistributor() ? View.VISIBLE:View.GONE);
      buyOnlineRelative.setVisibility(whereToBuy.getEnableBuyOnline() ? View.VISIBLE:View.GONE);
    }
  }

}
