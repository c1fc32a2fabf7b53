/*
 * List row that shows a user's name and avatar, with the avatar fetched asynchronously by the
 * injected image loader. Rows are inflated from XML, and onFinishInflate fills in the child views,
 * so setUser works only after inflation. A row can be reused for another user.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.User;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.ui.util.AsyncImageLoader;

import ext.com.google.inject.Inject;

public class UserListAdapterRow extends LinearLayout implements AsyncImageLoader.Callback {

    User user;
    @Inject
    AsyncImageLoader imageLoader;
    ImageView avatar;
    TextView userName;

    public UserListAdapterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppInjector.injectMembers(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.avatar = (ImageView) this.findViewById(R.id.applause_user_avatar);
        this.userName = (TextView) this.findViewById(R.id.applause_user_name);
    }

    public void setUser(User user) {
        this.user = user;
        this.userName.setText(user.getName());
        // The placeholder is set first so a reused row never shows the previous user's picture
        // while the new one loads.
        this.avatar.setImageResource(R.drawable.applause_avatar);
        if (user.getAvatarUrl() != null && imageLoader != null) {
            imageLoader.loadImage(user.getAvatarUrl(), this);
        }
    }

    @Override
    public void onImageLoaded(Bitmap image, String url) {
        // Ignores images for a URL other than the current user's, such as a late load started
        // before the row was given a new user. A null image keeps the placeholder.
        if (image != null && url.equals(user.getAvatarUrl())) {
            LibLog.i("LOADER", "Avatar loaded from URL: " + user.getAvatarUrl());
            this.avatar.setImageBitmap(image);
        }
    }
}
