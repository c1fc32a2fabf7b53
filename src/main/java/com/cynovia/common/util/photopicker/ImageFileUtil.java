/*
 * Turns the result of a camera or gallery pick into a local JPEG file URI that has been downscaled
 * and rotated upright. The image path moves between calls through one SharedPreferences entry. The
 * camera flow stores its target file path before launching, and handleActivityResult reads it
 * back; the gallery flow copies the picked content into a new album file and stores that file's
 * path the same way. fixImageOrientation reads the EXIF orientation, then rotateImage works on a
 * temporary copy, decodes the stored path at reduced size, rotates it, and copies the result back
 * over the original file.
 */
package com.cynovia.common.util.photopicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.util.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class to generate options to let the user pick an image, and process the results
 */
public class ImageFileUtil {

    /**
     * Bounds passed to BitmapUtils.decodeScaledBitmap before rotating. Every processed image is
     * recompressed within them.
     */
    private static int maxWidth = 1024;
    private static int maxHeight = 768;

    /**
     * Retrieves the saved image path.
     * @return path of the image or null if there's no image saved
     */
    public static String getSavedImagePath(Activity activity){
        // Both reads use the private preferences file IMAGESP and key IMAGE, the same pair
        // saveImagePath writes; the value is an absolute file path, a content URI string, or null.
        SharedPreferences settings = activity.getSharedPreferences("IMAGESP",Context.MODE_PRIVATE);
        MGLog.d("Tomas","GET "+ settings.getString("IMAGE", null));
        return settings.getString("IMAGE", null);
    }

    /**
     * Sets the image path chosen to do the photo
     *
     * @param mCurrentPhotoPath The current image path
     */
    public static void saveImagePath(Context context, String mCurrentPhotoPath) {
        MGLog.d("Tomas","SET "+ mCurrentPhotoPath);
        SharedPreferences settings = context.getSharedPreferences("IMAGESP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Storing null clears the entry, which handleActivityResult does after a camera result so
        // the next call finds no path.
        editor.putString("IMAGE", mCurrentPhotoPath);
        // commit writes to disk before returning, so the path is already persisted when the camera
        // or gallery app comes to the front.
        editor.commit();
    }

    /**
     * Generates a View.OnClickListener to be called when the user wants to choose or take a photo.
     */
    public static View.OnClickListener createPickerListener(Activity activity, String dialogTitle, String dialogCameraLabel, String dialogGalleryLabel) {
        return new ImagePickerClickListener(activity, dialogTitle, dialogCameraLabel, dialogGalleryLabel);
    }

    public static View.OnClickListener createPickerListener(Fragment fragment, String dialogTitle, String dialogCameraLabel, String dialogGalleryLabel) {
        return new ImagePickerClickListener(fragment, dialogTitle, dialogCameraLabel, dialogGalleryLabel);
    }

    /**
     * Handles activity result from the Camera or Gallery activity intents
     * @param resultCode request code of the camera (0) or gallery (1) intent
     * @param data new result data
     * @return uri string of the resulting image file, or null
     */
    public static String handleActivityResult(Activity activity, int resultCode, Intent data){
        // Stays null when the code matches neither branch, when no camera path was stored, or when
        // the gallery copy failed or left no file.
        String path = null;
        if(resultCode == 0) { //Camera
            MGLog.d("Tomas", "Critical point getting the image");
            // The path was stored by the listener before the camera started; if it is missing
            // there is nothing to process and null is returned.
            if (getSavedImagePath(activity) != null) {
                File f = new File(getSavedImagePath(activity));
                // The rotated result overwrites this same file, so f still points at the final
                // image.
                fixImageOrientation(activity, f);
                saveImagePath(activity, null);
                path = Uri.fromFile(f).toString();
            }
        }
        else if(resultCode == 1) { //Gallery

            // getData gives the content URI of the picked image.
            Uri selectedImage = data.getData();
            File f = null;

            try {
                // This URI string is replaced by createAndSaveImageFile on the next line, so the
                // later decode in scaleAndSaveBitmap reads the local copy's path, not the URI.
                saveImagePath(activity, selectedImage.toString());
                f = createAndSaveImageFile(activity);
                // A failed copy deletes the destination, so the exists check skips orientation
                // fixing and null is returned.
                copyUriToFile(activity, selectedImage, f);
                if (f.exists()) {
                    fixImageOrientation(activity, f);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // f stays null if creating the file threw.
            if (f != null && f.exists()) {
                path  = Uri.fromFile(f).toString();
            }
        }

        return path;

    }

    /**
     * Copies the content behind the given uri into the destination file.
     */
    static void copyUriToFile(Activity activity, Uri sourceuri, File destinationFile){
        InputStream is = null;
        OutputStream os = null;
        try {
            is = activity.getContentResolver().openInputStream(sourceuri);
            os = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[1024];
            int length;
            // Streams in 1 KB chunks; read returns -1 at the end of the stream.
            while ((length = is.read(buffer)) != -1) {

                os.write(buffer, 0, length);
            }
            if (os != null) {
                os.close();
            }

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            // The partial file is removed so callers can detect the failure with exists().
            destinationFile.delete();
        }
        catch (IOException e) {
            e.printStackTrace();
            destinationFile.delete();
        }
        finally {
            // Close errors are ignored; closing os again after the explicit close has no further
            // effect.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Creates the file to store the image and also saves it in SharedPreferences.
     * @return The created file for the image to be saved.
     */
    private static File createAndSaveImageFile(Activity activity) throws IOException {
        File photoF = createImageFile();
        // The new file's absolute path replaces whatever was stored, and rotateImage later decodes
        // from that stored path.
        saveImagePath(activity, photoF.getAbsolutePath());
        return photoF;
    }

    /**
     * Create a new File for saving an image
     */
    private static  File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The name is IMG_ plus a yyyyMMdd_HHmmss stamp plus an underscore; createTempFile creates
        // the empty file and appends a generated number and .jpg, so two picks in the same second
        // still get distinct files.
        String imageFileName = "IMG_" + timeStamp + "_";
        File albumF = getAlbumDirectory();
        // If albumF is null, createTempFile falls back to the system temp directory.
        File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
        return imageF;
    }

    private static File getAlbumDirectory() {
        File storageDir = null;

        // The public Pictures album is used only when external storage is mounted; otherwise null
        // is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            storageDir = getAlbumFile(getAlbumName());

            if (storageDir != null) {
                // mkdirs also returns false when the folder already exists, so the exists check
                // separates that case from a real failure.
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

    /**
     * Rotates the image according to its EXIF orientation.
     * @param file File to fix the orientation
     */
    private static File fixImageOrientation(Activity activity, File file){

        File dstFile = file;
        String srcImagePath = file.getAbsolutePath();

        ExifInterface ei;
        try {
            ei = new ExifInterface(srcImagePath);

            // Orientations not listed below, including the mirrored ones, fall to 0 degrees, and
            // the image is still rewritten at reduced size.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int orientationDegree = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientationDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientationDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientationDegree = 270;
                    break;
                default:
                    break;
            }

            // An IOException from reading the EXIF data skips rotation, and the original file is
            // returned unchanged.
            dstFile = rotateImage(activity, file, orientationDegree);
        } catch (IOException e) {
        }

        return dstFile;
    }

    private static File rotateImage(Activity activity, File src, int degree) {

        String srcImageFileName = src.getAbsolutePath();
        // returnFile has the same path as src; on success its contents are replaced in place.
        File returnFile = new File(srcImageFileName);
        String tempImageFileName = "temp.jpg";
        File file;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The working copy has the fixed name temp.jpg in app-specific storage and is deleted
            // once the output stream has been opened.
            file = new File(activity.getExternalFilesDir(null), tempImageFileName);
        } else {
            file = new File(activity.getFilesDir(), tempImageFileName);
        }

        FileOutputStream fOut = null;
        boolean isSdPresent = true;

        try {

            // This copy into the temp file is overwritten by scaleAndSaveBitmap, which decodes
            // from the stored preference path rather than from the temp file.
            copyFile(returnFile, file);
            Bitmap bmp = scaleAndSaveBitmap(activity, file, maxWidth, maxHeight);
            // create a matrix object
            Matrix matrix = new Matrix();
            // Example: ROTATE_90 gives 90 here, and a bitmap w wide and h tall comes out h wide
            // and w tall.
            matrix.postRotate(degree);

            // create a new bitmap from the original using the matrix to transform the result
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

            fOut = new FileOutputStream(file.getAbsolutePath());
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            bmp.recycle(); // dont forget to recycle the bitmap

        } catch (FileNotFoundException e) {
            // Any failure, not only a missing card, clears the flag so the temp file is not copied
            // back.
            isSdPresent = false;
        } catch (IOException e) {
            isSdPresent = false;
        } catch (Exception e) {
            isSdPresent = false;
        } finally {
            // Copy-back and temp deletion happen only after the output stream was opened; the temp
            // file is deleted even when the flag is false.
            if (fOut != null) {
                try {
                    fOut.close();
                    if (isSdPresent) {
                        copyFile(file, returnFile);
                    }
                    file.delete();
                } catch (IOException e) {
                }
            }
        }

        return returnFile;
    }

    /**
     * Copies bytes verbatim; the nested finally blocks close the output and then the input even if
     * writing fails, and exceptions propagate to the caller.
     */
    private static void copyFile(File src, File dst) throws IOException
    {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static Bitmap scaleAndSaveBitmap(Activity activity, File file, int maxWidth, int maxHeight) {
        // Decodes the image at the path stored in SharedPreferences, bounded by the class-level
        // maxWidth and maxHeight, then writes it to file as JPEG at quality 100.
        Bitmap myBitmap = BitmapUtils.decodeScaledBitmap(getSavedImagePath(activity), ImageFileUtil.maxWidth, ImageFileUtil.maxHeight);
        if (myBitmap == null) {
            MGLog.d("ImageFileUtil", "failed to decode image");
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception ex) {
            // A write failure is only logged, and the decoded bitmap is still returned for
            // rotation.
            MGLog.d("ImageFileUtil", "failed to write scaled image");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return myBitmap;
    }
}
