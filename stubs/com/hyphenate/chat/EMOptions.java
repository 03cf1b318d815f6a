/* Stand-in for the EaseMob IM SDK, which no registry serves: client settings given to init. */
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;

    /** True (the default) makes every invitation a contact at once, with no accept step. */
    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    boolean isAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
