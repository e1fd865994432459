// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): a chat screen built in
// code (title, message list, input and Send button). With no helpdesk server, sent messages are
// kept in a per-service-number conversation in memory; row nick/avatar come from UIProvider.
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseChatActivity extends AppCompatActivity {
    private static final Map<String, List<Message>> CONVERSATIONS = new HashMap<>();

    private List<Message> conversation;
    private String serviceNumber, visitorNick;
    private BaseAdapter adapter;
    private ListView listView;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serviceNumber = String.valueOf(intent.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        String title = intent.getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        VisitorInfo visitor = (VisitorInfo) intent.getSerializableExtra(IntentBuilder.EXTRA_VISITOR_INFO);
        visitorNick = visitor == null ? null : visitor.getNickName();
        synchronized (CONVERSATIONS) {
            if (!CONVERSATIONS.containsKey(serviceNumber)) CONVERSATIONS.put(serviceNumber, new ArrayList<>());
            conversation = CONVERSATIONS.get(serviceNumber);
        }
        int pad = dp(8);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(titleView);
        if (title != null) setTitle(title);

        listView = new ListView(this);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setDivider(null);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(pad, pad, pad, pad);
        input = new EditText(this);
        input.setHint("Message");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText(input.getText().toString()));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    private void sendText(String text) {
        if (TextUtils.isEmpty(text.trim())) return;
        String user = ChatClient.getInstance().getCurrentUser();
        if (user == null) user = visitorNick == null ? "visitor" : visitorNick;
        synchronized (CONVERSATIONS) {
            conversation.add(new Message(Message.Direct.SEND, user, text.trim()));
        }
        input.setText("");
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density + 0.5f); }

    private class MessageAdapter extends BaseAdapter {
        public int getCount() { return conversation.size(); }
        public Message getItem(int position) { return conversation.get(position); }
        public long getItemId(int position) { return position; }
        @Override public int getViewTypeCount() { return 2; }
        @Override public int getItemViewType(int position) { return getItem(position).direct().ordinal(); }

        public View getView(int position, View convertView, ViewGroup parent) {
            Message msg = getItem(position);
            boolean sent = msg.direct() == Message.Direct.SEND;
            View[] holder;
            if (convertView == null) {
                LinearLayout row = new LinearLayout(BaseChatActivity.this);
                row.setPadding(dp(8), dp(6), dp(8), dp(6));
                row.setGravity(sent ? Gravity.END : Gravity.START);
                ImageView avatar = new ImageView(BaseChatActivity.this);
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout column = new LinearLayout(BaseChatActivity.this);
                column.setOrientation(LinearLayout.VERTICAL);
                column.setGravity(sent ? Gravity.END : Gravity.START);
                column.setPadding(dp(8), 0, dp(8), 0);
                TextView nick = new TextView(BaseChatActivity.this);
                nick.setTextColor(Color.GRAY);
                nick.setTextSize(12);
                TextView body = new TextView(BaseChatActivity.this);
                body.setTextSize(16);
                column.addView(nick);
                column.addView(body);
                LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(dp(40), dp(40));
                if (sent) { row.addView(column); row.addView(avatar, avatarLp); }
                else { row.addView(avatar, avatarLp); row.addView(column); }
                convertView = row;
                convertView.setTag(new View[]{avatar, nick, body});
            }
            holder = (View[]) convertView.getTag();
            ImageView avatar = (ImageView) holder[0];
            TextView nick = (TextView) holder[1];
            nick.setText(sent && !TextUtils.isEmpty(visitorNick) ? visitorNick : msg.from());
            avatar.setImageResource(android.R.drawable.sym_def_app_icon);
            ((TextView) holder[2]).setText(msg.getText());
            UIProvider.UserProfileProvider provider = UIProvider.getInstance().getUserProfileProvider();
            if (provider != null) provider.setNickAndAvatar(BaseChatActivity.this, msg, avatar, nick);
            return convertView;
        }
    }
}
