/*
 * Lists model years for the missing-model form and returns the one the user taps. The years come
 * from VehicleSearchBusiness.loadYears and are handed to a ModelYearAdapter attached to the list.
 * A tap puts the chosen string under "YEAR" with RESULT_OK and closes the screen. The
 * missing-model screen matches it by request code 22, shows the year and marks it as selected.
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

public class VehicleSearchAdvancedSearchMissingModelYearActivity extends BaseActionBarActivity {

    @InjectView(R.id.year_list_view)
    ListView listView;

    public static void start(Activity src){
        Intent intent = new Intent(src.getApplicationContext(), VehicleSearchAdvancedSearchMissingModelYearActivity.class);
        // Request code 22 must match the check in the missing-model screen's onActivityResult, or
        // the picked year is dropped there.
        src.startActivityForResult(intent, 22);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_missing_model_year;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        ButterKnife.inject(this);

        titleView.setText(T.migarageAddVehicleSearch.actionbarTitleYear);
        // The adapter is final so the load callback and the click listener share one instance;
        // nothing can be picked until loadYears delivers the list.
        final ModelYearAdapter adapter = new ModelYearAdapter(this);
        listView.setAdapter(adapter);
        VehicleSearchBusiness.loadYears(new MGBusinessAnyListener<List<String>>(this){
            @Override
            public void onAnySuccess(List<String> modelYears) {
                onYearsLoaded(modelYears);
            }

            public void onYearsLoaded(List<String> modelYears) {
                adapter.setYears(modelYears);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The year is read from the adapter at the tapped position, and the key "YEAR" is
                // the one the caller reads back.
                String year = adapter.getItem(position);
                intent.putExtra("YEAR", year);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
