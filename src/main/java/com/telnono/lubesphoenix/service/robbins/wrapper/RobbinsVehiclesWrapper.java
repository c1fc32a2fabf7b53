/*
 * Holds the vehicle list read from a JSON "value" key, matched by field name because no
 * SerializedName is given. GetRobbinsVehiclesWebService parses its response into this class.
 */
package com.telnono.lubesphoenix.service.robbins.wrapper;

import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;

import java.util.List;

/**
 * Robbins wrapper vehicles.
 */
public class RobbinsVehiclesWrapper {

    private List<RobbinsVehicle> value;

    public RobbinsVehiclesWrapper(){
    }

    public RobbinsVehiclesWrapper(List<RobbinsVehicle> value){
        this.value=value;
    }

    public List<RobbinsVehicle> getValue() {
        return value;
    }

}
