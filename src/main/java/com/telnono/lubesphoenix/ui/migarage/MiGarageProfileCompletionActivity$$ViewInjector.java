/*
 * Binds the profile-completion screen's views to the activity's fields and wires its click
 * handlers. inject looks up each view by id in source through the finder, casts it to the field's
 * type and stores it on the target. For the two gender toggles, the birth date field, the continue
 * button and the offers check, it also installs a listener that forwards the click to the
 * activity. reset clears the same thirteen fields so the activity stops holding its views. inject
 * must run before any of those fields is read.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixEditTextUnderlined;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.customview.PhoenixToggleButton;
import com.cynovia.sitibv.lubematch.R;

public class MiGarageProfileCompletionActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, which fails with the given description when the id is
   * absent from source. A layout missing any of these ids therefore stops binding at that view.
   * Each cast must match the view class the layout declares for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_picture, "field 'profilePicture'");
    target.profilePicture = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.profile_picture_edit, "field 'profilePictureEdit'");
    target.profilePictureEdit = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.gender_label_container, "field 'genderContainer'");
    target.genderContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.gender_label_on, "field 'genderOn' and method 'onClickMotoristNotification'");
    target.genderOn = (PhoenixToggleButton) view;
    // Both gender toggles call onClickGender with the clicked view. The activity compares that
    // view with genderOn to tell which toggle was pressed.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickGender(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gender_label_off, "field 'genderOff' and method 'onClickMotoristNotification'");
    target.genderOff = (PhoenixToggleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickGender(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.profile_first_name, "field 'firstName'");
    target.firstName = (PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.profile_last_name, "field 'lastName'");
    target.lastName = (PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.profile_birth_date, "field 'birthDate' and method 'onClickBirthDate'");
    target.birthDate = (PhoenixEditTextUnderlined) view;
    // Taps on the birth date field open the activity's date picker instead of focusing it for
    // typing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickBirthDate(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.profile_email, "field 'email'");
    target.email = (PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.profile_phone, "field 'phone'");
    target.phone = (PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onClickContinueButton'");
    target.continueButton = (PhoenixTextViewLoading) view;
    // The clicked view is dropped here because onClickContinueButton takes no arguments.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickContinueButton();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_banner_offers_check, "field 'bannerCheck' and method 'onClickBannerCheck'");
    target.bannerCheck = (ImageView) view;
    // The offers check has its own listener. Its caption bannerCheckText is bound without one, so
    // tapping the text does not toggle it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickBannerCheck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_banner_offers_check_text, "field 'bannerCheckText'");
    target.bannerCheckText = (MGTextView) view;
  }

  /**
   * Nulls every field set by inject, including the ones carrying click listeners. After this call
   * the activity must not touch those views until inject runs again.
   */
  public static void reset(com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity target) {
    target.profilePicture = null;
    target.profilePictureEdit = null;
    target.genderContainer = null;
    target.genderOn = null;
    target.genderOff = null;
    target.firstName = null;
    target.lastName = null;
    target.birthDate = null;
    target.email = null;
    target.phone = null;
    target.continueButton = null;
    target.bannerCheck = null;
    target.bannerCheckText = null;
  }
}
