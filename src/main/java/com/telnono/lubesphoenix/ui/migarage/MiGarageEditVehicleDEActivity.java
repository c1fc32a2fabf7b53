/*
 * Supplies the plate entry for the vehicle edit screen by overriding createLicensePlateView from
 * MiGarageEditVehicleActivity, which provides licensePlateContainer and vehicle. The inflated view
 * holds two PhoenixEditText fields. Each field has a TextWatcher that switches its font between
 * Book and Bold depending on whether it holds text. The fields are filled from the stored plate
 * only after both watchers are attached, so the prefilled text already shows in Bold.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cynovia.common.customview.PhoenixEditText;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.sitibv.lubematch.R;

/**
 * Edit screen whose plate entry is split into two fields. The plate layout and the prefilling from
 * the vehicle are done in createLicensePlateView.
 */
public class MiGarageEditVehicleDEActivity extends MiGarageEditVehicleActivity implements View.OnClickListener {

    private PhoenixEditText licensePlateFirst;
    private PhoenixEditText licensePlateSecond;

    /**
     * Starts this screen with the vehicle id in the "vehicle_id_key" extra under request code 25,
     * so the caller's onActivityResult sees the outcome under that code.
     */
    public static void startForResult(Activity activity, String vehicleId) {
        Intent intent = new Intent(activity, MiGarageEditVehicleDEActivity.class);
        intent.putExtra("vehicle_id_key", vehicleId);
        activity.startActivityForResult(intent, 25);
    }

    @Override
    protected View createLicensePlateView() {
        // licensePlateContainer is used only for layout parameters. The view is not attached here
        // but returned.
        View view = getLayoutInflater().inflate(R.layout.layout_de_license_plate, licensePlateContainer, false);
        licensePlateFirst = (PhoenixEditText) view.findViewById(R.id.license_plate_first_text);
        licensePlateFirst.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        licensePlateFirst.setFont(PhoenixTypefaceUtils.PhoenixFont.Book);
        // Neither field can be clicked or take focus, so they show text without reacting to touch
        // or the keyboard in the usual way.
        licensePlateFirst.setClickable(false);
        licensePlateFirst.setFocusable(false);
        // Runs after every text change. Empty or null text restores the Book font and the
        // transparent_black_40p hint color; any text switches to Bold.
        licensePlateFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString().isEmpty())
                {
                    licensePlateFirst.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                    PhoenixTypefaceUtils.applyFont(licensePlateFirst, PhoenixTypefaceUtils.PhoenixFont.Book);
                } else {
                    PhoenixTypefaceUtils.applyFont(licensePlateFirst, PhoenixTypefaceUtils.PhoenixFont.Bold);
                }
            }
        });
        licensePlateSecond = (PhoenixEditText) view.findViewById(R.id.license_plate_second_text);
        licensePlateSecond.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        licensePlateSecond.setClickable(false);
        licensePlateSecond.setFocusable(false);
        // Unlike the first field, which gets its Book font through setFont, this one gets it
        // through applyFont, the same call its watcher uses.
        PhoenixTypefaceUtils.applyFont(licensePlateSecond, PhoenixTypefaceUtils.PhoenixFont.Book);
        licensePlateSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString().isEmpty())
                {
                    licensePlateSecond.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                    PhoenixTypefaceUtils.applyFont(licensePlateSecond, PhoenixTypefaceUtils.PhoenixFont.Book);
                }
                else
                {

                    PhoenixTypefaceUtils.applyFont(licensePlateSecond, PhoenixTypefaceUtils.PhoenixFont.Bold);
                }
            }
        });

        // A German plate is stored as 7 characters: 4 in the first field, 3 in the second
        if (!TextUtils.isEmpty(vehicle.getRegistrationPlate()) && vehicle.getRegistrationPlate().length() == 7) {
            licensePlateFirst.setText(vehicle.getRegistrationPlate().substring(0, 4));
            licensePlateSecond.setText(vehicle.getRegistrationPlate().substring(4, 7));
        }

        return view;
    }
}
