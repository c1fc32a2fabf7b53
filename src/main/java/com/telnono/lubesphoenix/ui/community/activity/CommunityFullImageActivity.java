package com.telnono.lubesphoenix.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.lubematch.R;

/**
 * Shows one image full screen from a URL. It must be launched through start(), because
 * handleCreate throws without the URL extra.
 */
public class CommunityFullImageActivity extends BaseActivity {

    /**
     * Launches this activity with an image url.
     *
     * @param context
     *         The context from which this activity will be opened.
     * @param imageUrl
     *         The URL of the image to be displayed.
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, CommunityFullImageActivity.class);
        // The key must match the one read in handleCreate.
        intent.putExtra("bunle_image", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        //Here to get the URL of the image.
        Bundle bundle = getIntent().getExtras();
        String imageUrl;
        // Missing extras or an empty URL throw IllegalArgumentException, which stops the activity
        // before any layout is set.
        if (bundle == null) {
            throw new IllegalArgumentException("You must provide a url argument. Use static method startActivity.");
        } else {
            imageUrl = bundle.getString("bunle_image");
            if (TextUtils.isEmpty((imageUrl))) {
                throw new IllegalArgumentException("You can't display an image in fullscreen if you don't provide a valid url.");
            }
        }

        setContentView(R.layout.activity_community_image_fullscreen);

        PhoenixImageView image = (PhoenixImageView) findViewById(R.id.image_fullscreen);

        // The loading animation starts before the URL is set.
        image.startLoadingAnimation();
        image.setImageUrl(imageUrl);
    }
}
