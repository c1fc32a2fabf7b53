/*
 * Stand-in for the norvavo bug-report SDK's MessagesRequest: a packet of messages, already in JSON.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.Request;

/**
 * Body of device/messages.
 */
public class MessagesRequest implements Request {

    private final String messages;

    public MessagesRequest(String messages) {
        this.messages = messages;
    }

    @Override
    public String toJson() {
        return messages;
    }
}
