/*
 * Stand-in for the norvavo bug-report SDK's Storage: everything the SDK keeps on disk, under
 * files/norvavo of the app: the session info, the packet of messages being filled, the packets
 * waiting for upload, the attachments of each message and the screenshots of the report being
 * written. A packet holds its messages as JSON objects each followed by a comma.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Files;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's files.
 */
public class Storage {

    private static final String TAG = Storage.class.getSimpleName();
    private static final String PACKET_SUFFIX = ".packet";

    private final File sessionInfoFile;
    private final File currentPacket;
    private final File packetsDir;
    private final File attachmentsDir;
    private final File screenshotsDir;
    private int packetCount;

    public Storage(Context context) {
        File root = new File(context.getFilesDir(), "norvavo");
        this.sessionInfoFile = new File(root, "session.json");
        this.currentPacket = new File(root, "current" + PACKET_SUFFIX);
        this.packetsDir = new File(root, "packets");
        this.attachmentsDir = new File(root, "attachments");
        this.screenshotsDir = new File(root, "screenshots");
        packetsDir.mkdirs();
        attachmentsDir.mkdirs();
        screenshotsDir.mkdirs();
    }

    /**
     * @return the stored session info, or an empty one.
     */
    public synchronized SessionInfo readSessionInfoFromDisk() {
        String text = Files.readFile(sessionInfoFile, 0);
        if (TextUtils.isEmpty(text)) {
            return new SessionInfo();
        }
        try {
            return SessionInfo.fromJson(new JSONObject(text));
        } catch (JSONException e) {
            LibLog.w(TAG, "Unreadable session info, starting afresh");
            return new SessionInfo();
        }
    }

    public synchronized void updateSessionInfo(SessionInfo sessionInfo) {
        Files.writeFile(sessionInfoFile, sessionInfo.toJson().toString());
    }

    /**
     * Adds a message to the packet being filled.
     */
    public synchronized void appendMessage(JSONObject message) {
        Files.appendFile(currentPacket, message.toString() + ",");
    }

    /**
     * Ends the packet being filled: it joins the packets waiting for upload.
     *
     * @return the packet, or null when no message was added since the last one.
     */
    public synchronized File closePacket() {
        if (!currentPacket.isFile()) {
            return null;
        }
        File packet = new File(packetsDir, "packet-" + System.currentTimeMillis() + "-" + (++packetCount) + PACKET_SUFFIX);
        if (!currentPacket.renameTo(packet)) {
            LibLog.e(TAG, "Cannot close packet " + packet.getName());
            return null;
        }
        return packet;
    }

    /**
     * @return the packets waiting for upload, oldest first.
     */
    public synchronized List<File> getPackets() {
        File[] files = packetsDir.listFiles();
        List<File> packets = new ArrayList<File>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(PACKET_SUFFIX)) {
                    packets.add(file);
                }
            }
        }
        return packets;
    }

    public synchronized void discardPackets(File... packets) {
        for (File packet : packets) {
            if (packet != null && packet.exists() && !packet.delete()) {
                LibLog.w(TAG, "Cannot delete packet " + packet.getName());
            }
        }
    }

    /**
     * Keeps a copy of the file as an attachment of the message.
     */
    public void addAttachment(String messageIdentifier, File source) {
        File target = new File(new File(attachmentsDir, messageIdentifier), source.getName());
        if (!Files.copy(source, target)) {
            LibLog.e(TAG, "Cannot attach " + source + " to message " + messageIdentifier);
        }
    }

    /**
     * @return the attachments of the message, by file name; none when it has none.
     */
    public List<Attachment> getAttachments(String messageIdentifier) {
        List<Attachment> attachments = new ArrayList<Attachment>();
        File[] files = new File(attachmentsDir, messageIdentifier).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().endsWith(Attachment.OVERLAY_SUFFIX)) {
                    attachments.add(new Attachment(file));
                }
            }
        }
        return attachments;
    }

    /**
     * Deletes the attachments, and their message's folder once it is empty.
     */
    public void deleteMessageAttachments(List<Attachment> attachments) {
        for (Attachment attachment : attachments) {
            attachment.getFile().delete();
            attachment.getOverlayFile().delete();
            File folder = attachment.getFile().getParentFile();
            String[] left = folder != null ? folder.list() : null;
            if (left != null && left.length == 0) {
                folder.delete();
            }
        }
    }

    /**
     * @return a new file for a screenshot of the report being written.
     */
    public File newScreenshotFile() {
        screenshotsDir.mkdirs();
        return new File(screenshotsDir, "screenshot-" + System.currentTimeMillis() + "-" + System.nanoTime() % 1000000 + ".png");
    }
}
