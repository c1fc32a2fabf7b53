/*
 * Provides the shared screen for choosing one entry from a list with sticky section headers.
 * handleCreate reads the equipment type, subcategory, search type and vehicle id from the
 * launching intent. It then builds the list with a header view and adapter supplied by the
 * subclass, routes row taps to onItemSelected, and calls loadItems last. Once loading succeeds,
 * subclasses fill the adapter and call addSearchListener so the quick search field narrows the
 * list by name. A RESULT_OK result for request code 36 is passed back to this screen's caller
 * under result code -2, with the missing-model flag set.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Make;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.model.vehiclesearch.VehicleSearchCategory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.adapter.VehicleCategoryAdapter;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixEditText;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class VehicleSearchAdvancedSearchChooseActivity extends BaseNoOfflineActionBarActivity {

    protected StickyListHeadersListView listView;
    protected StickyListHeadersAdapter adapter;
    protected ImageView loaderIcon;
    protected EquipmentType equipmentType;
    protected Subcategory subcategory;
    protected SearchCvpType searchCvpType;
    /**
     * Read from the intent here; subclasses pass it on unchanged when they open the missing-model
     * screen.
     */
    protected String robbinsVehicleId;
    @InjectView(R.id.quick_search)
    PhoenixEditText quickSearch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_advanced_search_choose;
    }

    @Override
    protected String getOfflineMessage() {
        return T.migarageAddVehicle.noInternet;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Must run before quickSearch is touched on the next line, since the field stays null
        // until injection.
        ButterKnife.inject(this);

        quickSearch.setHint(T.migarageAddVehicleSearch.searchFieldHint);

        // These extra keys must match the ones the subclasses' start methods put into the intent.
        robbinsVehicleId=getIntent().getExtras().getString("robbins_vehicle_id_key");

        equipmentType = (EquipmentType) getIntent().getExtras().get("EQUIPMENT_TYPE");
        subcategory = (Subcategory) getIntent().getExtras().get("SUBCATEGORY");

        // The search type travels as its enum ordinal, so values()[n] turns it back into the
        // constant. A missing key reads as 0 and yields the first constant.
        searchCvpType= SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        loaderIcon = (ImageView) findViewById(R.id.loader_icon);

        listView = (StickyListHeadersListView) findViewById(R.id.migarage_choose_list);
        // The header occupies the list's first position, so every row's position is shifted by the
        // header count, which onItemSelected implementations subtract.
        View headerView = createHeaderView();
        listView.addHeaderView(headerView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setFastScrollAlwaysVisible(true);
        listView.setDivider((Drawable) null); // to disable divider between sections
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VehicleSearchAdvancedSearchChooseActivity.this.onItemSelected(position);
            }
        });
        // Runs inside super.handleCreate, so any subclass state that loadItems needs must be set
        // before the subclass calls super.
        loadItems();
    }

    /**
     * listener for the quick search field that filters the list by name
     */
    protected void addSearchListener() {
        // The cast requires createAdapter to return a VehicleCategoryAdapter. allElements is
        // captured once here, so this must be called only after the adapter holds the loaded
        // items.
        final VehicleCategoryAdapter<VehicleSearchCategory> chooseAdapter = (VehicleCategoryAdapter<VehicleSearchCategory>) adapter;
        final List<VehicleSearchCategory> allElements = chooseAdapter.getItems();
        quickSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                chooseAdapter.setFilter(s.toString());
                List<VehicleSearchCategory> filteredElements = new ArrayList<>();
                for (VehicleSearchCategory element : allElements) {
                    // Case-insensitive substring match using US-locale lowering: typing "FOR"
                    // keeps "Ford". Empty text keeps every element, because every string contains
                    // "".
                    if (element.getName().toLowerCase(Locale.US).contains(s.toString().toLowerCase(Locale.US))) {
                        filteredElements.add(element);
                    }
                }
                // Only the adapter's list is replaced; allElements keeps the full set, so deleting
                // characters widens the result again.
                chooseAdapter.setItems(filteredElements);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected abstract void onItemSelected(int position);

    protected abstract StickyListHeadersAdapter createAdapter();

    protected abstract void loadItems();

    protected abstract View createHeaderView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when both the request code is 36 and the result is OK; any other result is
        // ignored here.
        if(resultCode==Activity.RESULT_OK && requestCode==36)
        {
            // Copies the make, model, year, engine size and fuel type from the returned data into
            // a new result for this screen's caller.
            Make make=(Make)data.getExtras().get("MAKE");
            Vehicle model=(Vehicle)data.getExtras().get("MODEL");
            String yearVehicle=(String)data.getExtras().get("year_key");
            String engineSize=(String)data.getExtras().get("engine_size_key");
            String fuelType=(String)data.getExtras().get("fuel_type_key");

            Intent intent=new Intent();

            intent.putExtra("MAKE", make);
            intent.putExtra("MODEL", model);
            // True here, whereas a normal list pick in the subclasses sends Boolean.FALSE.
            intent.putExtra("MISSING_MODEL", Boolean.TRUE);
            intent.putExtra("year_key",yearVehicle);
            intent.putExtra("engine_size_key",engineSize);
            intent.putExtra("fuel_type_key", fuelType);

            // Result code -2 differs from RESULT_OK, which the subclasses use for a list pick, so
            // the caller can tell the two outcomes apart.
            setResult(-2, intent);
            finish();
        }
    }

    /**
     * Shared by the subclasses' load-failure handlers.
     */
    protected void showSystemsUnavailableDialog() {
        DialogUtils.showSystemsUnavailableDialogDefault(this);
    }
}
