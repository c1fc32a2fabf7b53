package com.telnono.lubesphoenix.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.share.ShareChooser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads, names and opens the PDF files of the lubricant recommendations (product data sheets
 * and the recommendation summary). The files are kept in the app's cache folder; a viewer reads
 * them through the file provider.
 */
public class PdfFileUtil {

    /**
     * Sub folder of the cache folder that holds the PDF files.
     */
    private static final String PDF_FOLDER = "pdf";

    private static final String PDF_EXTENSION = ".pdf";

    private static final String PDF_MIME_TYPE = "application/pdf";

    /**
     * The same timeout as the other requests of the app.
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * Downloads the file at the URL into the path, off the main thread. The listener gets the file
     * on success, or the failure, and then onFinish. A partly downloaded file is removed, so the
     * path only ever holds a complete file.
     *
     * @param activity The calling activity.
     * @param url      The URL of the PDF.
     * @param path     Where to store it.
     * @param listener Gets the stored file.
     */
    public static void downloadFile(final Activity activity, final String url, final String path, final MGBusinessBackendListenerI<File> listener) {
        new AsyncTask<Void, Void, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                File file = new File(path);
                File partFile = new File(path + ".part");
                HttpURLConnection connection = null;
                try {
                    file.getParentFile().mkdirs();
                    connection = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(url)).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        MGFailure failure = new MGFailure();
                        failure.setType(MGFailureType.HTTP_ERROR);
                        failure.setHttpStatus(status);
                        failure.setResponse("PDF download failed: " + url);
                        return failure;
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(partFile);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (!partFile.renameTo(file)) {
                        throw new IOException("Cannot store " + path);
                    }
                    return file;
                } catch (IOException e) {
                    partFile.delete();
                    MGFailure failure = new MGFailure();
                    failure.setType(MGFailureType.OTHER_ERROR);
                    failure.setThrowable(e);
                    failure.setResponse("PDF download failed: " + url);
                    return failure;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof File) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, (File) result);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, (MGFailure) result);
                }
                MGListenerUtil.callOnFinishIfActive(listener);
            }
        }.execute();
    }

    /**
     * The path a PDF from the URL is stored under. The same URL always gives the same path, so a
     * file downloaded once is found again.
     *
     * @param activity The calling activity.
     * @param url      The URL of the PDF.
     * @return The path in the PDF cache folder.
     */
    public static String buildPdfPathFromUrl(Activity activity, String url) {
        return new File(getPdfFolder(activity), Integer.toHexString(url.hashCode()) + PDF_EXTENSION).getPath();
    }

    /**
     * The path of a PDF named after its kind and subject, e.g. "Summary" and "Golf 1.4" give
     * "Summary_Golf_1.4.pdf". The name is what the user sees when the file is shared.
     *
     * @param activity The calling activity.
     * @param prefix   The kind of document.
     * @param name     The subject of the document.
     * @return The path in the PDF cache folder.
     */
    public static String buildPdfPath(Activity activity, String prefix, String name) {
        String fileName = (prefix + "_" + name).replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(getPdfFolder(activity), fileName + PDF_EXTENSION).getPath();
    }

    /**
     * Shows the PDF in an app that can display it. Without such an app the user is told so.
     *
     * @param activity The calling activity.
     * @param file     The PDF.
     */
    public static void openPdf(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer gets a content URI and the right to read it, as it may not read the file.
        intent.setDataAndType(ShareChooser.pdfUri(activity, file), PDF_MIME_TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The external cache folder when there is one, otherwise the internal one.
     */
    private static File getPdfFolder(Activity activity) {
        File cacheDir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(cacheDir, PDF_FOLDER);
    }
}
