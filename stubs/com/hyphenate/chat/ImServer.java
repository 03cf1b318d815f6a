/*
 * Stand-in for the EaseMob IM SDK, which no registry serves: the server side, kept in memory for
 * the whole process. It holds every account's contacts, blacklist, pending invitations, contact
 * events not yet delivered, and conversations. Every method takes the acting user's name, so the
 * client and the test hooks in EMClient drive it the same way. Errors are unchecked exceptions.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ImServer {

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();

    private ImServer() {
    }

    private static final class Account {
        final Set<String> contacts = new LinkedHashSet<>();
        /** Blocked user to "both": whether this user's messages to them are dropped too. */
        final Map<String, Boolean> blacklist = new LinkedHashMap<>();
        /** Inviter to reason, until accepted or declined. */
        final Map<String, String> invitations = new LinkedHashMap<>();
        final List<ContactEvent> pendingEvents = new ArrayList<>();
        /** Peer to conversation. */
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    }

    /** A contact event waiting for its user to be logged in here with a listener set. */
    static final class ContactEvent {
        static final int ADDED = 0;
        static final int DELETED = 1;
        static final int INVITED = 2;
        static final int AGREED = 3;
        static final int REFUSED = 4;

        final int kind;
        final String user;
        final String reason;

        ContactEvent(int kind, String user, String reason) {
            this.kind = kind;
            this.user = user;
            this.reason = reason;
        }

        void deliver(EMContactListener listener) {
            switch (kind) {
                case ADDED:
                    listener.onContactAdded(user);
                    break;
                case DELETED:
                    listener.onContactDeleted(user);
                    break;
                case INVITED:
                    listener.onContactInvited(user, reason);
                    break;
                case AGREED:
                    listener.onContactAgreed(user);
                    break;
                default:
                    listener.onContactRefused(user);
                    break;
            }
        }
    }

    private static void checkName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("empty user name");
        }
    }

    private static Account account(String name) {
        checkName(name);
        Account account = ACCOUNTS.get(name);
        if (account == null) {
            account = new Account();
            ACCOUNTS.put(name, account);
        }
        return account;
    }

    private static void post(String user, int kind, String other, String reason) {
        account(user).pendingEvents.add(new ContactEvent(kind, other, reason));
    }

    private static void makeContacts(String a, String b) {
        account(a).contacts.add(b);
        account(b).contacts.add(a);
    }

    static synchronized void createAccount(String name) {
        checkName(name);
        if (ACCOUNTS.containsKey(name)) {
            throw new IllegalStateException("user already exists: " + name);
        }
        account(name);
    }

    /** Creates the account on first use, as any user name may log in. */
    static synchronized void ensureAccount(String name) {
        account(name);
    }

    static synchronized void invite(String from, String to, String reason, boolean autoAccept) {
        checkName(to);
        if (from.equals(to)) {
            throw new IllegalArgumentException("cannot add yourself");
        }
        Account sender = account(from);
        if (sender.contacts.contains(to)) {
            throw new IllegalStateException(to + " is already a contact");
        }
        Account target = account(to);
        if (target.blacklist.containsKey(from)) {
            // Dropped without a word, as a server does for a blocked sender.
            return;
        }
        if (autoAccept) {
            makeContacts(from, to);
            post(to, ContactEvent.ADDED, from, null);
            post(from, ContactEvent.AGREED, to, null);
            post(from, ContactEvent.ADDED, to, null);
        } else {
            target.invitations.put(from, reason);
            post(to, ContactEvent.INVITED, from, reason);
        }
    }

    static synchronized void accept(String user, String inviter) {
        Account account = account(user);
        if (!account.invitations.containsKey(inviter)) {
            throw new IllegalStateException("no invitation from " + inviter);
        }
        account.invitations.remove(inviter);
        makeContacts(user, inviter);
        post(user, ContactEvent.ADDED, inviter, null);
        post(inviter, ContactEvent.AGREED, user, null);
        post(inviter, ContactEvent.ADDED, user, null);
    }

    static synchronized void decline(String user, String inviter) {
        Account account = account(user);
        if (!account.invitations.containsKey(inviter)) {
            throw new IllegalStateException("no invitation from " + inviter);
        }
        account.invitations.remove(inviter);
        post(inviter, ContactEvent.REFUSED, user, null);
    }

    /** Ends the contact on both sides and drops the user's conversation with it. */
    static synchronized void deleteContact(String user, String contact) {
        Account account = account(user);
        if (!account.contacts.remove(contact)) {
            throw new IllegalStateException(contact + " is not a contact");
        }
        account(contact).contacts.remove(user);
        account.conversations.remove(contact);
        post(contact, ContactEvent.DELETED, user, null);
    }

    static synchronized List<String> contacts(String user) {
        return new ArrayList<>(account(user).contacts);
    }

    static synchronized void block(String user, String other, boolean both) {
        checkName(other);
        if (user.equals(other)) {
            throw new IllegalArgumentException("cannot block yourself");
        }
        account(user).blacklist.put(other, both);
    }

    static synchronized void unblock(String user, String other) {
        account(user).blacklist.remove(other);
    }

    static synchronized List<String> blacklist(String user) {
        return new ArrayList<>(account(user).blacklist.keySet());
    }

    /** Takes the user's undelivered contact events, oldest first. */
    static synchronized List<ContactEvent> takeEvents(String user) {
        Account account = account(user);
        List<ContactEvent> events = new ArrayList<>(account.pendingEvents);
        account.pendingEvents.clear();
        return events;
    }

    /**
     * Stores the message in the sender's conversation and, unless one side blocks it, in the
     * recipient's. Returns whether the recipient got it.
     */
    static synchronized boolean send(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        checkName(to);
        Account sender = account(from);
        Account recipient = account(to);
        conversation(sender, to).append(message);
        if (from.equals(to)) {
            return true;
        }
        boolean blocked = recipient.blacklist.containsKey(from)
                || Boolean.TRUE.equals(sender.blacklist.get(to));
        if (blocked) {
            return false;
        }
        conversation(recipient, from).append(message);
        return true;
    }

    private static EMConversation conversation(Account account, String peer) {
        EMConversation conversation = account.conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            account.conversations.put(peer, conversation);
        }
        return conversation;
    }

    static synchronized EMConversation findConversation(String user, String peer) {
        return account(user).conversations.get(peer);
    }

    static synchronized Map<String, EMConversation> conversations(String user) {
        return new LinkedHashMap<>(account(user).conversations);
    }

    static synchronized void reset() {
        ACCOUNTS.clear();
    }
}
