package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The elements of one origin, one per destination and in the order of the destinations.
 */
public class DistanceMatrixRow {

    @SerializedName("elements")
    private List<DistanceMatrixElement> elements;

    public List<DistanceMatrixElement> getElements() {
        return elements;
    }

    public void setElements(List<DistanceMatrixElement> elements) {
        this.elements = elements;
    }
}
