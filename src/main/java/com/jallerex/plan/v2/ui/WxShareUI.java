/*
 * Shares a web page to WeChat from a screen set to fill the width, with a transparent background.
 * onCreate reads the link, image link, title and description from the intent and starts with the
 * launcher icon as the thumbnail. When an image link is given, a background thread downloads the
 * image and swaps it in if it decodes. Tapping wx_icon or wxcircle_icon builds a webpage message
 * with a square thumbnail, sends it to the chat or timeline scene and closes the screen; tv_cancel
 * only closes it.
 */
package com.jallerex.plan.v2.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ZipUtils;
import com.jallerex.plan.utils.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.net.URL;

public class WxShareUI extends Activity {
    /**
     * Side length of the square thumbnail; the source is stretched to this size whatever its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    @Bind(R.id.tv_cancel)
    TextView cancelButton;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.wx_icon)
    ImageView wxIcon;
    @Bind(R.id.wxcircle_icon)
    ImageView wxCircleIcon;
    private String shareUrl;
    private String imageUrl;
    private String shareTitle;
    private String shareDescription;
    /**
     * Written by the download thread and read on the UI thread when a share is tapped, so a tap
     * before the download finishes shares the launcher icon.
     */
    Bitmap thumbnail;

    @OnClick({R.id.tv_cancel, R.id.wx_icon, R.id.wxcircle_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.wx_icon:
            case R.id.wxcircle_icon:
                // A tap that comes after a share has been sent, while the screen is closing, sends
                // nothing: the thumbnail is already recycled.
                if (isFinishing()) {
                    break;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title =  TextUtils.isEmpty(shareTitle) ? "谱蓝定投" : shareTitle;
                msg.description = TextUtils.isEmpty(shareDescription) ? "这篇文章不错，也推荐给你" : shareDescription;
                // The scaled copy is made before the source is recycled. The activity finishes
                // right after sending, and the check above keeps the recycled bitmap from being
                // shared again.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbnail, THUMB_SIZE, THUMB_SIZE, true);
                thumbnail.recycle();
                msg.thumbData = ZipUtils.compressToPng(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The type tag followed by the current time in milliseconds gives each request its
                // own transaction id.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // wx_icon maps to WXSceneSession and wxcircle_icon maps to WXSceneTimeline.
                req.scene = (view.getId() == R.id.wx_icon) ? SendMessageToWX.Req.WXSceneSession
                        : (view.getId() == R.id.wxcircle_icon) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                // The request goes through the shared API object from UIUtils, and the screen
                // closes whatever sendReq returns.
                UIUtils.getWxApi().sendReq(req);
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wx_share_ui);
        // 设置宽度充满屏幕
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setBackgroundDrawableResource(R.color.transparent);
        ButterKnife.bind(this);
        // Any of these four extras may be null; a missing title or description falls back to a
        // fixed text when sharing.
        shareUrl = getIntent().getStringExtra("url");
        imageUrl = getIntent().getStringExtra("imgUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDescription = getIntent().getStringExtra("description");
        // The launcher icon stays as the thumbnail until a successful download replaces it.
        thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        if (! TextUtils.isEmpty(imageUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This is a blocking network read, so it runs on its own thread instead of
                        // in onCreate.
                        Bitmap downloaded = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        // keep the launcher icon when the image cannot be decoded
                        if (downloaded != null) {
                            thumbnail = downloaded;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
    private String buildTransaction(final String type) {
        // A null type gives only the millisecond digits; otherwise the type comes first, as in
        // "webpage" followed by those digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
