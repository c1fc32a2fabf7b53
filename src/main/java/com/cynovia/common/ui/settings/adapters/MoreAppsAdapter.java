/*
 * Fills a flat list with one row per ShellApp, showing its name, a list image and an icon. Images
 * load from their URL values when those are longer than two characters, and otherwise fall back to
 * a placeholder or an empty icon. A public hideIcons flag, read each time a row is bound, can hide
 * the icon view. Rows reuse recycled views through an AppHolder kept in each view's tag.
 */
package com.cynovia.common.ui.settings.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.global.ShellApp;

import java.util.List;

public class MoreAppsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShellApp> apps;
    /**
     * When set, the icon view is made GONE as rows are bound. No code here ever makes it visible
     * again.
     */
    public boolean hideIcons = false;

    public MoreAppsAdapter(List<ShellApp> items, Activity activity) {
        apps = items;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    public ShellApp getApp(int position) {
        return apps.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so IDs cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.LayoutIds.row_moreapps, null);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoreAppsAdapter.AppHolder) convertView.getTag();
        }
        if (hideIcons) {
            holder.icon.setVisibility(View.GONE);
        }
        holder.bind(getApp(position));
        return convertView;
    }

    /**
     * Looks up the row's views once at construction, so bind only has to set content.
     */
    public class AppHolder {
        public MGTextView title;
        public PhoenixImageView image;
        public PhoenixImageView icon;
        public FrameLayout imageContainer;

        public AppHolder(View convertView) {
            title = (MGTextView) convertView.findViewById(ResourceIds.AppResourceIds.row_moreapps_title);
            image = (PhoenixImageView) convertView.findViewById(ResourceIds.AppResourceIds.row_moreapps_image);
            icon = (PhoenixImageView) convertView.findViewById(ResourceIds.AppResourceIds.row_moreapps_icon);
            imageContainer = (FrameLayout) convertView.findViewById(ResourceIds.AppResourceIds.row_moreapps_image_container);
        }

        public void bind(ShellApp item) {
            title.setText(item.getName());
            // A null value, or one of two characters or fewer such as "ab", shows the placeholder.
            // Otherwise the placeholder is set as both the error and default image before the URL
            // load starts.
            if (item.getlistImage() != null && item.getlistImage().length() > 2) {
                image.setErrorImageResIdAndDefault(ResourceIds.DrawableIds.placeholder, ResourceIds.DrawableIds.placeholder);
                image.setImageUrl(item.getlistImage());
            } else
                image.setImageResource(ResourceIds.DrawableIds.placeholder);

            // The icon is only loaded when its value is longer than two characters. Otherwise the
            // view is cleared.
            if (item.getListIcon().length() > 2) {
                icon.setImageUrl(item.getListIcon());
            } else {
                // Clearing the drawable keeps a recycled row from still showing the previous app's
                // icon.
                icon.setImageDrawable(null);
            }
        }
    }
}
