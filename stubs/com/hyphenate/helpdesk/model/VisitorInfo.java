// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): visitor details passed
// to the chat screen as an intent extra.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String phone, name, nickName;

    public VisitorInfo phone(String phone) { this.phone = phone; return this; }
    public VisitorInfo name(String name) { this.name = name; return this; }
    public VisitorInfo nickName(String nickName) { this.nickName = nickName; return this; }

    public String getPhone() { return phone; }
    public String getName() { return name; }
    public String getNickName() { return nickName; }
}
