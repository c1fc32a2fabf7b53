package com.cynovia.common.service.baidu.prediction;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.google.autocomplete.Prediction;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the Baidu place suggestion service: {"status": 0, "message": "ok", "result": [...]}.
 */
public class BaiduPredictionWrapper {

    @SerializedName("result")
    private List<BaiduPrediction> result;

    /**
     * @return the suggested places, in the form the Google search gives them.
     */
    public List<Prediction> getResult() {
        return result == null ? new ArrayList<Prediction>() : new ArrayList<Prediction>(result);
    }
}
