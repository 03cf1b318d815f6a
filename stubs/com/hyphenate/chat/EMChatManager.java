/*
 * Stand-in for the EaseMob IM SDK, which no registry serves: the conversations of the user logged
 * in here, kept by ImServer, and sending text messages.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Loads the stored conversations into memory; here they are always in memory already. */
    public void loadAllConversations() {
    }

    /** The conversation with the user, or null while they have exchanged no message. */
    public EMConversation getConversation(String username) {
        return ImServer.findConversation(client.requireUser(), username);
    }

    /** Peer name to conversation. */
    public Map<String, EMConversation> getAllConversations() {
        return ImServer.conversations(client.requireUser());
    }

    /** Delivers the message and stores it in both conversations, unless a blacklist drops it. */
    public void sendMessage(EMMessage message) {
        String user = client.requireUser();
        if (!user.equals(message.getFrom())) {
            throw new IllegalStateException("message is not from " + user);
        }
        if (ImServer.send(message) && user.equals(message.getTo())) {
            notifyReceived(Collections.singletonList(message));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
    }

    void clearListeners() {
        messageListeners.clear();
    }
}
