/*
 * Stand-in for EaseUI, the EaseMob SDK's UI kit, which no registry serves: the type a chat screen
 * helper returns to supply its own message rows. The stand-in shows text rows only, and the app's
 * helper supplies none, so it has no members.
 */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
