// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): the support agent's
// display name and avatar URL.
package com.hyphenate.helpdesk.model;

public class AgentInfo {
    private final String nickname, avatar;

    public AgentInfo(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
}
