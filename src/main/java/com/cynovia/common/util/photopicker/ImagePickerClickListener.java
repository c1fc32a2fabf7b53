/*
 * Click listener that shows a two-item dialog and starts either the camera or the gallery for a
 * result, using the host Activity if one was given and otherwise the Fragment. Request code 0
 * means camera and 1 means gallery, the same codes ImageFileUtil.handleActivityResult branches on.
 * For the camera, it first creates a timestamped file in the public Pictures album and stores its
 * path in SharedPreferences, because handleActivityResult reads the path from there rather than
 * from the returned intent.
 */
package com.cynovia.common.util.photopicker;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.telnono.mgcommon.util.MGLog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * OnClickListener used by the ImageFileUtil.createPickerListener methods
 */
public class ImagePickerClickListener implements View.OnClickListener {

    /**
     * Which of fragment or activity is set depends on the constructor used; activity == null
     * selects the fragment path throughout.
     */
    private Fragment fragment;
    private Activity activity;
    private FragmentManager fragmentManager;

    private String titleLabel, cameraLabel, galleryLabel;

    public ImagePickerClickListener(Activity activity, String dialogTitle, String dialogCameraLabel, String dialogGalleryLabel) {
        this.activity = activity;
        // The manager from the host is used to show the picker dialog in onClick.
        fragmentManager = activity.getFragmentManager();

        this.cameraLabel = dialogCameraLabel;
        this.titleLabel = dialogTitle;
        this.galleryLabel = dialogGalleryLabel;
    }

    public ImagePickerClickListener(Fragment fragment, String dialogTitle, String dialogCameraLabel, String dialogGalleryLabel) {
        this.fragment = fragment;
        fragmentManager = fragment.getFragmentManager();

        this.cameraLabel = dialogCameraLabel;
        this.titleLabel = dialogTitle;
        this.galleryLabel = dialogGalleryLabel;
    }

    /**
     * Shows the dialog to choose between the camera and the gallery.
     */
    @Override
    public void onClick(View v) {
        // A new dialog is built on each click; its labels travel in the fragment arguments.
        PickerDialogFragment changePhotoDialog = new PickerDialogFragment(titleLabel, cameraLabel, galleryLabel);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the item index: the dialog lists the camera label first and the gallery
                // label second.
                if(which == 0){ //Camera
                    openCamera();
                }
                else if(which == 1){ //Gallery
                    openGallery();
                }
            }
        };

        changePhotoDialog.setItemClickListener(listener);
        changePhotoDialog.show(fragmentManager, "Picker");
    }

    /**
     * Triggers a camera intent to take a photo to file.
     */
    protected void openCamera(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The file is created before launching so the camera app can write into it through
            // EXTRA_OUTPUT.
            File photoFile = createPhotoFile(activity == null ? fragment.getActivity() : activity);
            MGLog.d("Tomas", "Critical point setting the image");
            ImageFileUtil.saveImagePath(activity == null ? fragment.getActivity() : activity, photoFile.getAbsolutePath());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(activity != null) {
            // Request code 0 is what handleActivityResult treats as a camera result.
            activity.startActivityForResult(takePictureIntent, 0);
        } else {
            fragment.startActivityForResult(takePictureIntent, 0);
        }
    }

    /**
     * Trigger the Gallery app intent to pick an image
     */
    protected void openGallery(){
        final Intent cameraIntent = new Intent(Intent.ACTION_PICK);
        cameraIntent.setType("image/*");
        if(activity != null) {
            activity.startActivityForResult(cameraIntent, 1);
        } else {
            fragment.startActivityForResult(cameraIntent, 1);
        }
    }

    /**
     * Creates the file to store the image taken with the camera and also saves it in SharedPreferences.
     * @return The created file for the image to be saved.
     */
    private static File createPhotoFile(Activity activity) throws IOException {
        File photoF = createImageFile();
        ImageFileUtil.saveImagePath(activity, photoF.getAbsolutePath());
        return photoF;
    }

    /**
     * Create a File for saving an image
     */
    private static  File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The stamp uses the default locale; createTempFile creates the file and appends a
        // generated number and .jpg.
        String imageFileName = "IMG_" + timeStamp + "_";
        File albumF = getAlbumDirectory();
        File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
        return imageF;
    }

    private static File getAlbumDirectory() {
        // Stays null when external storage is not mounted, and createTempFile then uses the system
        // temp directory.
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            storageDir = getAlbumFile(getAlbumName());

            if (storageDir != null) {
                // mkdirs also returns false for an existing folder, so only a folder that still
                // does not exist counts as a failure.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()){
                        MGLog.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }

        }

        return storageDir;
    }

    private static String getAlbumName() {
        return "miGarage";
    }

    private static File getAlbumFile(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }

}
