/*
 * Fills a list with equipment type names, one row per item. setEquipmentTypes replaces the content
 * and refreshes the list. getView inflates or reuses a row, shows the item's name and tags the row
 * with the item itself.
 */
package com.telnono.lubesphoenix.ui.migarage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class EquipmentTypeAdapter extends ArrayAdapter<EquipmentType> {
    private static int layoutId = R.layout.layout_migarage_add_vehicle_equipment_type_item;

    private Activity activity;
    private List<EquipmentType> items = new ArrayList<>();

    public EquipmentTypeAdapter(Activity activity) {
        // The base adapter gets the application context, but rows are inflated with the activity's
        // inflater, so they take the activity's theme.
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

        MGTextView equipmentTypeTitle = (MGTextView) view.findViewById(R.id.equipment_type_title);

        // Reads from the local list, not from the base adapter's copy. setEquipmentTypes keeps the
        // two the same size, which getCount relies on.
        EquipmentType type = items.get(position);

        equipmentTypeTitle.setText(type.getName());
        // The tag lets a click handler get the EquipmentType back from the clicked row.
        view.setTag(type);

        return view;
    }

    public void setEquipmentTypes(List<EquipmentType> items) {
        // Keeps the caller's list itself, so later changes the caller makes are seen by getView
        // but not by getCount until this method is called again.
        this.items = items;

        clear();
        addAll(items);
        notifyDataSetChanged();
    }
}
