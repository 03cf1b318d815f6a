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

    /** Reads txt:"the text"; callers take the text back out of this form. */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
