/*
 * Binds the header views of VehicleLubeDetailsHeaderHolder to that holder's fields and wires three
 * click handlers, then can clear the fields again. inject looks up each view by resource id in
 * source through the ButterKnife finder, casts it to the field's declared type and assigns it.
 * reset sets every one of those fields back to null.
 */
package com.telnono.lubesphoenix.ui.lubematch;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.lubematch.R;

public class VehicleLubeDetailsHeaderHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes injection fail at that
   * id, before the later fields are set. The single view variable is reused throughout: each
   * listener is attached to the view found just before it, so each lookup and its
   * setOnClickListener call must stay paired in this order.
   */
  public static void inject(ButterKnife.Finder finder, final VehicleLubeDetailsHeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_container, "field 'detailsContainer'");
    target.detailsContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.vehicle_details_container, "field 'vehicleDetailsContainer'");
    target.vehicleDetailsContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.vehicle_blur_image, "field 'vehicleBlurImage'");
    target.vehicleBlurImage = (com.cynovia.common.customview.PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.vehicle_title, "field 'vehicleTitle'");
    target.vehicleTitle = (com.telnono.mgcommon.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.vehicle_details, "field 'vehicleDetails'");
    target.vehicleDetails = (com.telnono.mgcommon.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.recommended_lube_container, "field 'recommendedLubeContainer'");
    target.recommendedLubeContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.lube_image, "field 'lubeImage'");
    target.lubeImage = (com.cynovia.common.customview.PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.lube_name, "field 'lubeName'");
    target.lubeName = (com.telnono.mgcommon.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.lube_details, "field 'lubeDetails'");
    target.lubeDetails = (com.telnono.mgcommon.customview.MGTextView) view;
    // The where-to-buy layout is both stored and made clickable; a click calls
    // target.onWhereToBuyClick, which does not receive the clicked view.
    view = finder.findRequiredView(source, R.id.lube_where_to_buy_layout, "field 'whereToBuyButton' and method 'onClickW2bButton'");
    target.whereToBuyButton = (android.view.ViewGroup) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onWhereToBuyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lube_where_to_buy_title, "field 'whereToBuyTitle'");
    target.whereToBuyTitle = (com.telnono.mgcommon.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.lube_where_to_buy_subtitle, "field 'whereToBuySubtitle'");
    target.whereToBuySubtitle = (com.telnono.mgcommon.customview.MGTextView) view;
    // Unlike the other two handlers, this one forwards the clicked view p0, because
    // onMoreRecommendationsClick takes a View parameter.
    view = finder.findRequiredView(source, R.id.more_recommendations_button, "field 'moreRecommendationsButton' and method 'onClickLubeImage'");
    target.moreRecommendationsButton = (com.telnono.mgcommon.customview.MGTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMoreRecommendationsClick(p0);
        }
      });
    // Tapping the first-time overlay container dismisses it through onFirstTimeContainerClick.
    view = finder.findRequiredView(source, R.id.first_time_container, "field 'firstTimeContainer' and method 'onClickFirstTimeContainer'");
    target.firstTimeContainer = (android.view.ViewGroup) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFirstTimeContainerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.first_time_text, "field 'firtTimeText'");
    target.firtTimeText = (com.telnono.mgcommon.customview.MGTextView) view;
  }

  /**
   * Nulls exactly the fifteen fields that inject sets, so the holder stops referring to those
   * views; the click listeners attached to the views are left as they are.
   */
  public static void reset(VehicleLubeDetailsHeaderHolder target) {
    target.detailsContainer = null;
    target.vehicleDetailsContainer = null;
    target.vehicleBlurImage = null;
    target.vehicleTitle = null;
    target.vehicleDetails = null;
    target.recommendedLubeContainer = null;
    target.lubeImage = null;
    target.lubeName = null;
    target.lubeDetails = null;
    target.whereToBuyButton = null;
    target.whereToBuyTitle = null;
    target.whereToBuySubtitle = null;
    target.moreRecommendationsButton = null;
    target.firstTimeContainer = null;
    target.firtTimeText = null;
  }
}
