/*
 * Shows model years as plain text rows. setYears replaces the data and refreshes the list. getView
 * inflates or reuses a row, writes the year string into it and tags the row with that string.
 */
package com.telnono.lubesphoenix.ui.migarage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class ModelYearAdapter extends ArrayAdapter<String>  {
    private static int layoutId = R.layout.layout_missing_model_year_item;

    private Activity activity;
    private List<String> items = new ArrayList<>();

    public ModelYearAdapter(Activity activity) {
        super(activity.getApplicationContext(), layoutId);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(layoutId, parent, false);
        }

        MGTextView yearName = (MGTextView) view.findViewById(R.id.year_text);

        // Reads from the local list. setYears also loads the same items into the base adapter, so
        // getCount matches this list's size.
        String year = items.get(position);

        yearName.setText(year);
        // The tag lets a click handler read the chosen year straight from the row.
        view.setTag(year);

        return view;
    }

    public void setYears(List<String> items) {
        // Keeps the caller's list reference. clear and addAll copy it into the base adapter, then
        // notifyDataSetChanged redraws.
        this.items = items;

        clear();
        addAll(items);
        notifyDataSetChanged();
    }
}
