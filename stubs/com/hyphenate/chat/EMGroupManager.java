/* Stand-in for the EaseMob IM SDK, which no registry serves: group chats, which the stand-in does not serve. */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Loads the stored groups into memory; the stand-in keeps no groups, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
