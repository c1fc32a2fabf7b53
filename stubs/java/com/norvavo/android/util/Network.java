/*
 * Stand-in for the norvavo bug-report SDK's networking: the API calls (JSON posted to
 * <server URL>/<target>, e.g. https://sdk.norvavo.com/device/identify) and the attachment uploads
 * (each file PUT to the URL the server gave for it). Every URL goes through
 * MGRequestHandler.hostUrl, so runs with the stand-in server reach it instead of the named host.
 * Requests carry the applied API key ("X-Api-Key") and, when given, the tester's identity key and
 * secret ("X-Identity-Key", "X-Auid").
 */
package com.norvavo.android.util;

import android.text.TextUtils;

import com.norvavo.android.config.key.ApplicationKey;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.NetworkInterface;
import com.norvavo.android.session.Attachment;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * HTTP of the SDK.
 */
public class Network implements NetworkInterface {

    private static final String TAG = Network.class.getSimpleName();
    private static final int TIMEOUT_MILLIS = 30000;

    @Override
    public JSONObject sendRequest(String target, String body, String identityKey, String auid) throws IOException {
        ApplicationKey key = ApplicationKey.getApplied();
        if (key == null) {
            throw new IOException("No application key applied");
        }
        String base = key.getServerURL();
        String url = MGRequestHandler.hostUrl(base.endsWith("/") ? base + target : base + "/" + target);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Api-Key", key.getKey());
            if (identityKey != null) {
                connection.setRequestProperty("X-Identity-Key", identityKey);
            }
            if (auid != null) {
                connection.setRequestProperty("X-Auid", auid);
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + target);
            }
            InputStream in = connection.getInputStream();
            String answer;
            try {
                answer = new String(Files.readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
            try {
                return TextUtils.isEmpty(answer) ? new JSONObject() : new JSONObject(answer);
            } catch (JSONException e) {
                throw new IOException("Answer of " + target + " is not JSON", e);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Uploads the i-th attachment to the i-th URL.
     *
     * @return true when every attachment had a URL and every upload was accepted.
     */
    public static boolean uploadFiles(JSONArray urls, List<Attachment> attachments) {
        if (urls == null || urls.length() < attachments.size()) {
            LibLog.e(TAG, "Fewer upload URLs than attachments");
            return false;
        }
        for (int i = 0; i < attachments.size(); i++) {
            String url = urls.optString(i, null);
            if (url == null || !upload(url, attachments.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean upload(String url, Attachment attachment) {
        try {
            byte[] bytes = Files.readBytes(attachment.getFile());
            HttpURLConnection connection = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(url)).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        attachment.getFile().getName().endsWith(".png") ? "image/png" : "application/octet-stream");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    LibLog.e(TAG, "Upload of " + attachment + " refused: HTTP " + code);
                    return false;
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LibLog.e(TAG, "Upload of " + attachment + " failed: " + e.getMessage());
            return false;
        }
    }
}
