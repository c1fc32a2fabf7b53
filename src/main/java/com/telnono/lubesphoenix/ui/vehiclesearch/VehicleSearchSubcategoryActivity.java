/*
 * Lists the subcategories of one equipment type and opens the vehicle search for the one the user
 * taps. The equipment type and search type arrive in the intent. The subcategories are fetched
 * through VehicleSearchBusiness while a loader icon replaces the list. A RESULT_OK coming back
 * from the child search is passed up and this screen finishes, so the whole search flow closes.
 * Back, from the device or the action bar, finishes with RESULT_CANCELED.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telnono.lubesphoenix.business.VehicleSearchBusiness;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.adapter.SubcategoryAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VehicleSearchSubcategoryActivity extends BaseNoOfflineActionBarActivity {

    private EquipmentType equipmentType;
    private SearchCvpType cvpType;

    private SubcategoryAdapter adapter;

    private ImageView loaderIcon;


    StickyListHeadersListView subcategoryList;

    public static void start(Activity from, EquipmentType equipmentType, SearchCvpType cvpType) {
        Intent intent = new Intent(from.getApplicationContext(), VehicleSearchSubcategoryActivity.class);
        intent.putExtra("EquipmentType", equipmentType);
        intent.putExtra("search_cvp_type_key", cvpType.ordinal());
        // The fixed request code 1 is not checked by onActivityResult, which reacts to any
        // RESULT_OK.
        from.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_subcategory;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // The equipment type is carried as a whole object extra, and its name is shown both as the
        // header and in analytics.
        equipmentType = (EquipmentType) getIntent().getExtras().get("EquipmentType");
        cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        if (cvpType == SearchCvpType.lubematch) {
            setTitleAndSubtitle(T.lubematchSearch.titleLubematchSearch, T.lubematchSearch.actionbarSubtitle);
        } else {
            setTitleAndSubtitle(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);
        }

        MGTextView headerTitle = (MGTextView) findViewById(R.id.header_search_title);
        headerTitle.setText(equipmentType.getName());

        loaderIcon = (ImageView) findViewById(R.id.loader_icon);

        adapter = new SubcategoryAdapter(this);
        subcategoryList = (StickyListHeadersListView) findViewById(R.id.migarage_subcategory_list);
        subcategoryList.setAdapter(adapter);
        // The fast-scroll handle is kept visible and the null divider removes row separators.
        subcategoryList.setFastScrollAlwaysVisible(true);
        subcategoryList.setDivider((Drawable) null);
        subcategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Subcategory subcategory = adapter.getItem(position);
                // An analytics event records the equipment type's name and the tapped
                // subcategory's equipment type id before the search opens.
                GAEvent.FindSubVehicleLubeMatchSelectSubVehicleTypeVehicleType.send(equipmentType.getName(), subcategory.getIdEquipmentType());
                VehicleSearchActivity.startForResult(VehicleSearchSubcategoryActivity.this, equipmentType, subcategory, cvpType);
                // RESULT_OK is recorded now, but a later back press on this screen replaces it
                // with RESULT_CANCELED.
                setResult(RESULT_OK);
            }
        });

        loadSubcategories();
    }

    private void loadSubcategories() {
        // onStart hides the list behind the loader and onFinish restores it, so the list is hidden
        // only while a load is in flight.
        VehicleSearchBusiness.loadSubcategories(equipmentType,
                new MGBusinessAnyListener<List<Subcategory>>(this) {

                    @Override
                    public void onAnySuccess(List<Subcategory> object) {
                        adapter.setSubcategories(object);
                    }

                    @Override
                    public void onStart() {
                        loaderIcon.setVisibility(View.VISIBLE);
                        subcategoryList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // On failure the adapter gets an empty list, so the list shows no rows
                        // instead of old entries.
                        adapter.setSubcategories(new ArrayList<Subcategory>());
                    }

                    @Override
                    public void onFinish() {
                        loaderIcon.setVisibility(View.GONE);
                        subcategoryList.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishing with OK when the child search succeeds passes the success back up to whoever
        // started this screen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackClicked() {
        // The action bar back button goes through the same path as the device back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // This always reports cancellation, replacing any RESULT_OK set by an earlier row tap.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected String getOfflineMessage() {
        // This returns the text the offline-aware base activity uses for its no-connection
        // message.
        return T.migarageAddVehicle.noInternet;
    }
}
