/*
 * Uploads stored message packets to the server in the background and removes them from storage
 * once the server accepts them. put queues a task on a single-thread executor, so packets go one
 * at a time in queue order, each with the credentials read when it was queued. For each packet,
 * sendPacket reloads the session info into the shared sessionInfo field, turns the file contents
 * into request JSON, sends it through messages and reads the reply status. An OK reply with
 * upload_urls triggers attachment uploads per message id. The packet file is discarded on OK once
 * those uploads succeed, or on BAD_SESSION.
 */
package com.norvavo.android.session.packet;

import android.text.TextUtils;
import android.util.Log;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.session.Attachment;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.Protocol;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacketUploader {
    private static final String TAG = PacketUploader.class.getSimpleName();

    Storage storage;
    /**
     * Reloaded from disk by sendPacket before each packet, so the session key and test cycle in
     * the request match the stored session. formatRequestJson dereferences it, so it must be set
     * first.
     */
    SessionInfo sessionInfo = null;

    private final AuthStorage authStorage;
    ApiInterface apiInterface;
    /**
     * A single worker thread means queued packets never upload concurrently and go out in
     * submission order.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    public PacketUploader(Storage storage) {
        this.storage = storage;
        this.authStorage = AppInjector.getInstance(AuthStorage.class);
        this.apiInterface = AppInjector.getInstance(ApiInterface.class);
    }

    class PacketSenderRunnable implements Runnable {
        String email;
        String password;
        File packet;

        PacketSenderRunnable(String email, String password, File packet) {
            this.email = email;
            this.password = password;
            this.packet = packet;
        }

        @Override
        public void run() {
            sendPacket(packet, email, password);
        }
    }

    public void put(File packet) {
        // Username and password are read now, on the caller's thread, not when the task runs.
        executorService.execute(new PacketSenderRunnable(authStorage.getUsername(), authStorage.getPassword(), packet));
    }

    private boolean sendPacket(File packetFile, String username, String password) {
        if (packetFile == null) {
            return false;
        }
        sessionInfo = storage.readSessionInfoFromDisk();
        boolean packetSent = false;
        String requestJson = buildPacketRequest(packetFile);
        if (requestJson == null) {
            LibLog.e(TAG, "Unable to build packet request for " + packetFile);
            // A packet whose content cannot become a request is deleted rather than kept.
            storage.discardPackets(packetFile);
            return false;
        }

        JSONObject jsonObject = sendPacketRequest(requestJson, username, password);
        if (jsonObject == null) {
            LibLog.e(TAG, "Error while sending packet " + packetFile + "; will try again later");
            // On a failed request the file stays in storage; this method does not queue it again.
            return false;
        }

        // The result means the packet may be discarded: true on OK with every attachment uploaded,
        // or on BAD_SESSION.
        packetSent = processPacketResponse(jsonObject, packetFile);

        if (packetSent) {
            storage.discardPackets(packetFile);
        }

        return packetSent;
    }

    private String buildPacketRequest(File packetFile) {
        // An empty or null read skips the request, and sendPacket then deletes the file.
        String packetContent = Files.readFile(packetFile, 0);
        if (!TextUtils.isEmpty(packetContent)) {
            JSONArray messagesArray = formatMessagesArray(packetContent, packetFile);
            if (messagesArray != null) {
                return formatRequestJson(messagesArray, packetFile);
            }
        }
        return null;
    }

    JSONObject sendPacketRequest(String packetRequest, String username, String password) {
        try {
            return apiInterface.messages(packetRequest, username, password);
        } catch (ApiInterface.ApiException e) {
            return null;
        }
    }

    /**
     * The content is treated as JSON values separated by commas, possibly ending in a comma.
     * Trimming, dropping that last comma and adding brackets turns it into an array. For example,
     * {"a":1},{"b":2}, becomes [{"a":1},{"b":2}] with two elements. Content shorter than two
     * characters, or text that still fails to parse, gives an empty array, so the packet is sent
     * with no messages instead of failing.
     */
    JSONArray formatMessagesArray(String packetContent, File packetFile) {
        JSONArray messagesArray;
        if (packetContent.length() < 2) {
            messagesArray = new JSONArray();
        } else {
            String messagesPayload = packetContent.trim();
            if (!messagesPayload.isEmpty() && messagesPayload.charAt(messagesPayload.length() - 1) == ',') {
                messagesPayload = messagesPayload.substring(0, messagesPayload.length() - 1);
            }
            messagesPayload = "[" + messagesPayload + "]";
            try {
                messagesArray = new JSONArray(messagesPayload);
            } catch (JSONException jerr) {
                messagesArray = new JSONArray();
            }
        }

        return messagesArray;
    }

    String formatRequestJson(JSONArray messagesArray, File packetFile) {
        try {
            String json;
            JSONObject jsonObject = new JSONObject();
            JsonUtils.safePut(jsonObject, "packet_id", packetFile.getName());
            // If sessionInfo is null this throws, and the catch below returns null, so the packet
            // counts as unbuildable.
            JsonUtils.safePut(jsonObject, "session_key", sessionInfo.getSessionKey());

            TestCycle testCycle = sessionInfo.getTestCycle();
            // The test cycle id is added only when a cycle is set and differs from the default
            // one.
            if (testCycle != null && !TestCycle.getDefault().equals(testCycle)) {
                JsonUtils.safePut(jsonObject, "ut_test_cycle_id", testCycle.getId());
            }

            JsonUtils.safePut(jsonObject, "messages", messagesArray);
            json = jsonObject.toString();
            Log.i(TAG, "packet ok");
            return json;
        } catch (Exception e) {
            Log.w(TAG, "packet failed", e);
            return null;
        }
    }

    private boolean processPacketResponse(JSONObject jsonObject, File packetFile) {
        boolean discardPacket = false;

        if (jsonObject == null) {
            LibLog.w(TAG, "Invalid response from the server while sending packet " + packetFile.getName());
            discardPacket = false;
        } else {
            Protocol.SC.StatusType status = retrievePacketResponseStatus(jsonObject);
            switch (status) {
                case OK:
                    discardPacket = processSuccessfulPacketResponse(jsonObject);
                    break;
                // A rejected session's packet is marked for discard, so its file is removed
                // instead of kept.
                case BAD_SESSION:
                    LibLog.w(TAG, "BAD_SESSION received - removing session " + sessionInfo.getSessionKey());
                    discardPacket = true;
                    break;
                case INTERNAL_ERROR:
                    LibLog.w(TAG, "Internal server error occurred while trying to send packet " + packetFile);
                    discardPacket = false;
                    break;
                default:
                    LibLog.e(TAG, "Unexpected status response from the server: " + status);
                    discardPacket = false;
            }
        }

        return discardPacket;
    }

    Protocol.SC.StatusType retrievePacketResponseStatus(JSONObject response) {
        // A reply without a status is treated as INTERNAL_ERROR, which keeps the packet.
        String status = response.optString("status", Protocol.SC.StatusType.INTERNAL_ERROR.name());
        return Protocol.SC.StatusType.fromString(status);
    }

    boolean processSuccessfulPacketResponse(JSONObject jsonObject) {
        JSONObject uploadUrls = jsonObject.optJSONObject("upload_urls");
        // No upload_urls, or an empty object, means no attachments are due and the packet is done.
        if (uploadUrls == null || uploadUrls.length() <= 0) {
            return true;
        }

        return sendAttachments(uploadUrls);
    }

    protected JSONArray convertUploadUrls(JSONObject uploadUrls, String identifier) throws JSONException {
        // The upload_urls entry may hold either a single value or an array of values.
        final JSONArray urls;
        // Example: {"m1":"u1"} yields ["u1"] for m1, while {"m1":["u1","u2"]} returns that array
        // as is. A missing identifier makes get throw JSONException.
        if (uploadUrls.get(identifier) instanceof JSONArray) {
            urls = uploadUrls.getJSONArray(identifier);
        } else {
            urls = new JSONArray();
            urls.put(uploadUrls.getString(identifier));
        }
        return urls;
    }

    protected boolean sendMessageAttachments(JSONObject uploadUrls, String messageIdentifier) throws JSONException {
        JSONArray sendAttachments = convertUploadUrls(uploadUrls, messageIdentifier);
        boolean sendSuccessful = true;

        List<Attachment> attachments = storage.getAttachments(messageIdentifier);

        LibLog.d(TAG, "Uploading " + attachments.size() + " attachments(s)");
        if (attachments.isEmpty()) {
            sendSuccessful = true;
        } else {
            // Merge any overlaid frames before sending.
            for (Attachment attachment : attachments) {
                attachment.mergeOverlay();
            }

            // Pairs the upload URLs with the attachment files; the result decides whether the
            // files are deleted.
            sendSuccessful = Network.uploadFiles(sendAttachments, attachments);
            if (!sendSuccessful) {
                LibLog.e(TAG, "Error while uploading attachments");
            }
        }

        if (sendSuccessful) {
            // Local attachment files are removed only after success, including the empty case, so
            // a failed upload leaves them in storage.
            storage.deleteMessageAttachments(attachments);
        }

        return sendSuccessful;
    }

    protected boolean sendAttachments(JSONObject uploadUrls) {
        try {
            Iterator<?> screenshotIds = uploadUrls.keys();
            // Stops at the first message whose upload fails. Attachments of messages handled
            // before it are already deleted, and the packet itself is kept.
            while (screenshotIds.hasNext()) {
                String screenshotId = screenshotIds.next().toString();
                if (sendMessageAttachments(uploadUrls, screenshotId)) {
                    LibLog.d(TAG, "Uploaded attachments for message " + screenshotId);
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            // A malformed upload_urls section returns false, so the packet file is kept.
            LibLog.e(TAG, "Error while parsing upload_urls section of server response");
            return false;
        }

        return true;

    }
}
