/*
 * Binds the views of a card fragment's inflated layout to that fragment's fields, wires click
 * listeners on three of them, and clears the fields again on reset. inject looks up each id
 * through the Finder against source, casts the result to the field's type and stores it on target.
 * For the left arrow, the right arrow and the title container, it also attaches a listener that
 * forwards clicks to the fragment. reset undoes the field assignments, so it belongs after the
 * views are no longer in use, and inject must run once the layout exists.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class LubematchCardFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, using the quoted string to describe
   * the field in that failure; optional lookups are not used here.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.home.cards.LubematchCardFragment target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than the view, so
    // reassigning this variable does not affect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.lubematch_card_view_pager_layout, "field 'pagerLayout'");
    target.pagerLayout = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.lubematch_card_view_pager_left_view, "field 'leftArrowView' and method 'onClickLeftArrow'");
    target.leftArrowView = (ImageView) view;
    // A click on the left arrow is forwarded to the fragment's left-arrow handler; the click
    // argument is ignored.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLeftArrowClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lubematch_card_view_pager, "field 'cardViewPager'");
    target.cardViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.lubematch_card_view_pager_right_view, "field 'rightArrowView' and method 'onClickRightArrow'");
    target.rightArrowView = (ImageView) view;
    // A click on the right arrow calls the fragment's right-arrow handler, which moves the pager
    // forward one page.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onRightArrowClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_title_container, "field 'cardTitleContainer' and method 'onClickTitleContainer'");
    target.cardTitleContainer = (ViewGroup) view;
    // A tap anywhere in the title container reaches the fragment's title handler.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onTitleClick();
        }
      });
    view = finder.findRequiredView(source, R.id.card_title_view, "field 'cardTitleView'");
    target.cardTitleView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_text_view, "field 'cardTextView'");
    target.cardTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_badge_loader, "field 'cardBadgeLoader'");
    target.cardBadgeLoader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lubematch_card_no_searches_container, "field 'noSearchesAvailable'");
    target.noSearchesAvailable = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.lubematch_card_no_searches_available_main_text, "field 'noSearchesMainText'");
    target.noSearchesMainText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.lubematch_card_no_searches_available_secondary_text, "field 'noSearchesSecondaryText'");
    target.noSearchesSecondaryText = (MGTextView) view;
  }

  /**
   * Nulls all eleven fields that inject set; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.telnono.lubesphoenix.ui.home.cards.LubematchCardFragment target) {
    target.pagerLayout = null;
    target.leftArrowView = null;
    target.cardViewPager = null;
    target.rightArrowView = null;
    target.cardTitleContainer = null;
    target.cardTitleView = null;
    target.cardTextView = null;
    target.cardBadgeLoader = null;
    target.noSearchesAvailable = null;
    target.noSearchesMainText = null;
    target.noSearchesSecondaryText = null;
  }
}
