/*
 * Binds the views of PersonalDetailsActivity's layout to its fields, wires its click handlers, and
 * later clears those fields again. inject looks up each view by resource id in the given source,
 * casts it to the field's type and stores it on the target. For the gender toggles, the birth-date
 * field and the two EuroCard options, it also installs a click listener that forwards to the
 * activity's handler. reset nulls every field that inject set, so the activity drops its view
 * references; it does not remove the listeners.
 */
package com.telnono.lubesphoenix.ui.personaldetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.common.customview.PhoenixToggleButton;
import com.cynovia.sitibv.lubematch.R;

public class PersonalDetailsActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * and handler so the error points at the binding that broke. Each cast holds only while the
   * layout keeps that id on a view of the class used here.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.personaldetails.PersonalDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_form_container, "field 'profileContainer'");
    target.profileContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.profile_picture, "field 'profilePicture'");
    target.profilePicture = (com.cynovia.common.customview.PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.profile_picture_edit, "field 'profilePictureEdit'");
    target.profilePictureEdit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gender_label_container, "field 'genderContainer'");
    target.genderContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.gender_label_on, "field 'genderOn' and method 'onClickGenderSwitch'");
    target.genderOn = (PhoenixToggleButton) view;
    // Both gender toggles forward to the same handler. That handler ignores which view was clicked
    // and flips the gender from the state stored on the toggles' parent.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickGenderSwitch(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.gender_label_off, "field 'genderOff' and method 'onClickGenderSwitch'");
    target.genderOff = (PhoenixToggleButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickGenderSwitch(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.profile_first_name, "field 'firstName'");
    target.firstName = (com.cynovia.common.customview.PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.profile_last_name, "field 'lastName'");
    target.lastName = (com.cynovia.common.customview.PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.profile_birth_date, "field 'birthDate' and method 'onClickBirthDate'");
    target.birthDate = (com.cynovia.common.customview.PhoenixEditTextUnderlined) view;
    // Clicking the birth-date field opens the date picker through onClickBirthDate.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClickBirthDate(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.profile_email, "field 'email'");
    target.email = (com.cynovia.common.customview.PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.profile_phone, "field 'phone'");
    target.phone = (com.cynovia.common.customview.PhoenixEditTextUnderlined) view;
    view = finder.findRequiredView(source, R.id.personal_details_eurocard_container, "field 'eurocardContainer'");
    target.eurocardContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.personal_details_eurocard, "field 'eurocardTitle'");
    target.eurocardTitle = (com.telnono.mgcommon.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.yes_check_text, "field 'eurocardYesCheck' and method 'setYesSelected'");
    target.eurocardYesCheck = (com.telnono.mgcommon.customview.MGTextView) view;
    // The EuroCard options call handlers that take no argument, so the clicked view is discarded.
    // Each handler sets the flag and disables its own option.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.setYesSelected();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.no_check_text, "field 'eurocardNoCheck' and method 'setNoSelected'");
    target.eurocardNoCheck = (com.telnono.mgcommon.customview.MGTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.setNoSelected();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.personal_details_usertypes, "field 'usertypesTitle'");
    target.usertypesTitle = (com.telnono.mgcommon.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.continue_btn, "field 'continueButton'");
    target.continueButton = (com.cynovia.common.customview.PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.delete_account_btn, "field 'deleteAccountButton'");
    target.deleteAccountButton = (com.cynovia.common.customview.PhoenixTextViewLoading) view;
  }

  /**
   * Every field assigned by inject is nulled here. A field added to inject must also be added
   * here, or the activity keeps a reference to that view after reset.
   */
  public static void reset(com.telnono.lubesphoenix.ui.personaldetails.PersonalDetailsActivity target) {
    target.profileContainer = null;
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
    target.eurocardContainer = null;
    target.eurocardTitle = null;
    target.eurocardYesCheck = null;
    target.eurocardNoCheck = null;
    target.usertypesTitle = null;
    target.continueButton = null;
    target.deleteAccountButton = null;
  }
}
