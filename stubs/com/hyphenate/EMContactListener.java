/*
 * Stand-in for the EaseMob IM SDK, which no registry serves: contact events of the user logged in
 * here. Each argument is the other user's name.
 */
package com.hyphenate;

public interface EMContactListener {

    /** The other user became a contact. */
    void onContactAdded(String username);

    /** The other user removed this user from their contacts. */
    void onContactDeleted(String username);

    /** The other user asks to become a contact. */
    void onContactInvited(String username, String reason);

    /** The other user accepted this user's invitation. */
    void onContactAgreed(String username);

    /** The other user declined this user's invitation. */
    void onContactRefused(String username);
}
