// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): one text message of the
// local conversation kept by BaseChatActivity.
package com.hyphenate.chat;

public class Message {
    public enum Direct { SEND, RECEIVE }

    private final Direct direct;
    private final String from, text;

    public Message(Direct direct, String from, String text) {
        this.direct = direct;
        this.from = from;
        this.text = text;
    }

    public Direct direct() { return direct; }
    public String from() { return from; }
    public String getText() { return text; }
}
