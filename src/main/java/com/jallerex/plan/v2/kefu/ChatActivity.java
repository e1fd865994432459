/*
 * Customizes the helpdesk SDK's chat screen. On creation it makes the status and navigation bars
 * translucent and tints the status bar on API 19 and later. It then registers a user-profile
 * provider on the UIProvider singleton. For each message, the provider fills the nickname and
 * avatar views: received messages use agent info carried in the message, and all other messages
 * use the locally stored user profile.
 */
package com.jallerex.plan.v2.kefu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class ChatActivity extends BaseChatActivity {
    /**
     * Assigned only on API 19 and later; on older devices it stays null.
     */
    private SystemBarTintManager tintManager;

    @TargetApi(19)
    private void setupStatusBar() {
        // Translucent bar flags need API 19; below that the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);      // 设置沉浸式模式
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.parseColor("#00ACFF"));
            tintManager.setStatusBarTintEnabled(true);
        }
    }
    private void initView(){
        // UIProvider.getInstance() returns a shared instance, so this provider replaces any
        // earlier one on it rather than applying to this activity alone.
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {

                // Only RECEIVE messages take the agent branch; every other direction, including
                // sent messages, goes to the local-user branch.
                if(message.direct() == Message.Direct.RECEIVE){
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if(usernickView != null){
                        // The sender id is written first as a fallback and replaced only when the
                        // agent info has a non-empty nickname.
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }

                    if(userAvatarView != null){


                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatarUrl = agentInfo.getAvatar();
                            if(!TextUtils.isEmpty(avatarUrl)){
                                if(!avatarUrl.startsWith("http")){
                                    avatarUrl= "http:"+avatarUrl;

                                }
                                // Glide caches both source and resized images on disk and shows
                                // the launcher icon until the load finishes.
                                Glide.with(context).load(avatarUrl).centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .into(userAvatarView);

                            }else{
                                userAvatarView.setImageResource(R.mipmap.ic_launcher);
                            }
                        }else{
                            userAvatarView.setImageResource(R.mipmap.ic_launcher);
                        }
                    }
                }else{
                        // 自己发送的消息显示用户头像
                    if(userAvatarView != null){
                        // The local user's stored profile supplies the avatar; with no stored
                        // user, the default helpdesk avatar resource is shown.
                        UserBean userBean = ToolsUtils.loadUserBean();

                        if(userBean!=null){
                            Glide.with(context).load(userBean.headImg)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.hd_default_avatar)
                                    .into(userAvatarView);
                        }else{
                            userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both setup steps run after super.onCreate, so the base chat screen's window is already
        // created when its flags are changed.
        setupStatusBar();
        initView();
    }
}
