// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): agent info of a message.
// With no helpdesk server no agent ever answers, so local messages carry none and this is null.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {
    public static AgentInfo getAgentInfo(Message message) { return null; }
}
