/*
 * Lets the user pick a vehicle by typing. While the field is empty, the list shows recent vehicles
 * under a header; once at least three characters stay unchanged for 700 ms, a search runs and its
 * results replace them. The TextWatcher routes each edit either to loadRecentVehicles or to
 * scheduleSearch, and both end in updateRecentList or showSearchResults, which swap the list's
 * header, footer and empty view between the two modes. Tapping a row fetches the vehicle by id,
 * records it as a recent search, then either returns it to the caller or opens lube
 * recommendations, depending on the cvpType read from the intent.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.adapter.VehicleAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for searching vehicles by text, showing recent vehicles while the search field is empty.
 */
public class VehicleSearchTextSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    @InjectView(R.id.search_input_field)
    protected EditText searchEdit;

    @InjectView(R.id.search_icon)
    protected ImageView searchIcon;

    @InjectView(R.id.delete_text_icon)
    protected ImageView deleteTextButton;


    @InjectView(R.id.cancel_search_button)
    protected MGTextView cancelSearchButton;


    @InjectView(R.id.loader_icon)
    protected ImageView loaderIcon;

    @InjectView(R.id.recent_list)
    protected ListView listView;

    private VehicleAdapter adapter;

    @InjectView(R.id.no_results_found)
    protected ViewGroup noResultsFound;

    @InjectView(R.id.no_results_found_text)
    protected MGTextView noResultsFoundText;

    @InjectView(R.id.add_vehicle_manually)
    protected PhoenixTextViewLoading addVehicleButton;

    /**
     * Created once by getFooterView, so addFooterView and removeFooterView always receive the same
     * instance.
     */
    private View footerView;

    /**
     * Kept as a single instance so removeHeaderView finds exactly the view that addHeaderView put
     * in.
     */
    private View headerView;

    /**
     * Time of the latest non-empty text change of any length; pending searches compare against it
     * and drop themselves when newer input arrived.
     */
    private long lastSearchTime;

    /**
     * Holds the recent-vehicle list only, never search results; null or empty makes
     * loadRecentVehicles query again.
     */
    private List<Vehicle> searchResults;

    private SearchCvpType cvpType;

    /**
     * Built with the activity on the main thread, so delayed searches run there and may touch
     * views.
     */
    private Handler searchHandler = new Handler();


    /**
     * Passes the type as its ordinal under the key that handleCreate reads back through values(),
     * and starts for result with request code 777; the caller then gets RESULT_OK with the chosen
     * vehicle, or result code 99.
     */
    public static void start(Activity context, SearchCvpType cvpType) {
        Intent intent = new Intent(context.getApplicationContext(), VehicleSearchTextSearchActivity.class);
        intent.putExtra("search_cvp_type_key", cvpType.ordinal());
        context.startActivityForResult(intent, 777);
    }


    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setContentView(R.layout.activity_lubematch_search);
        // Views can be bound only after the content view is set, because the lookup searches the
        // inflated layout.
        ButterKnife.inject(this);
        searchEdit.setHint(T.migarageAddVehicleSearch.searchFieldHint);
        cancelSearchButton.setText(T.migarageAddVehicleSearch.cancelButton);
        noResultsFoundText.setText(T.migarageAddVehicleSearch.noResultsText);
        cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        // The header goes in before setAdapter, since older ListView versions reject headers added
        // afterwards.
        listView.addHeaderView(getHeaderView());
        listView.setHeaderDividersEnabled(false);
        adapter = new VehicleAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Even one or two characters go to scheduleSearch, so their timestamp still
                // cancels a pending search for longer text.
                if (s.length() > 0) {
                    deleteTextButton.setVisibility(View.VISIBLE);
                    scheduleSearch(s.toString());
                } else {
                    deleteTextButton.setVisibility(View.GONE);
                    loadRecentVehicles();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancelSearchButton.setOnClickListener(this);
        deleteTextButton.setOnClickListener(this);

        // Only the miGarage type offers the add-manually button; for other types it is hidden and
        // gets no click handler.
        if (cvpType == SearchCvpType.miGarage) {
            addVehicleButton.setTextWhileLoading(T.migarageAddVehicleSearch.addVehicleManuallyButton);
            addVehicleButton.setOnClickListener(this);
        } else {
            addVehicleButton.setVisibility(View.GONE);
        }
    }


    @Override
    protected void handleResume() {
        super.handleResume();
        // With an empty field, the cache is cleared so the recent list is queried again on every
        // resume; with text present, the shown results stay as they are.
        if (searchEdit.getText().length() == 0) {
            searchResults = null;
            loadRecentVehicles();
        }
    }

    private void loadRecentVehicles() {
        noResultsFound.setVisibility(View.GONE);
        // A non-empty cached list is reused without a query; an empty one is queried again, since
        // it may come from a failed load.
        if (searchResults == null || searchResults.isEmpty()) {
            VehicleBusiness.loadRecentVehicles(Integer.valueOf(5), new MGBusinessDatabaseListener(this) {
                @Override
                public void onDatabaseSuccess(Object object) {
                    onRecentVehiclesLoaded((List<Vehicle>)object);
                }

                @Override
                public void onFailure(MGFailure failure) {
                    // Failure still leaves a non-null list, which updateRecentList needs for its
                    // size check.
                    searchResults = new ArrayList<Vehicle>();
                    updateRecentList();
                }

                public void onRecentVehiclesLoaded(List<Vehicle> result) {
                    searchResults = result;
                    updateRecentList();
                }

            });
        } else {
            updateRecentList();
        }
    }

    private void scheduleSearch(final String search) {
        // Example: "abc" at t=0 posts a task for t=700, and "abcd" at t=300 posts one for t=1000.
        // At t=700 the gap is 400 ms, so that task does nothing; at t=1000 the gap is 700 ms, so
        // only "abcd" is searched.
        lastSearchTime = System.currentTimeMillis();
        // Shorter input posts nothing but has still moved lastSearchTime, which silences any task
        // already posted for longer text.
        if(search.length() >= 3) {
            searchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only search once the input has not changed for the whole delay
                    if (System.currentTimeMillis() - lastSearchTime >= 700L) {
                        VehicleBusiness.searchVehicles(search, new MGBusinessBackendListener(VehicleSearchTextSearchActivity.this) {

                            @Override
                            public void onServerSuccess(Object object) {
                                handleSearchResults((List<Vehicle>)object);
                            }


                            @Override
                            public void onStart() {
                                loaderIcon.setVisibility(View.VISIBLE);
                                searchIcon.setVisibility(View.GONE);
                            }

                            public void handleSearchResults(List<Vehicle> object) {
                                // A response for text no longer in the field is stale and dropped.
                                // If the field was cleared meanwhile, recent vehicles are loaded
                                // instead, because clearing does not cancel a search already sent.
                                if (searchEdit.getText().length() > 0 && !search.equals(searchEdit.getText().toString())) {
                                    return;
                                }
                                if (searchEdit.getText().length() > 0) {
                                    showSearchResults(object);
                                } else {
                                    loadRecentVehicles();
                                }
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                if (searchEdit.getText().length() > 0 && !search.equals(searchEdit.getText().toString())) {
                                    return;
                                }
                                if (searchEdit.getText().length() > 0) {
                                    // An empty list makes showSearchResults display the no-results
                                    // view, just as a search that found nothing does.
                                    showSearchResults(new ArrayList<Vehicle>());
                                } else {
                                    loadRecentVehicles();
                                }
                            }

                            @Override
                            public void onFinish() {
                                loaderIcon.setVisibility(View.GONE);
                                searchIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }, 700L);
        }
    }


    private View getHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.row_header_no_margins, null);
            MGTextView title = (MGTextView) headerView.findViewById(R.id.header_title);
            title.setText(T.migarageAddVehicleSearch.listHeader);
        }
        return headerView;
    }


    private View getFooterView() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_add_vehicle_manually, null);
            // This button shares the id add_vehicle_manually with addVehicleButton, so both reach
            // the same case in onClick.
            MGTextView button = (MGTextView) footerView.findViewById(R.id.add_vehicle_manually);
            button.setText(T.migarageAddVehicleSearch.addVehicleManuallyButton);
            button.setOnClickListener(this);
        }
        return footerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search_button:
                finish();
                break;
            case R.id.delete_text_icon:
                searchEdit.setText("");
                break;
            // Finishes with result code 99 and no data, distinct from the RESULT_OK used for a
            // selected vehicle.
            case R.id.add_vehicle_manually:
                setResult(99);
                finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts header rows. With the header shown, position 0 is the header and gives
        // -1, which is ignored, while position 1 maps to vehicle 0; in search mode the header is
        // removed, so positions map directly.
        int realPosition = position - listView.getHeaderViewsCount();
        if (realPosition >= 0) {
            Vehicle vehicle = adapter.getVehicle(realPosition);
            selectVehicle(view, vehicle);
        }
    }

    private void returnSelectedVehicle(Vehicle vehicle) {
        Intent resultData = new Intent();
        resultData.putExtra("selected_search_key", vehicle);
        setResult(RESULT_OK, resultData);
        finish();
    }

    private void openLubeRecommendations(Vehicle vehicle) {
        LubeRecommendationsActivity.start(this, vehicle, cvpType);
        finish();
    }

    protected void selectVehicle(final View view, Vehicle vehicle) {
        VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this) {
            @Override
            public void onServerSuccess(Object object) {
                onVehicleLoaded((Vehicle)object);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The row may lack an item_loader view, so the lookup is null-checked.
                View loader = view.findViewById(R.id.item_loader);
                if(loader != null) {
                    loader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                View loader = view.findViewById(R.id.item_loader);
                if(loader != null) {
                    loader.setVisibility(View.GONE);
                }
            }

            public void onVehicleLoaded(Vehicle vehicle) {
                // A null fetch result leaves the screen open and shows no message.
                if (vehicle != null) {
                    VehicleBusiness.saveRecentSearch(vehicle, null);
                    if (cvpType == SearchCvpType.miGarage) {
                        returnSelectedVehicle(vehicle);
                    } else {
                        openLubeRecommendations(vehicle);
                    }
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                Toast.makeText(VehicleSearchTextSearchActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateRecentList() {
        if (cvpType == SearchCvpType.miGarage) {
            // Recent mode drops the manual-entry footer that showSearchResults adds for miGarage.
            listView.removeFooterView(getFooterView());
        }

        // Re-adds the header that showSearchResults removed; the count check keeps a second copy
        // out.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(getHeaderView());
        }

        // An empty recent list shows nothing at all: the no-results view is hidden and unset as
        // empty view, so it appears only for searches.
        if (searchResults.size() == 0) {
            noResultsFound.setVisibility(View.GONE);
            listView.setEmptyView(null);
        }

        adapter.setVehicles(searchResults);
    }

    private void showSearchResults(List<Vehicle> searchResult) {
        // Search mode hides the recent-list header; the count check adds the footer only once.
        listView.removeHeaderView(getHeaderView());
        if (cvpType == SearchCvpType.miGarage) {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(getFooterView());
            }
        }
        // Once set, the ListView itself shows noResultsFound whenever the vehicle list is empty.
        listView.setEmptyView(noResultsFound);
        adapter.setVehicles(searchResult);
    }
}
