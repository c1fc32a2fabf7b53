/*
 * Lets the user pick a vehicle make for the chosen equipment type and subcategory, returning it to
 * the caller as the result. start launches the screen for a result, with the extras the base class
 * reads in handleCreate. loadItems fetches the makes behind a loader, fills the adapter and
 * enables quick search. Tapping a make finishes with RESULT_OK, while tapping the header row opens
 * the missing-model screen with no make.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.telnono.lubesphoenix.business.VehicleSearchBusiness;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Make;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.adapter.VehicleCategoryAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VehicleSearchAdvancedSearchChooseMakeActivity extends VehicleSearchAdvancedSearchChooseActivity {

    /**
     * Keys and the ordinal encoding must match what the base handleCreate reads. searchCvpType
     * must not be null, since ordinal() is called on it.
     */
    public static void start(Activity from, EquipmentType equipmentType, Subcategory subcategory, int requestCode, String robbinsVehicleId, SearchCvpType searchCvpType) {
        Intent intent = new Intent(from.getApplicationContext(), VehicleSearchAdvancedSearchChooseMakeActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", equipmentType);
        intent.putExtra("SUBCATEGORY", subcategory);
        intent.putExtra("search_cvp_type_key",searchCvpType.ordinal());
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        // The caller's requestCode comes back with the result, so the caller can tell this
        // screen's answer apart.
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Runs after super.handleCreate, by which time the list is built and loading has already
        // started.
        titleView.setText(T.migarageAddVehicleSearch.actionbarTitleMake);
    }

    @Override
    protected StickyListHeadersAdapter createAdapter() {
        return new VehicleCategoryAdapter<>(this);
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent();
        // The header count is subtracted from the list position: with one header, tapping position
        // 1 gives adapter item 0, the first make.
        Make make = (Make) adapter.getItem(position - listView.getHeaderViewsCount());
        intent.putExtra("MAKE", make);
        // False marks a pick from the list, as opposed to the result the base class forwards with
        // this flag set to true.
        intent.putExtra("MISSING_MODEL", Boolean.FALSE);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void loadItems() {
        VehicleSearchBusiness.loadMakes(equipmentType, subcategory, new MGBusinessAnyListener(this) {
            @Override
            public void onAnySuccess(Object result) {
                // The cast assumes the business call delivers a list of Make objects.
                List<Make> makes = (List<Make>) result;
                onMakesLoaded(makes);
            }

            @Override
            public void onStart() {
                // Hides the list and shows the loader while the request runs; onFinish reverses
                // both.
                listView.setVisibility(View.GONE);
                loaderIcon.setVisibility(View.VISIBLE);
            }

            public void onMakesLoaded(List<Make> result) {
                ((VehicleCategoryAdapter<Make>) adapter).setItems(result);
                // Attached only after the items are set, because addSearchListener takes its
                // snapshot of the adapter's items at that moment. On failure, the listener is
                // never attached.
                addSearchListener();
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                // Shows the dialog, then gives the adapter an empty list so the screen shows no
                // rows.
                showSystemsUnavailableDialog();
                ((VehicleCategoryAdapter<Make>) adapter).setItems(new ArrayList<Make>());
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
        // Inflated with a null parent and without attaching, because the list adds the view itself
        // as a header.
        View view = layoutInflater.inflate(R.layout.layout_migarage_add_vehicle_advanced_search_choose_header_item, null, false);
        MGTextView infoView = (MGTextView) view.findViewById(R.id.info_text_view);
        infoView.setText(T.migarageAddVehicleSearch.missingMakeButton);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null for the make because none has been chosen on this screen yet; the
                // vehicle id and search type are passed on as received.
                VehicleSearchAdvancedSearchMissingModelActivity.start(VehicleSearchAdvancedSearchChooseMakeActivity.this, equipmentType, subcategory, null,robbinsVehicleId,searchCvpType);
            }
        });

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, so the base class's forwarding of a request code 36 result applies
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
