package com.cynovia.common.util.photopicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telnono.mgcommon.customview.MGDialogFragment;

/**
 * Alert dialog used to ask the user if he wants to pick a photo from the gallery or from the camera
 */
class PickerDialogFragment extends MGDialogFragment {

    private String cameraLabel, galleryLabel, titleText;
    private DialogInterface.OnClickListener itemClickListener;

    public PickerDialogFragment(String dialogTitle, String dialogCameraLabel, String dialogGalleryLabel){
        super();
        cameraLabel = dialogCameraLabel;
        titleText = dialogTitle;
        galleryLabel = dialogGalleryLabel;
    }

    public void setItemClickListener(DialogInterface.OnClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // This order fixes the indexes passed to the listener: 0 for camera, 1 for gallery.
        CharSequence[] opsChars = { cameraLabel , galleryLabel };
        // setItems dismisses the dialog after a tap, before the listener runs.
        builder.setTitle(titleText).setItems(opsChars, itemClickListener);
        return builder.create();

    }
}
