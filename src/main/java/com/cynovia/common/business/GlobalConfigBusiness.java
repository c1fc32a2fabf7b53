package com.cynovia.common.business;

import android.util.Log;

import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGReflectionUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.database.dao.globalconfig.GlobalConfigDao;
import com.cynovia.common.database.dao.globalconfig.LocalConfigDao;
import com.cynovia.common.database.dao.globalconfig.MotoristTypeDao;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.global.stationlocator.CardHolder;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.model.global.stationlocator.VehicleType;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.service.cms.GlobalConfigWebService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fetches the global config from the backend, merges it with the stored copy, and saves and
 * publishes the result.
 */
public class GlobalConfigBusiness {

	private static GlobalConfigDao globalConfigDao = new GlobalConfigDao();
	private static MotoristTypeDao motoristTypeDao = new MotoristTypeDao();

	/**
	 * Refresh global configuration information requesting the
	 * {@link com.cynovia.common.service.cms.GlobalConfigWebService} Backend service and saving the result
	 * into database and publishing to ConfigManager.
	 * 
	 */
	public static void refreshGlobalConfig(Market pMarket, MGBusinessBackendListenerI<GlobalConfig> listener) {
		refreshGlobalConfigWithSave(pMarket, true, listener);
	}

	/**
	 * A stored timestamp is sent only when the market equals ConfigManager.market. For a different
	 * or unset market, the request goes out with an empty timestamp.
	 */
	public static void refreshGlobalConfigWithSave(final Market market, final Boolean saveData, final MGBusinessBackendListenerI<GlobalConfig> listener) {
		//The stored timestamp is only used when the market has not changed
		if (ConfigManager.market != null && ConfigManager.market.equals(market)) {
			TimestampBusiness.loadTimestamp(GlobalConfig.class, new MGBusinessDatabaseListener() {

				@Override
				public void onDatabaseSuccess(final Object object) {
					final Timestamp timestamp = (Timestamp) object;
					onTimestampLoaded(timestamp);
				}

				@Override
				public void onFailure(final MGFailure failure) {
					// If loading the timestamp fails, the refresh ends here and the web service is
					// never called.
					MGListenerUtil.callOnFailureIfActive(listener, failure);
				}

				private void onTimestampLoaded(final Timestamp timestamp) {					
					Log.d("Oswin", "create sfs timestamp");
					refreshIfChanged(market, timestamp, saveData, listener);
				}
			});

		} else {
			refreshIfChanged(market, null, saveData, listener);
		}
	}
	
	private static void logMessage(String message) {
		MGLog.d(GlobalConfigBusiness.class.getSimpleName(), message);
	}

	/**
	 * A null timestamp, or a stored "0", skips the database check and fetches directly.
	 */
	public static void refreshIfChanged(final Market market, final Timestamp timestamp, final Boolean saveData, final MGBusinessBackendListenerI<GlobalConfig> listener){
		//Check if the data is null or not valid
		if(timestamp!=null && !timestamp.getTimestamp().equalsIgnoreCase("0")){
			new MGDatabaseTask<Void, Void>(null){
				@Override
				protected Void dbOperation(final Void... pParams) throws SQLException {
					//Without stored data there is nothing to merge with, so the timestamp is reset
					GlobalConfig oldData = loadStoredConfig();
					
					Log.d("Oswin", "create sfs globalconfig");
					
					logMessage("retrieveGlobalConfig, check for oldData==null: " + (oldData==null));
					// Without a stored config there is nothing to merge into. The shared Timestamp
					// object is reset to "0", so mergeAndSave treats the response as complete
					// data.
					if(oldData==null){
						timestamp.setTimestamp("0");
					}
					return null;
				}
				
				@Override
				protected void doPostExecute(Void result) {
					// The fetch starts only after the check above has finished, so it sees the
					// possibly reset timestamp.
					proceedToFetch(result);
				}

				protected void proceedToFetch(Void result) {
					fetchGlobalConfig(market, timestamp, saveData, listener);	
				};
				
			}.execute();
		}else{
			fetchGlobalConfig(market, timestamp, saveData, listener);		
		}
	}
	
	public static void fetchGlobalConfig(final Market market, final Timestamp timestamp, final Boolean saveData, final MGBusinessBackendListenerI<GlobalConfig> listener) {
		logMessage("retrieveGlobalConfigChecked " + market + ", timestamp=" + timestamp);
		// A null timestamp is sent as the empty string.
		new GlobalConfigWebService(timestamp==null ? "" : timestamp.getTimestamp()).execute(market, new MGServiceAsyncListener(listener) {
			@Override
			public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {
				// Merging and saving happen in the background step, so onSuccessUi only delivers
				// the finished object.
				return mergeAndSave((GlobalConfig)object, isCached);
			}

			@Override
			public void onSuccessUi(Object object) {
				notifySuccess((GlobalConfig)object);
			}

			public void notifySuccess(final GlobalConfig object) {
				MGListenerUtil.callOnServerSuccessIfActive(listener, object);
			}
			
			public GlobalConfig mergeAndSave(GlobalConfig newData, Boolean isCached) throws SQLException {
				logMessage("newData=" + newData);
				
				//Check if the local config changed
				boolean hasLocalConfig = false;
				
				// Merge the new data with the old data, the new data will override the old data.
				if (timestamp != null && !timestamp.getTimestamp().equals("0")) {
					GlobalConfig oldData = loadStoredConfig();
					logMessage("oldData=" + oldData);
					logMessage("memoryData=" + ConfigManager.getGlobalConfig());
					// hasLocalConfig is set when the response carries a config, whether it is merged
					// here or fetched without a timestamp.
					if(newData.getConfig()!=null){
						//global config changed
						hasLocalConfig = true;
					}
					oldData.setAppVersionInfo(null);
					newData = (GlobalConfig) MGReflectionUtil.updateObject(newData, oldData);
					logMessage("mergedData=" + oldData);
				} else if (newData.getConfig() != null) {
					hasLocalConfig = true;
				}

				//If the local config changed we have to fill it up with the data
				if(hasLocalConfig){
					sortFuelsAndAmenities(newData);
					// select checked filters
					mergeFilters(newData);
					//merge accepted status and new flag of shop offers
					mergeShopOffers(newData);
				}
				//New Data is loaded and ready to be set in the config manager.

				if (saveData){
					// The timestamp is saved before the config is set. With saveData false, the
					// result is only returned to the listener.
					TimestampBusiness.saveTimestamp(GlobalConfig.class, newData.getTimestamp(), null);
					ConfigManager.setConfig(newData);
					logMessage("dbData=" + globalConfigDao.selectAll().size() + " " + globalConfigDao.selectFirst());
				}
					
				return newData;
			}
			
			/**
			 * Merges accepted status and new flag
			 * @param updateData
			 * @throws SQLException
			 */
			private void mergeShopOffers(GlobalConfig updateData) throws SQLException {
				// Reads the stored config before it is replaced. Offers are matched by backend id:
				// matching offers get the stored accepted status and new flag, and offers only in
				// the new list keep the backend values.
				GlobalConfig cachedData = globalConfigDao.selectFirst();
				if(cachedData != null && cachedData.localConfig != null && updateData.localConfig != null){
					Collection<ShopOfferItem> previousOffers = cachedData.localConfig.getShopOffers();
					Collection<ShopOfferItem> updatedOffers = updateData.localConfig.getShopOffers();
					if(previousOffers != null && updatedOffers != null){
						for (ShopOfferItem previousOffer : previousOffers) {
							//look for previous offer in the new list
							for (ShopOfferItem updatedOffer: updatedOffers) {
								 if(previousOffer.getBackendId().equals(updatedOffer.getBackendId())){
									 updatedOffer.setAcceptedStatus(previousOffer.getAcceptedStatus());
									 updatedOffer.setNew(previousOffer.isNew());
									 break;
								 }
							}
						}
					}
				}
				
			}

			/**
			 * Used to merge the filters from already stored data and new one coming from backend.
			 * 
			 * @param updateData
			 * @throws SQLException
			 */
			private void mergeFilters(GlobalConfig updateData) throws SQLException {
				// With stored data, only filters with id 0 or 1 keep their stored selection, and
				// other ids keep what the response sent. With no stored data, filter 0 starts
				// selected and filter 1 deselected.
				GlobalConfig cachedData = globalConfigDao.selectFirst();
				if(cachedData != null){
					// keep the stored selection of the card filters with id 0 and 1
					for (CardHolder cardHolder : cachedData.getCardFilters()) {
						for (CardHolder newData : updateData.getCardFilters()) {
							if (newData.getId() == cardHolder.getId() && (cardHolder.getId().intValue() == 1 || cardHolder.getId().intValue() == 0)) {
								newData.setSelected(cardHolder.isSelected());
							}
						}
					}
					// keep the stored selection of the vehicle filters with id 0 and 1
					for (VehicleType vehicleType : cachedData.getVehiclesFilter()) {
						for (VehicleType newData : updateData.getVehiclesFilter()) {
							if (newData.getId() == vehicleType.getId() && (vehicleType.getId().intValue() == 1 || vehicleType.getId().intValue() == 0)) {
								newData.setSelected(vehicleType.isSelected());
							}
						}
					}
				}else if(updateData != null && updateData.getCardFilters() != null){
					// select card filter 0 and deselect card filter 1
					for (CardHolder cardHolder : updateData.getCardFilters()) {
						if (cardHolder.getId().intValue() == 0) {
							cardHolder.setSelected(true);
						} else if (cardHolder.getId().intValue() == 1) {
							cardHolder.setSelected(false);
						}
					}
					// select vehicle filter 0 and deselect vehicle filter 1
					for (VehicleType vehicleType : updateData.getVehiclesFilter()) {
						if (vehicleType.getId().intValue() == 0) {
							vehicleType.setSelected(true);
						} else if (vehicleType.getId().intValue() == 1) {
							vehicleType.setSelected(false);
						}
					}
				}
			}

			/**
			 * Sort fuels and amenities by id
			 * 
			 * @param mergedData
			 */
			private void sortFuelsAndAmenities(GlobalConfig mergedData) {
				if (mergedData == null) {
					MGLog.e("merged_data","mergedData is null");
				} else if (mergedData.getConfig() == null) {
					try {
						MGLog.e("merged_data","mergedData.getConfig() is null: " + mergedData + ", db=" + loadStoredConfig());
						MGLog.e("merged_data","localconfig in db: " + new LocalConfigDao().selectFirst() + ", " + new LocalConfigDao().selectAll().size());
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}

				// Sort fuels
				List<Fuel> fuels = mergedData.getConfig().getFuels();
				if (fuels != null) {
					// Sorts ascending by id in place; the setter stores the same list back.
					Collections.sort(fuels, new Comparator<Fuel>() {
						public int compare(Fuel l, Fuel r) {
							// -1 - less than, 1 - greater than, 0 - equal,
							return l.getId().compareTo(r.getId());
						};
					});
					mergedData.getConfig().setFuels(fuels);
				}
				
				// Sort amenities
				List<Amenity> amenities = mergedData.getConfig().getAmenities();
				if (amenities != null) {
					Collections.sort(amenities, new Comparator<Amenity>() {
						public int compare(Amenity l, Amenity r) {
							// -1 - less than, 1 - greater than, 0 - equal,
							return l.getId().compareTo(r.getId());
						};
					});
					mergedData.getConfig().setAmenities(amenities);
				}
			}
    });
	}

	/**
	 * Method to retrieve the stored global config information.
	 *
	 * @param listener Callback of the global config information or an error.
	 */
	public static void loadGlobalConfig(MGBusinessDatabaseListenerI<GlobalConfig> listener) {
		new MGDatabaseTask<Void, GlobalConfig>(listener) {
			@Override
			protected GlobalConfig dbOperation(final Void... params) throws SQLException {
				return loadStoredConfig();
			}
		}.execute();
	}

	/**
	 * Save the global config information.
	 *
	 * @param config Global config information to be saved
	 */
	public static void saveGlobalConfig(final GlobalConfig config) {
		new MGDatabaseTask<Void, Void>(null) {
			@Override
			protected Void dbOperation(final Void... params) throws SQLException {
				globalConfigDao.cleanAndInsert(config);
				return null;
			}
		}.execute();
	}

	/* default */static GlobalConfig loadStoredConfig() throws SQLException {
		// Translations are attached from TranslationBusiness on every load. When there is no
		// stored config, null is returned and translations are not loaded.
		GlobalConfig config = globalConfigDao.selectFirst();
		if (config != null) {
			config.setTranslations(TranslationBusiness.loadTranslations());
		}
		return config;
	}

	public static void publishGlobalConfig() throws SQLException {
		// Queries the database on the calling thread and throws SQLException instead of using a
		// task.
		ConfigManager.setConfig(loadStoredConfig());
	}

	public static void reloadAll() throws SQLException {
		MarketBusiness.publishCurrentMarket();
		publishGlobalConfig();
	}

}
