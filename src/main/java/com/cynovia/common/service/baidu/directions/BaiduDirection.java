package com.cynovia.common.service.baidu.directions;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixElement;

import java.util.List;

/**
 * Answer of the Baidu route matrix: {"status": 0, "result": {"elements": [...]}}, one element per
 * destination of the single origin.
 */
public class BaiduDirection {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * The elements of the answer.
     */
    public static class Result {

        @SerializedName("elements")
        private List<DistanceMatrixElement> elements;

        public List<DistanceMatrixElement> getElements() {
            return elements;
        }
    }
}
