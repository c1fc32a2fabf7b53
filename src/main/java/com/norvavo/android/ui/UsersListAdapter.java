/*
 * Adapter that fills a list with user rows. It reuses a recycled row when given one, otherwise
 * inflates the user layout, then binds the item at that position.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norvavo.android.R;
import com.norvavo.android.common.User;

import java.util.List;

public class UsersListAdapter extends ArrayAdapter<User> {

    public UsersListAdapter(Context context, List<User> objects) {
        super(context, R.layout.applause_user, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserListAdapterRow row;
        if (convertView == null) {
            // The cast assumes the layout's root is a UserListAdapterRow; attachToRoot is false so
            // the list itself adds the row.
            row = (UserListAdapterRow) LayoutInflater.from(getContext()).inflate(R.layout.applause_user, parent, false);
        } else {
            row = (UserListAdapterRow) convertView;
        }

        User user = getItem(position);
        row.setUser(user);

        return row;

    }
}
