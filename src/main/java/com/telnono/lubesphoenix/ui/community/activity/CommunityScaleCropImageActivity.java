/*
 * Lets the user crop a picked image before commenting. start passes an image URI string, and
 * handleCreate loads it into a CropImageView, showing a toast and finishing when no bitmap can be
 * loaded. The continue button saves the cropped bitmap to the MediaStore, opens the comment screen
 * with the new URI and finishes this screen.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.BitmapUtils;
import com.cynovia.sitibv.lubematch.R;

public class CommunityScaleCropImageActivity extends BaseActionBarActivity implements View.OnClickListener{

    public static void start(Activity activity, String imageUri){
        Intent intent =  new Intent(activity.getApplicationContext(), CommunityScaleCropImageActivity.class);
        intent.putExtra("uri", imageUri);
        activity.startActivity(intent);
    }

    private CropImageView cropImageView;
    private String imageUri;

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setScreenTitle(T.communityFeed.scaleCropTitle);
        cropImageView = (CropImageView) findViewById(R.id.image_to_crop);

        PhoenixTextViewLoading cropButton = (PhoenixTextViewLoading) findViewById(R.id.continueButton);
        cropButton.setTextWhileLoading(T.communityFeed.cropButton);
        imageUri = getIntent().getStringExtra("uri");
        Bitmap bitmap = BitmapUtils.load(imageUri);
        cropImageView.setImageBitmap(bitmap);

        // finish() does not return from handleCreate, so the listener below is still attached
        // before the screen closes.
        if (bitmap==null){
            Toast.makeText(this, T.communityFeed.problemReadingImage,
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        cropButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_scale_crop_image;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.continueButton:
                Bitmap cropped = cropImageView.getCroppedImage();
                // insertImage writes the crop to the shared image store with no title or
                // description and returns its content URI string, or null if the insert fails.
                // That string is what the comment screen receives.
                String newUri = MediaStore.Images.Media.insertImage(getContentResolver(), cropped, null, null);
                CommunityCommentActivity.startWithImage(this, newUri);
                // Finishing here removes the crop screen from the back stack, so back from the
                // comment screen skips it.
                finish();
                break;
        }
    }
}
