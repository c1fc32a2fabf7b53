package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the distance matrix service: {"data": {"rows": [{"elements": [...]}]}}, one row per
 * origin.
 */
public class DistanceMatrixWrapper {

    @SerializedName("data")
    private DistanceMatrix data;

    public DistanceMatrix getData() {
        return data;
    }

    /**
     * The rows of the matrix.
     */
    public static class DistanceMatrix {

        @SerializedName("rows")
        private List<DistanceMatrixRow> rows;

        public List<DistanceMatrixRow> getRows() {
            return rows;
        }
    }
}
