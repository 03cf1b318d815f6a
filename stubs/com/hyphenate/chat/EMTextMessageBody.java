/* Stand-in for the EaseMob IM SDK, which no registry serves: the text of a message. */
package com.hyphenate.chat;

public class EMTextMessageBody {

    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Reads txt:"the text", as the SDK's does. */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
