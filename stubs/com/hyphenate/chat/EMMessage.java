/* Stand-in for the EaseMob IM SDK, which no registry serves: a one-to-one text message. */
package com.hyphenate.chat;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    /** Only text messages exist here. */
    public enum Type {
        TXT
    }

    /** Last time handed out, so that times rise strictly and the newest message is well defined. */
    private static final AtomicLong LAST_TIME = new AtomicLong();

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = nextTime();
    private final String from;
    private final String to;
    private final EMTextMessageBody body;

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.body = new EMTextMessageBody(text);
    }

    /** A message from the user logged in now to the given user; send it with the chat manager. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().requireUser(), username, content);
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return Type.TXT;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    private static long nextTime() {
        while (true) {
            long last = LAST_TIME.get();
            long time = Math.max(System.currentTimeMillis(), last + 1);
            if (LAST_TIME.compareAndSet(last, time)) {
                return time;
            }
        }
    }

    /** Creation time in milliseconds, later than any message's before it. */
    public long getMsgTime() {
        return msgTime;
    }
}
