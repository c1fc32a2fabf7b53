/*
 * Stand-in for the norvavo bug-report SDK's Session: identifies the device with the report server
 * (which gives the session key), collects the messages (reports, logs) into packets on disk and
 * hands each finished packet to the PacketUploader. Packets made before the server gave a key wait
 * on disk and go out once it has.
 */
package com.norvavo.android.session;

import android.content.Context;

import com.norvavo.android.Applause;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.config.key.ApplicationKey;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.session.packet.PacketUploader;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The running bug-report session.
 */
public class Session {

    private static final String TAG = Session.class.getSimpleName();

    private final Storage storage;
    private final PacketUploader packetUploader;
    private final SessionInfo sessionInfo;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Session(Context context) {
        this.storage = AppInjector.getInstance(Storage.class);
        this.sessionInfo = storage.readSessionInfoFromDisk();
        this.packetUploader = new PacketUploader(storage);
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * Identifies the device with the server in the background. On success the new session key is
     * stored, waiting packets are sent and the client is told (it then asks a QA tester to log in).
     */
    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Configuration configuration = AppInjector.getInstance(Configuration.class);
                AppInfo appInfo = AppInjector.getInstance(AppInfo.class);
                IdentifyRequest request = new IdentifyRequest(ApplicationKey.getApplied(), appInfo.getPackageName(),
                        appInfo.getVersion(), configuration.mode);
                IdentifyResponse response;
                try {
                    response = AppInjector.getInstance(ApiInterface.class).identify(request);
                } catch (ApiInterface.ApiException e) {
                    LibLog.e(TAG, "Identify failed: " + e.getMessage());
                    return;
                }
                if (response.getStatus() != Protocol.SC.StatusType.OK || response.getSessionKey() == null) {
                    LibLog.e(TAG, "Identify refused: " + response.getStatus());
                    return;
                }
                synchronized (Session.this) {
                    sessionInfo.setSessionKey(response.getSessionKey());
                    storage.updateSessionInfo(sessionInfo);
                }
                for (File packet : storage.getPackets()) {
                    packetUploader.put(packet);
                }
                Applause client = Applause.getClient();
                if (client != null) {
                    client.onIdentified(response);
                }
            }
        });
    }

    /**
     * Stores the message with its screenshots and sends its packet (once the session has a key).
     */
    public void putMessage(IssueMessage message) {
        for (String path : message.getScreenshotPaths()) {
            storage.addAttachment(message.getIdentifier(), new File(path));
        }
        final File packet;
        synchronized (this) {
            storage.appendMessage(message.toJson());
            packet = storage.closePacket();
            if (packet == null || sessionInfo.getSessionKey() == null) {
                LibLog.i(TAG, "Report kept until the session is identified");
                return;
            }
        }
        packetUploader.put(packet);
    }

    /**
     * Adds a log line to the packet being filled; it goes out with the next report.
     */
    public synchronized void log(String level, String tag, String message) {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "type", "log");
        JsonUtils.safePut(json, "level", level);
        JsonUtils.safePut(json, "tag", tag);
        JsonUtils.safePut(json, "message", message);
        JsonUtils.safePut(json, "timestamp", System.currentTimeMillis());
        storage.appendMessage(json);
    }
}
