/*
 * Shows a list of vehicles passed in by the caller and returns the one the user taps. start packs
 * the list and the search type's ordinal into the intent and launches for result with requestCode.
 * handleCreate reads both back, picks the action bar title from the search type and feeds the list
 * to a VehicleAdapter. A tap returns the vehicle at that position under vehicleExtraKey with
 * RESULT_OK and finishes.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.vehiclesearch.adapter.VehicleAdapter;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleSearchRegistrationNumberSelectionActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    /**
     * The caller compares this code in its onActivityResult to recognise a vehicle picked here.
     */
    public static int requestCode = 37;

    private static String vehiclesKey = "vehicles";
    public static String vehicleExtraKey = "vehicle";

    private ListView listView;
    private VehicleAdapter adapter;
    private List<Vehicle> vehicles;

    private SearchCvpType cvpType;

    public static void start(Activity activity, ArrayList<Vehicle> vehicles, SearchCvpType cvpType) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchRegistrationNumberSelectionActivity.class);
        // The list goes in as a Serializable extra, which is why start takes an ArrayList rather
        // than a List.
        intent.putExtra(vehiclesKey, vehicles);
        intent.putExtra("search_cvp_type_key", cvpType.ordinal());
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_registration_number_list;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // This relies on the extras written by start; launching without them leaves the list or
        // type unavailable.
        vehicles = (ArrayList<Vehicle>) getIntent().getExtras().get(vehiclesKey);
        // The ordinal round trip means the SearchCvpType order must stay stable between start and
        // here.
        cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        if (cvpType == SearchCvpType.lubematch) {
            setTitleAndSubtitle(T.lubematchSearch.titleLubematchSearch, T.lubematchSearch.actionbarSubtitle);
        } else {
            setTitleAndSubtitle(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);
        }

        listView = (ListView) findViewById(R.id.result_list);
        adapter = new VehicleAdapter(this);
        listView.setAdapter(adapter);
        adapter.setVehicles(vehicles);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        // The position indexes the same list given to the adapter, so the returned vehicle is the
        // one shown at the tapped row.
        i.putExtra(vehicleExtraKey, vehicles.get(position));
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}
