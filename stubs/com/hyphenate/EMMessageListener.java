/*
 * Stand-in for the EaseMob IM SDK, which no registry serves: told of messages that reach the user
 * logged in here. The stand-in's chat screens use it to refresh.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
