/*
 * Binds SettingsLegalManager's fields to views looked up by id under a source object. It also
 * routes clicks on the banner checkbox to onBannerCheckClick. inject must run before the manager
 * touches any of these fields, and reset sets them all back to null. Every lookup is required, so
 * a layout missing any one of these ids makes the whole binding fail. The description string names
 * the field concerned in that error.
 */
package com.telnono.lubesphoenix.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class SettingsLegalManager$$ViewInjector {
  /**
   * One local is reused for every lookup. Each cast must match the field's declared type. For
   * example, the banner container is cast to ViewGroup, while the other containers are cast to
   * LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsLegalManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_offers_legal_terms_header, "field 'legalTermsHeader'");
    target.legalTermsHeader = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_general_offers_legal_terms_container, "field 'generalLegalTermsContainer'");
    target.generalLegalTermsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.settings_general_offers_check, "field 'generalOffersTermsChecker'");
    target.generalOffersTermsChecker = (ImageView) view;
    view = finder.findRequiredView(source, R.id.settings_general_offers_check_text, "field 'generalOffersTermsLabel'");
    target.generalOffersTermsLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_personalised_offers_legal_terms_container, "field 'personalisedLegalTermsContainer'");
    target.personalisedLegalTermsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.settings_personalised_offers_check, "field 'personalisedOffersTermsChecker'");
    target.personalisedOffersTermsChecker = (ImageView) view;
    view = finder.findRequiredView(source, R.id.settings_personalised_offers_check_text, "field 'personalisedOffersTermsLabel'");
    target.personalisedOffersTermsLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_banner_offers_legal_terms_container, "field 'bannerOffersLegalTermsContainer'");
    target.bannerOffersLegalTermsContainer = (ViewGroup) view;
    // This id carries both a field binding and a click binding, so its description mentions a
    // method as well as the field.
    view = finder.findRequiredView(source, R.id.settings_banner_offers_check, "field 'bannerOffersCheck' and method 'onClickBannerLegalTermsCheck'");
    target.bannerOffersCheck = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is cast back to ImageView because the handler takes that type.
          // Calling the protected handler works from here because both classes are in the same
          // package.
          target.onBannerCheckClick((ImageView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_banner_offers_check_text, "field 'bannerOffersCheckLabel'");
    target.bannerOffersCheckLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_offers_legal_terms_container, "field 'legalTermsContainer'");
    target.legalTermsContainer = (LinearLayout) view;
  }

  /**
   * After reset, any use of these fields before the next inject finds null.
   */
  public static void reset(SettingsLegalManager target) {
    target.legalTermsHeader = null;
    target.generalLegalTermsContainer = null;
    target.generalOffersTermsChecker = null;
    target.generalOffersTermsLabel = null;
    target.personalisedLegalTermsContainer = null;
    target.personalisedOffersTermsChecker = null;
    target.personalisedOffersTermsLabel = null;
    target.bannerOffersLegalTermsContainer = null;
    target.bannerOffersCheck = null;
    target.bannerOffersCheckLabel = null;
    target.legalTermsContainer = null;
  }
}
