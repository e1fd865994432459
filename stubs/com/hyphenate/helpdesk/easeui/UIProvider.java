// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): holds the app's
// UserProfileProvider that BaseChatActivity asks for each row's nick and avatar.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class UIProvider {
    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    private static final UIProvider INSTANCE = new UIProvider();
    private volatile UserProfileProvider userProfileProvider;

    public static UIProvider getInstance() { return INSTANCE; }

    public void setUserProfileProvider(UserProfileProvider provider) { userProfileProvider = provider; }
    public UserProfileProvider getUserProfileProvider() { return userProfileProvider; }
}
