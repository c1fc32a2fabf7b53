/*
 * Binds MiGarageCardFragment's view fields to views found by id in a source object and wires the
 * two arrow click handlers. ButterKnife.inject(this, rootView) in the fragment reaches this class
 * through its name. inject assigns fourteen fields, and reset nulls exactly those fourteen. The
 * two click listeners set on the arrow views are not removed by reset.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class MiGarageCardFragment$$ViewInjector {
  /**
   * findRequiredView fails when source has no view with the id, and the quoted description names
   * the field in that failure. Each later field therefore depends on the layout holding every
   * listed id.
   */
  public static void inject(ButterKnife.Finder finder, final MiGarageCardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager_layout, "field 'pagerLayout'");
    target.pagerLayout = (FrameLayout) view;
    // The description names both a field and a method because this same view also gets the click
    // listener set just below.
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager_left_view, "field 'leftArrowView' and method 'onClickLeftArrow'");
    target.leftArrowView = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        // target is final so the anonymous listener can capture it, and each tap calls the
        // fragment's own handler.
        @Override public void onClick(View p0) {
          target.onClickLeftArrow();
        }
      });
    // The view is cast straight into the field without the local variable, because no listener is
    // attached to it.
    target.cardViewPager = (ViewPager) finder.findRequiredView(source, R.id.migarage_card_view_pager, "field 'cardViewPager'");
    view = finder.findRequiredView(source, R.id.migarage_card_view_pager_right_view, "field 'rightArrowView' and method 'onClickRightArrow'");
    target.rightArrowView = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClickRightArrow();
        }
      });
    target.cardTitleContainer = (LinearLayout) finder.findRequiredView(source, R.id.card_title_container, "field 'cardTitleContainer'");
    view = finder.findRequiredView(source, R.id.card_title_view, "field 'cardTitleView'");
    target.cardTitleView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_text_view, "field 'cardTextView'");
    target.cardTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.separator, "field 'separatorView'");
    // The separator is kept as a plain View with no cast.
    target.separatorView = view;
    view = finder.findRequiredView(source, R.id.card_badge_view, "field 'cardBadgeView'");
    target.cardBadgeView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_badge_loader, "field 'cardBadgeLoader'");
    target.cardBadgeLoader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available, "field 'noCarsAvailable'");
    target.noCarsAvailable = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available_main_text, "field 'noCarsMainText'");
    target.noCarsMainText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available_secondary_text, "field 'noCarsSecondaryText'");
    target.noCarsSecondaryText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.migarage_card_no_cars_available_image, "field 'noCarsImage'");
    target.noCarsImage = (ImageView) view;
  }

  /**
   * Clears every field that inject assigned. Any fragment method that touches these views after
   * this call would hit null.
   */
  public static void reset(MiGarageCardFragment target) {
    target.pagerLayout = null;
    target.leftArrowView = null;
    target.cardViewPager = null;
    target.rightArrowView = null;
    target.cardTitleContainer = null;
    target.cardTitleView = null;
    target.cardTextView = null;
    target.separatorView = null;
    target.cardBadgeView = null;
    target.cardBadgeLoader = null;
    target.noCarsAvailable = null;
    target.noCarsMainText = null;
    target.noCarsSecondaryText = null;
    target.noCarsImage = null;
  }
}
