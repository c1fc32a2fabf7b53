package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.business.VehicleSearchBusiness;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.adapter.EquipmentTypeAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.ItemClickHandler;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

/**
 * Lists equipment types. Picking one leads to a subcategory screen or straight to vehicle search.
 * An OK result from either closes this screen with OK as well.
 */
public class VehicleSearchEquipmentTypeActivity extends BaseNoOfflineActionBarActivity {

	@InjectView(R.id.header_search_title)
	MGTextView headerTitle;

	@InjectView(R.id.migarage_equipment_type_list)
	public ListView listView;

	private ImageView loaderIcon;

	private EquipmentTypeAdapter adapter;

	private SearchCvpType cvpType;

	@Override
	protected int getLayoutResId(){
		return R.layout.activity_migarage_add_vehicle_equipment_type;
	}

	public static void start(Activity srcActivity, SearchCvpType cvpType){
		Intent intent = new Intent(srcActivity.getApplicationContext(), VehicleSearchEquipmentTypeActivity.class);
		// The type is passed as its enum ordinal, so reordering SearchCvpType constants changes
		// which type the receiver reads.
		intent.putExtra("search_cvp_type_key", cvpType.ordinal());
		// Request code 20 is the code the caller receives in onActivityResult.
		srcActivity.startActivityForResult(intent, 20);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState){
		super.handleCreate(savedInstanceState);
		// headerTitle and listView stay null until this runs, so it must come before their first
		// use.
		ButterKnife.inject(this);
		// This throws if the extra is missing or the ordinal is out of range, so open this screen
		// only through start().
		cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];
		// Every type other than lubematch uses the miGarage texts.
		if(cvpType == SearchCvpType.lubematch){
			setTitleAndSubtitle(T.lubematchSearch.titleLubematchSearch, T.lubematchAddVehicle.actionbarSubtitle);
			headerTitle.setText(T.lubematchAddVehicle.listHeader);
		}else{
			setTitleAndSubtitle(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);
			headerTitle.setText(T.migarageAddVehicle.listHeader);
		}
		loaderIcon = (ImageView)findViewById(R.id.loader_icon);

		adapter = new EquipmentTypeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		loadEquipmentTypes();
	}

	/**
	 * Loads the equipment types and shows them in the list.
	 */
	private void loadEquipmentTypes(){
		VehicleSearchBusiness.loadEquipmentTypes(new MGBusinessAnyListener(this){
			@Override
			public void onAnySuccess(Object object){
				// This is an unchecked cast. A result that is not a list of EquipmentType only
				// fails later, when the adapter reads an item.
				showEquipmentTypes((List)object);
			}

			@Override
			public void onStart(){
				// The loader replaces the list while the request runs, and onFinish swaps them
				// back.
				loaderIcon.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(MGFailure failure){
				// A failure caused by having no network shows no toast here. Any other failure
				// shows the generic error.
				if(!failure.isNoNetworkAvailable())
					Toast.makeText(VehicleSearchEquipmentTypeActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
			}

			/**
			 * Just show the equipment type.
			 *
			 * @param object the list of equipment types.
			 */
			public void showEquipmentTypes(List<EquipmentType> object){
				adapter.setEquipmentTypes(object);
			}

			@Override
			public void onFinish(){
				loaderIcon.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * checks if the equipmentType passed in should show the subcategory selection.
	 *
	 * @param id the id of the equipmentType
	 * @return return true if the equipmentType needs to show a subcategory selection.
	 */
	private Boolean isSubcategoryType(String id){
		// The match is exact and case-sensitive, and a null id throws. The boxed result is unboxed
		// where the caller tests it.
		return id.equals("agricultural") || id.equals("commercial") || id.equals("off-highway")
				|| id.equals("industrial");
	}

	/**
	 * Listens to all the cliks in teh list.
	 */
	private ItemClickHandler itemClickListener = new ItemClickHandler(){
		/**
		 * When the user click.
		 *
		 * @param parent The AdapterView where the click happened
		 * @param view The view within the AdapterView that was clicked (this
		 * will be a view provided by the adapter).
		 * @param position The position of the view in the adapter.
		 * @param id The row id of the item that was clicked.
		 */
		@Override
		public void onItemClicked(AdapterView<?> parent, View view, int position, long id){
			EquipmentType equipmentType = adapter.getItem(position);
			// The analytics event depends on the search type. Any other type sends no event.
			if(cvpType == SearchCvpType.miGarage)
				GAEvent.AddVehicleMiGarageSelectVehicleTypeVehicleType.send(equipmentType.getId());
			else if(cvpType == SearchCvpType.lubematch)
				GAEvent.FindVehicleLubeMatchSelectVehicleTypeVehicleType.send(equipmentType.getId());
			// Subcategory types need one more pick before searching. The others search with a null
			// subcategory.
			if(isSubcategoryType(equipmentType.getId())){
				VehicleSearchSubcategoryActivity.start(VehicleSearchEquipmentTypeActivity.this, equipmentType, cvpType);
			}else{
				VehicleSearchActivity.startForResult(VehicleSearchEquipmentTypeActivity.this, equipmentType, null, cvpType);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any OK from a child screen closes this one. Only the
		// result code is passed on, not the child's data.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected String getOfflineMessage(){
		return T.migarageAddVehicle.noInternet;
	}

}
