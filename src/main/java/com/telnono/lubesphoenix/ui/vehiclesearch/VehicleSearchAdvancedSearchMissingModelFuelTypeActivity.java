/*
 * Lists fuel types for the missing-model form and returns the one the user taps. It reuses the
 * year screen's layout and ModelYearAdapter: the list from VehicleSearchBusiness.loadFuelTypes is
 * handed to adapter.setYears. A tap puts the chosen item under "FUELTYPE" with RESULT_OK and
 * closes the screen, and the caller reads it under request code 23.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.business.VehicleSearchBusiness;
import com.telnono.lubesphoenix.ui.migarage.adapter.ModelYearAdapter;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class VehicleSearchAdvancedSearchMissingModelFuelTypeActivity extends BaseActionBarActivity {

    @InjectView(R.id.year_list_view)
    ListView listView;

    public static void start(Activity src){
        Intent intent = new Intent(src.getApplicationContext(), VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.class);
        // Request code 23 must stay in step with the check in the missing-model screen's
        // onActivityResult, or the chosen fuel type is ignored there.
        src.startActivityForResult(intent, 23);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_missing_model_year;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        ButterKnife.inject(this);

        titleView.setText(T.migarageAddVehicleSearch.actionbarTitleFuel);
        // The adapter is final so both callbacks below share it; the list stays empty until
        // loadFuelTypes succeeds.
        final ModelYearAdapter adapter = new ModelYearAdapter(this);
        listView.setAdapter(adapter);
        VehicleSearchBusiness.loadFuelTypes(new MGBusinessAnyListener<List<String>>(this){
            @Override
            public void onAnySuccess(List<String> fuelTypes) {
                onFuelTypesLoaded(fuelTypes);
            }

            public void onFuelTypesLoaded(List<String> fuelTypes) {
                adapter.setYears(fuelTypes);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the adapter's current list, so a tap always returns one of the
                // loaded fuel type strings.
                String fuelType = adapter.getItem(position);
                intent.putExtra("FUELTYPE", fuelType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
