package com.telnono.lubesphoenix.business;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Make;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.service.vehicle.model.VehicleEquipmentData;
import com.telnono.lubesphoenix.service.vehicle.model.VehicleEquipmentDataWrapper;
import com.telnono.lubesphoenix.service.vehicle.model.VehicleSubcategoryDataWrapper;
import com.telnono.lubesphoenix.service.vehicle.model.VehicleWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleEquipmentTypeParam;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleMakeParam;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleModelParam;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleRegistrationNumberParam;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleSubcategoryParam;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleEquipmentTypeWebService;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleMakeWebService;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleModelWebService;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleRegistrationNumberWebService;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleSubcategoryWebService;
import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.stationlocator.Fuel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Business class for searching vehicles.
 */
public class VehicleSearchBusiness {

    /**
     * Load the equipment types
     *
     * @param listener The listener
     */
    public static void loadEquipmentTypes(final MGBusinessBackendListenerI<List<EquipmentType>> listener) {
        // Every vehicle search request carries the ISO code of the configured market.
        VehicleEquipmentTypeParam data = new VehicleEquipmentTypeParam(ConfigManager.market.getIsoCode());

        VehicleSearchBusiness.requestEquipmentTypes(data, listener);
    }

    /**
     * Request the equipment types, before handling it to listener
     *
     * @param data     The param
     * @param listener The listener
     */
    private static void requestEquipmentTypes(final VehicleEquipmentTypeParam data, final MGBusinessBackendListenerI<List<EquipmentType>> listener) {
        final VehicleEquipmentTypeWebService service = new VehicleEquipmentTypeWebService();

        service.execute(data, new MGServiceSyncListener<VehicleEquipmentDataWrapper>(listener) {
            // Each request creates a new listener, so this list starts empty for every call.
            List<EquipmentType> equipmentTypes = new ArrayList<>();

            @Override
            public void onSuccessUi(VehicleEquipmentDataWrapper object) {
                // object.getData() must not be null, or the loop throws inside the UI callback.
                for (VehicleEquipmentData vehicleFamily : object.getData()) {
                    equipmentTypes.add(toEquipmentType(vehicleFamily));
                }

                MGListenerUtil.callOnServerSuccessIfActive(listener, equipmentTypes);
            }

        });
    }

    /**
     * Load the equipment type subcategories
     *
     * @param listener      The listener
     * @param equipmentType The equipment type
     */
    public static void loadSubcategories(EquipmentType equipmentType, final MGBusinessBackendListenerI<List<Subcategory>> listener) {
        // equipmentType is required here, because its id is read without a null check.
        VehicleSubcategoryParam data = new VehicleSubcategoryParam(ConfigManager.market.getIsoCode(), equipmentType.getId());

        VehicleSearchBusiness.requestSubcategories(data, listener);
    }

    /**
     * Request equipment type subcategories, before handling it to the listener
     *
     * @param data     The param
     * @param listener The listener
     */
    private static void requestSubcategories(final VehicleSubcategoryParam data, final MGBusinessBackendListenerI<List<Subcategory>> listener) {
        final VehicleSubcategoryWebService service = new VehicleSubcategoryWebService();

        service.execute(data, new MGServiceSyncListener<VehicleSubcategoryDataWrapper>(listener) {
            List<Subcategory> subcategories = new ArrayList<>();

            @Override
            public void onSuccessUi(VehicleSubcategoryDataWrapper object) {
                for (VehicleEquipmentData subcategory : object.getData().geVehicleSubcategories()) {
                    // The parent equipment type id comes from the request param, because the
                    // response items do not carry it.
                    subcategories.add(toSubcategory(data, subcategory));
                }

                MGListenerUtil.callOnServerSuccessIfActive(listener, subcategories);
            }

        });
    }

    /**
     * Load the makes based on equipment type, subcategory etc
     *
     * @param equipmentType The equipment type selected
     * @param subcategory   The equipment type subcategory selected
     * @param listener      The listener
     */
    public static void loadMakes(EquipmentType equipmentType, Subcategory subcategory, final MGBusinessBackendListenerI<List<Make>> listener) {
        // Equipment type and subcategory are optional and are sent as null ids when missing.
        VehicleMakeParam data = new VehicleMakeParam(ConfigManager.market.getIsoCode(),
                equipmentType != null ? equipmentType.getId() : null,
                subcategory != null ? subcategory.getId() : null);

        VehicleSearchBusiness.requestMakes(data, listener);
    }

    /**
     * Request the makes based on equipment type, subcategory etc
     *
     * @param data     The param
     * @param listener The listener
     */
    private static void requestMakes(final VehicleMakeParam data, final MGBusinessBackendListenerI<List<Make>> listener) {
        final VehicleMakeWebService service = new VehicleMakeWebService();

        service.execute(data, new MGServiceSyncListener<VehicleEquipmentDataWrapper>(listener) {
            // Starts empty for each request because a new listener is created per call.
            List<Make> makes = new ArrayList<>();

            @Override
            public void onSuccessUi(VehicleEquipmentDataWrapper object) {
                for (VehicleEquipmentData equipmentData : object.getData()) {
                    makes.add(toMake(data, equipmentData));
                }

                MGListenerUtil.callOnServerSuccessIfActive(listener, makes);
            }

        });
    }

    /**
     * Load the models given equipment type, subcategory, make etc.
     *
     * @param equipmentType The equipment type
     * @param subcategory   The equipment type subcategory
     * @param make          The make
     * @param listener      The listener
     */
    public static void loadModels(final EquipmentType equipmentType, final Subcategory subcategory, final Make make, final MGBusinessBackendListenerI<List<Vehicle>> listener) {
        // equipmentType and make are required (dereferenced). Only subcategory may be null.
        VehicleModelParam data = new VehicleModelParam(ConfigManager.market.getIsoCode(),
                equipmentType.getId(),
                (subcategory != null ? subcategory.getId() : null),
                make.getId());

        VehicleSearchBusiness.requestModels(data, listener);
    }

    /**
     * Request models
     *
     * @param data     The param to be passed to select the models.
     * @param listener The listener from the parent class
     */
    private static void requestModels(VehicleModelParam data, final MGBusinessBackendListenerI<List<Vehicle>> listener) {
        final VehicleModelWebService service = new VehicleModelWebService();

        service.execute(data, new MGServiceSyncListener<VehicleWrapper>(listener) {
            @Override
            public void onSuccessUi(VehicleWrapper object) {
                // The data is passed on unchanged, even when it is empty or null, unlike the
                // registration search.
                MGListenerUtil.callOnServerSuccessIfActive(listener, object.getData());
            }
        });
    }

    /**
     * Load vehicle by VRN (vehicle registration number)
     *
     * @param vrn      The vehicle registration number entered by the user.
     * @param listener the listener managing operation response
     */
    public static void loadVehiclesByRegistration(String vrn, final MGBusinessBackendListenerI<List<Vehicle>> listener) {
        // The local config must define a VRN search; its type is sent with the plate number.
        VehicleRegistrationNumberParam param = new VehicleRegistrationNumberParam(ConfigManager.market.getIsoCode(), vrn, ConfigManager.getLocalConfig().getVrnSearch().getType());

        final VehicleRegistrationNumberWebService service = new VehicleRegistrationNumberWebService();

        service.execute(param, new MGServiceSyncListener<VehicleWrapper>(listener) {
            @Override
            public void onSuccessUi(VehicleWrapper object) {
                // A null or empty result is reported as a failure with a null failure object, so
                // listeners must accept null there.
                if (object.getData() == null || object.getData().isEmpty()) {
                    MGListenerUtil.callOnFailureIfActive(listener, null);
                } else {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, object.getData());
                }
            }
        });
    }

    /**
     * Construct an equipment type from the response object.
     *
     * @param vehicleDataObject Json response object.
     * @return The equipment type
     */
    private static EquipmentType toEquipmentType(VehicleEquipmentData vehicleDataObject) {
        return new EquipmentType(vehicleDataObject.getId(), vehicleDataObject.getName());
    }

    /**
     * Construct a subcategory from the response object.
     *
     * @param param             The request param
     * @param vehicleDataObject Json response object.
     * @return The subcategory
     */
    private static Subcategory toSubcategory(VehicleSubcategoryParam param, VehicleEquipmentData vehicleDataObject) {
        return new Subcategory(vehicleDataObject.getId(), vehicleDataObject.getName(), param.getIdFamily());
    }

    /**
     * Construct a make from the response object.
     *
     * @param param             The request param
     * @param vehicleDataObject Json response object.
     * @return The make
     */
    private static Make toMake(VehicleMakeParam param, VehicleEquipmentData vehicleDataObject) {
        // The family and subcategory ids come from the request and can be null when loadMakes had
        // no selection.
        return new Make(vehicleDataObject.getId(), param.getIdFamily(), param.getIdSubcategory(), vehicleDataObject.getName());
    }

    /**
     * Works synchronously with no backend call. The same list goes to both the database and the
     * server callback, so listeners that wait for either one still get it.
     */
    public static void loadYears(final MGBusinessAllListenerI<List<String>> listener) {
        MGListenerUtil.callOnStartIfActive(listener);

        // load current year back to 1900
        List<String> yearList = new ArrayList<>();
        // Newest first and inclusive of 1900. For a current year Y the list holds Y - 1899
        // entries.
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 1900; i--) {
            yearList.add(String.valueOf(i));
        }

        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, yearList);
        MGListenerUtil.callOnServerSuccessIfActive(listener, yearList);
        MGListenerUtil.callOnFinishIfActive(listener);
    }

    /**
     * Synchronous; the names follow the order of the fuels in the local config and go to both
     * success callbacks.
     */
    public static void loadFuelTypes(final MGBusinessAllListenerI<List<String>> listener) {
        MGListenerUtil.callOnStartIfActive(listener);

        List<String> fuelTypes = new ArrayList<>();
        for (Fuel fuel : ConfigManager.getLocalConfig().getFuels()) {
            fuelTypes.add(fuel.getName());
        }

        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, fuelTypes);
        MGListenerUtil.callOnServerSuccessIfActive(listener, fuelTypes);
        MGListenerUtil.callOnFinishIfActive(listener);
    }

}
