package com.cynovia.common.util.photopicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telnono.mgcommon.customview.MGDialogFragment;

/**
 * Alert dialog used to ask the user if he wants to pick a photo from the gallery or from the camera
 */
public class PickerDialogFragment extends MGDialogFragment {

    private DialogInterface.OnClickListener itemClickListener;

    /**
     * For the system, which recreates the dialog with its arguments; the item listener is not kept.
     */
    public PickerDialogFragment() {
    }

    public PickerDialogFragment(String dialogTitle, String dialogCameraLabel, String dialogGalleryLabel){
        super();
        Bundle arguments = new Bundle();
        arguments.putStringArray("labels", new String[]{dialogTitle, dialogCameraLabel, dialogGalleryLabel});
        setArguments(arguments);
    }

    public void setItemClickListener(DialogInterface.OnClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] labels = getArguments().getStringArray("labels");
        // This order fixes the indexes passed to the listener: 0 for camera, 1 for gallery.
        CharSequence[] opsChars = { labels[1] , labels[2] };
        // setItems dismisses the dialog after a tap, before the listener runs.
        builder.setTitle(labels[0]).setItems(opsChars, itemClickListener);
        return builder.create();

    }
}
