/*
 * Stand-in for the EaseMob IM SDK, which no registry serves: the client of this process. One user
 * at a time is logged in here; the server side is ImServer, in memory. Callbacks and listener
 * events run directly on the calling thread before the call returns. Calls that fail throw
 * unchecked exceptions instead of the SDK's checked one.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;

import java.util.Collections;

public class EMClient {

    static final int ERROR_GENERAL = 1;
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_USER_NOT_LOGIN = 201;

    private static final EMClient INSTANCE = new EMClient();

    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile EMOptions options = new EMOptions();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Takes the options; the context is not needed, as nothing is stored on the device. */
    public void init(Context context, EMOptions options) {
        this.options = options == null ? new EMOptions() : options;
    }

    /** Registers a user name; throws if it is empty or taken. */
    public void createAccount(String username, String password) {
        ImServer.createAccount(username);
    }

    /**
     * Logs the user in, creating the account if it is new, and then hands over the contact events
     * that waited for it. The password is not checked. Logging in as another user replaces the one
     * logged in here.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        ImServer.ensureAccount(username);
        currentUser = username;
        callback.onSuccess();
        deliverContactEvents();
    }

    /** Logs out; unbindToken concerns push tokens, which the stand-in has none of. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * True only while a login made in this process lasts; the SDK remembers a login across app
     * restarts until logout.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    boolean acceptsInvitationsAlways() {
        return options.isAcceptInvitationAlways();
    }

    String requireUser() {
        String user = currentUser;
        if (user == null) {
            throw new IllegalStateException("not logged in");
        }
        return user;
    }

    /** Hands the logged-in user's waiting contact events to the contact listener, if one is set. */
    void deliverContactEvents() {
        String user = currentUser;
        EMContactListener listener = contactManager.listener();
        if (user == null || listener == null) {
            return;
        }
        for (ImServer.ContactEvent event : ImServer.takeEvents(user)) {
            event.deliver(listener);
        }
    }

    // ---- Test hooks of the stand-in: they act as another user on the in-memory server. ----

    /** Test hook of the stand-in: fromUser sends toUser a contact invitation. */
    public static void simulateInvite(String fromUser, String toUser, String reason) {
        ImServer.invite(fromUser, toUser, reason, INSTANCE.acceptsInvitationsAlways());
        INSTANCE.deliverContactEvents();
    }

    /** Test hook of the stand-in: user accepts the invitation that inviter sent them. */
    public static void simulateAccept(String user, String inviter) {
        ImServer.accept(user, inviter);
        INSTANCE.deliverContactEvents();
    }

    /** Test hook of the stand-in: user removes contact from their contacts. */
    public static void simulateDelete(String user, String contact) {
        ImServer.deleteContact(user, contact);
        INSTANCE.deliverContactEvents();
    }

    /** Test hook of the stand-in: fromUser sends toUser a text message; returns it. */
    public static EMMessage simulateMessage(String fromUser, String toUser, String text) {
        EMMessage message = new EMMessage(fromUser, toUser, text);
        if (ImServer.send(message) && toUser.equals(INSTANCE.currentUser)) {
            INSTANCE.chatManager.notifyReceived(Collections.singletonList(message));
        }
        return message;
    }

    /** Test hook of the stand-in: forgets every account, logs out and drops the listeners; keeps the options. */
    public static void resetForTest() {
        ImServer.reset();
        INSTANCE.currentUser = null;
        INSTANCE.contactManager.setContactListener(null);
        INSTANCE.chatManager.clearListeners();
    }
}
