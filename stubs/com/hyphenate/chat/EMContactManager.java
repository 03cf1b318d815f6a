/*
 * Stand-in for the EaseMob IM SDK, which no registry serves: contacts, invitations and the
 * blacklist of the user logged in here, kept by ImServer. Calls made while nobody is logged in,
 * or that the server refuses, throw unchecked exceptions.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;

public class EMContactManager {

    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Sends the user an invitation, or makes them a contact at once when the options say so. */
    public void addContact(String toAddUsername, String reason) {
        ImServer.invite(client.requireUser(), toAddUsername, reason, client.acceptsInvitationsAlways());
        client.deliverContactEvents();
    }

    /** Accepts the user's pending invitation: both become contacts of each other. */
    public void acceptInvitation(String username) {
        ImServer.accept(client.requireUser(), username);
        client.deliverContactEvents();
    }

    /** Declines the user's pending invitation; the inviter hears of it. */
    public void declineInvitation(String username) {
        ImServer.decline(client.requireUser(), username);
        client.deliverContactEvents();
    }

    /** Ends the contact on both sides and deletes the conversation with it. */
    public void deleteContact(String username) {
        ImServer.deleteContact(client.requireUser(), username);
        client.deliverContactEvents();
    }

    /** The contacts, blocked ones included. */
    public List<String> getAllContactsFromServer() {
        return ImServer.contacts(client.requireUser());
    }

    public void aysncGetAllContactsFromServer(EMValueCallBack<List<String>> callback) {
        String user = client.getCurrentUser();
        if (user == null) {
            callback.onError(EMClient.ERROR_USER_NOT_LOGIN, "not logged in");
            return;
        }
        callback.onSuccess(ImServer.contacts(user));
    }

    /**
     * Blocks the user's messages and invitations. With both set, this user's messages to them are
     * dropped as well. A blocked contact stays a contact.
     */
    public void addUserToBlackList(String username, boolean both) {
        ImServer.block(client.requireUser(), username, both);
    }

    public void removeUserFromBlackList(String username) {
        ImServer.unblock(client.requireUser(), username);
    }

    public List<String> getBlackListFromServer() {
        return ImServer.blacklist(client.requireUser());
    }

    /**
     * Sets the one listener of this client, replacing the one before, and hands it the events that
     * waited for the logged-in user.
     */
    public void setContactListener(EMContactListener contactListener) {
        listener = contactListener;
        client.deliverContactEvents();
    }

    /** Drops the listener if it is the one set. */
    public void removeContactListener(EMContactListener contactListener) {
        if (listener == contactListener) {
            listener = null;
        }
    }

    EMContactListener listener() {
        return listener;
    }
}
