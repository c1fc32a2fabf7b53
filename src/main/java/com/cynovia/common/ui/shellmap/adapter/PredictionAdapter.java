/*
 * Backs a ListView of autocomplete Prediction results, each row showing the place text and, for
 * some predictions, the city. The list reference is set at construction or through setPredictions.
 * getView recycles rows through a PredictionViewHolder kept in the row tag and rebinds every field
 * for the current position.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.service.google.autocomplete.Prediction;

import java.util.List;

/**
 * Adapter of Predictions Listview.
 *
 */
public class PredictionAdapter extends BaseAdapter {

    private List<Prediction> predictions;
    private LayoutInflater inflater;

    public PredictionAdapter(List<Prediction> list, Activity context) {
        predictions = list;
        inflater = context.getLayoutInflater();
    }

    public void setPredictions(List<Prediction> list) {
        // Only the reference is replaced here; the list redraws once the caller calls
        // notifyDataSetChanged.
        this.predictions = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since a null passed to the constructor or to setPredictions
        // makes this call throw.
        return predictions.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrediction(position);
    }

    public Prediction getPrediction(int position) {
        return predictions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PredictionViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.LayoutIds.row_search, null);
            holder = new PredictionViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (PredictionViewHolder) convertView.getTag();
        }

        holder.bind(getPrediction(position));

        return convertView;
    }

    /** Holder for a prediction row */
    public class PredictionViewHolder {
        public final MGTextView descriptionView,placeView;

        public PredictionViewHolder(View view) {
            descriptionView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.description_station_search);
            placeView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.place_station_search);
        }
        public void bind(Prediction prediction) {
            descriptionView.setText(prediction.getPredictionPlace());
            placeView.setText(prediction.getPredictionCity());
            // Visibility is set on every bind, not only hidden, so a recycled row that hid the
            // city line shows it again when the next prediction's isChinaLocation is true; GONE
            // also removes the space the line would take.
            placeView.setVisibility(prediction.isChinaLocation()?View.VISIBLE:View.GONE);
        }
    }

}
