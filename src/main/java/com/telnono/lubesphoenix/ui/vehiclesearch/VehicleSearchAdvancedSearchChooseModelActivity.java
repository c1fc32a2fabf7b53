/*
 * Lets the user pick a vehicle model for an already chosen make, equipment type and subcategory.
 * start adds the make to the extras the base class reads. handleCreate takes the make out before
 * the base setup starts loading. loadItems fetches the models for that make behind a loader, fills
 * the adapter and then enables quick search. Tapping a model finishes with RESULT_OK and that
 * model, while tapping the header row opens the missing-model screen for the selected make.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.telnono.lubesphoenix.business.VehicleSearchBusiness;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Make;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.adapter.VehicleCategoryAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VehicleSearchAdvancedSearchChooseModelActivity extends VehicleSearchAdvancedSearchChooseActivity {

    /**
     * Read from the intent in handleCreate; used by loadItems and by the header's click handler.
     */
    private Make selectedMake;

    /**
     * Same extras as the make screen plus MAKE. searchCvpType must not be null, since ordinal() is
     * called on it.
     */
    public static void start(Activity from, EquipmentType equipmentType, Subcategory subcategory, Make make, int requestCode, String robbinsVehicleId, SearchCvpType searchCvpType) {
        Intent intent = new Intent(from.getApplicationContext(), VehicleSearchAdvancedSearchChooseModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", equipmentType);
        intent.putExtra("SUBCATEGORY", subcategory);
        intent.putExtra("MAKE", make);
        intent.putExtra("search_cvp_type_key",searchCvpType.ordinal());
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        from.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        // Must precede super.handleCreate, because the base calls loadItems there and loadItems
        // passes selectedMake to loadModels. In the other order the models would be requested with
        // a null make.
        selectedMake = (Make) getIntent().getExtras().get("MAKE");
        super.handleCreate(savedInstanceState);
        // Set after the base setup, by which time the model request has already been started.
        titleView.setText(T.migarageAddVehicleSearch.actionbarTitleModel);
    }

    @Override
    protected StickyListHeadersAdapter createAdapter() {
        return new VehicleCategoryAdapter<>(this);
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent();
        // With one header, tapping position 1 maps to adapter item 0, the first model.
        Vehicle model = (Vehicle) adapter.getItem(position - listView.getHeaderViewsCount());
        intent.putExtra("MODEL", model);
        // False marks a pick from the list, as opposed to the base class's forwarded result, which
        // sets this flag to true.
        intent.putExtra("MISSING_MODEL", Boolean.FALSE);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void loadItems() {
        // Uses a backend listener, so success arrives through onServerSuccess rather than
        // onAnySuccess as on the make screen.
        VehicleSearchBusiness.loadModels(equipmentType, subcategory, selectedMake, new MGBusinessBackendListener(this) {
            @Override
            public void onServerSuccess(Object result) {
                // The cast assumes the business call delivers a list of Vehicle objects.
                List<Vehicle> models = (List<Vehicle>) result;
                onModelsLoaded(models);
            }

            @Override
            public void onStart() {
                // Hides the list and shows the loader while the request runs; onFinish restores
                // both.
                listView.setVisibility(View.GONE);
                loaderIcon.setVisibility(View.VISIBLE);
            }

            public void onModelsLoaded(List<Vehicle> result) {
                ((VehicleCategoryAdapter<Vehicle>) adapter).setItems(result);
                // Attached only after the items are set, since addSearchListener snapshots the
                // adapter's current items. A failed load leaves the search field without a
                // listener.
                addSearchListener();
            }

            @Override
            public void onFailure(MGFailure failure) {
                // Shows the dialog, then gives the adapter an empty list so no rows remain.
                showSystemsUnavailableDialog();
                ((VehicleCategoryAdapter<Vehicle>) adapter).setItems(new ArrayList<Vehicle>());
            }

            @Override
            public void onFinish() {
                listView.setVisibility(View.VISIBLE);
                loaderIcon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected View createHeaderView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent and without attaching, since the list adds it as a header
        // itself.
        View view = layoutInflater.inflate(R.layout.layout_migarage_add_vehicle_advanced_search_choose_header_item, null, false);
        MGTextView infoView = (MGTextView) view.findViewById(R.id.info_text_view);
        infoView.setText(T.migarageAddVehicleSearch.missingModelButton);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selected make along, so the missing-model screen starts from the make
                // already chosen.
                VehicleSearchAdvancedSearchMissingModelActivity.start(VehicleSearchAdvancedSearchChooseModelActivity.this, equipmentType, subcategory, selectedMake,robbinsVehicleId,searchCvpType);
            }
        });

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, so a request code 36 result is forwarded by the base class as on the
        // make screen.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
