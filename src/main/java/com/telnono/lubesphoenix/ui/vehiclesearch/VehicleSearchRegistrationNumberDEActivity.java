/*
 * Builds a licence-plate entry made of two text fields for the registration-number search,
 * overriding the view, text and editable hooks of VehicleSearchRegistrationNumberActivity. The
 * parent supplies licensePlateContainer, continueButton, carInfoContainer and addToMiGarageButton,
 * and this class drives their visibility. Each field's watcher keeps its own filled flag. Continue
 * is shown only once both flags are true, and clearing either field hides the continue button, car
 * info and add button. Field hints come from the local config template, and a '|' in it splits the
 * hint across both fields and reveals the second field.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.customview.PhoenixEditText;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.sitibv.lubematch.R;

/**
 * Plate entry split into two fields. The continue button appears only while both fields hold text
 * that is not just spaces.
 */
public class VehicleSearchRegistrationNumberDEActivity extends VehicleSearchRegistrationNumberActivity {

    /**
     * Both fields are assigned only in createLicensePlateView, so getLicensePlateText and
     * setLicensePlateEditable need that method to have run first.
     */
    private PhoenixEditText firstText;
    private PhoenixEditText secondText;
    private LinearLayout plateContainer;
    private LinearLayout secondTextContainer;
    /**
     * Both flags start false and each is written only by its own field's watcher, so continue can
     * appear only after both fields have been typed into.
     */
    private Boolean firstFilled = false;
    private Boolean secondFilled = false;


    /**
     * The search type travels as its enum ordinal under "search_cvp_type_key", and the parent's
     * request code is used so the caller can match the result.
     */
    public static void start(Activity from, SearchCvpType cvpType) {
        Intent intent = new Intent(from.getApplicationContext(), VehicleSearchRegistrationNumberDEActivity.class);
        intent.putExtra("search_cvp_type_key", cvpType.ordinal());
        from.startActivityForResult(intent, VehicleSearchRegistrationNumberActivity.requestCode);
    }

    @Override
    protected View createLicensePlateView() {
        // The view is inflated against licensePlateContainer for its layout params but is not
        // attached here, and it is returned to the caller.
        View v = getLayoutInflater().inflate(R.layout.layout_de_license_plate, licensePlateContainer, false);
        plateContainer = (LinearLayout) v.findViewById(R.id.linear_layout_container_plate);
        secondTextContainer = (LinearLayout) v.findViewById(R.id.linear_layout_second_text);
        firstText = (PhoenixEditText) v.findViewById(R.id.license_plate_first_text);
        firstText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        firstText.setFont(PhoenixTypefaceUtils.PhoenixFont.Book);
        firstText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text switches the field to bold, but spaces are then stripped, so an
                // input of "  " becomes "" (length 0) and counts as empty.
                if (s != null && !s.toString().isEmpty()) {
                    PhoenixTypefaceUtils.applyFont(firstText, PhoenixTypefaceUtils.PhoenixFont.Bold);
                    String value = s.toString().replace(" ", "");
                    int length = value.length();
                    if (length > 0) {
                        firstFilled = true;
                        // At this point firstFilled is already true, so continue is shown only if
                        // the second field was filled earlier; otherwise its visibility is left as
                        // it was.
                        if (firstFilled && secondFilled) {
                            continueButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Text made only of spaces clears the flag and hides the same views as an
                        // empty field, though the bold font stays.
                        firstFilled = false;
                        carInfoContainer.setVisibility(View.GONE);
                        addToMiGarageButton.setVisibility(View.GONE);
                        continueButton.setVisibility(View.GONE);
                    }
                } else {
                    // When the field is emptied, the hint colour and Book font are restored and
                    // any shown car info, add button and continue button are hidden.
                    firstText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                    PhoenixTypefaceUtils.applyFont(firstText, PhoenixTypefaceUtils.PhoenixFont.Book);
                    firstFilled = false;
                    carInfoContainer.setVisibility(View.GONE);
                    addToMiGarageButton.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                }

            }
        });

        secondText = (PhoenixEditText) v.findViewById(R.id.license_plate_second_text);
        secondText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        secondText.setFont(PhoenixTypefaceUtils.PhoenixFont.Book);
        secondText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the first field's watcher, with the roles swapped: it sets
                // secondFilled and shows continue only if firstFilled is already true.
                if (s != null && !s.toString().isEmpty()) {
                    PhoenixTypefaceUtils.applyFont(secondText, PhoenixTypefaceUtils.PhoenixFont.Bold);

                    String value = s.toString().replace(" ", "");
                    int length = value.length();
                    if (length > 0) {
                        secondFilled = true;
                        if (firstFilled && secondFilled) {
                            continueButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        secondFilled = false;
                        carInfoContainer.setVisibility(View.GONE);
                        addToMiGarageButton.setVisibility(View.GONE);
                        continueButton.setVisibility(View.GONE);
                    }
                } else {
                    secondText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                    PhoenixTypefaceUtils.applyFont(secondText, PhoenixTypefaceUtils.PhoenixFont.Book);
                    secondFilled = false;
                    carInfoContainer.setVisibility(View.GONE);
                    addToMiGarageButton.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                }

            }
        });

        // The template comes from the local config and serves either as a single hint or as two
        // hints separated by '|'.
        String hint = ConfigManager.getLocalConfig().getVrnSearch().getLicensePlateTextTemplate();
        Log.d("jordan", "hint=" + hint);
        // A template with '|' describes a two-part plate: one hint per field
        if (hint.contains("|")) {
            // String.split takes a regex, so the pipe must be escaped; "AB | 1234" gives "AB" and
            // "1234" after trimming.
            String[] hintSplitted = hint.split("\\|");
            Log.d("jordan", "hintSplitted[0].trim()=" + hintSplitted[0].trim() + ", hintSplitted[1].trim()=" + hintSplitted[1].trim());
            firstText.setHint(hintSplitted[0].trim());
            secondText.setHint(hintSplitted[1].trim());
            secondTextContainer.setVisibility(View.VISIBLE);
            // The second container is made visible and the plate row gets a weight sum of 2 to
            // hold both halves.
            plateContainer.setWeightSum(2);
        } else {
            // Without a pipe, the whole template becomes the first field's hint and the second
            // container keeps its layout visibility.
            firstText.setHint(hint);
        }

        return v;
    }

    @Override
    protected String getLicensePlateText() {
        // The two parts are joined with no separator, so "AB" and "1234" give "AB1234", while
        // spaces typed inside either field are kept.
        return firstText.getText().toString() + secondText.getText().toString();
    }

    @Override
    protected void setLicensePlateEditable(boolean editable) {
        // Both fields are toggled together, and clearing focusability as well as enabled state
        // keeps them from taking focus while locked.
        firstText.setEnabled(editable);
        firstText.setFocusable(editable);
        firstText.setFocusableInTouchMode(editable);

        secondText.setEnabled(editable);
        secondText.setFocusable(editable);
        secondText.setFocusableInTouchMode(editable);
    }
}
