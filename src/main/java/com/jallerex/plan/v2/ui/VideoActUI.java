/*
 * Shows a page of course videos with a scholarship reward per step: a player on top, a list of
 * steps below and a total of earned amounts. Step data is read from HongBaoTypeUtils under key 2,
 * and refreshContent copies it into stepList, which backs the list adapter. After each successful
 * server report the new data is saved under that key and refreshContent runs again. Tapping a row
 * plays that step's video and, for status "0" steps, starts a 30-second countdown whose end
 * reports the step. The row button then claims the reward or opens the account page.
 */
package com.jallerex.plan.v2.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.eventbus.VideoActEvent;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.HongBaoTypeUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.ActivityUserBean;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoActUI extends AppCompatActivity implements UniversalVideoView.VideoViewCallback, AdapterView.OnItemClickListener {

    /**
     * Bundle key under which seekPosition is carried across instance state save and restore.
     */
    private static final String seekPositionKey = "SEEK_POSITION_KEY";
    private static final String logTag = "VideoActUI";
    @Bind(R.id.videoView)
    UniversalVideoView videoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mediaController;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.video_act_sum_money)
    TextView videoActSumMoney;
    @Bind(R.id.video_act_rule)
    TextView videoActRule;
    @Bind(R.id.video_act_listview)
    ListView videoActListview;
    @Bind(R.id.video_act_bottom)
    LinearLayout videoActBottom;
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;

    /**
     * Playback position captured by onPause and carried through the saved instance state.
     */
    private int seekPosition;
    /**
     * Inline player height computed once in adjustVideoSize and reused by onScaleChange when
     * leaving fullscreen.
     */
    private int videoHeight;
    private boolean isFullscreen;
    /**
     * Single list instance handed to the adapter; refreshContent refills it in place so the
     * adapter keeps seeing the same object.
     */
    private List<ActivityUserBean.StepContentEntity> stepList;
    private ActivityUserBean activityUserBean;
    /**
     * Position of the row whose button was tapped last; onVideoActEvent reports that step and
     * claimReward uses it in event keys. It stays 0 until a button is tapped.
     */
    private int selectedIndex = 0;
    String rewardAmount;//点击领取奖学金时，现实的奖学金金额
    /**
     * Only steps with status "2" count toward the total. For example, amounts "5" and "10" with
     * status "2" plus "20" with status "1" give 15. An amount that is not an integer makes
     * parseInt throw, and this method does not catch it.
     */
    private void refreshContent() {
        activityUserBean = HongBaoTypeUtils.getActivityUserBean(2);
        commonTitle.setText(activityUserBean.getActivityTitle());
        // The list is cleared and refilled instead of replaced, because the adapter holds a
        // reference to this exact list.
        stepList.clear();
        stepList.addAll(activityUserBean.getStepContent());
        int sum = 0;
        for (ActivityUserBean.StepContentEntity entity : stepList) {
            if (entity.getStepStatus().equals("2")) {
                sum += Integer.parseInt(entity.getStepAmount());
            }
        }
        String str = String.format("已获得%d元奖学金", sum);
        // If highlighting throws, for example when the number cannot be located, the plain
        // unstyled text is shown instead.
        try {
            SpannableStringBuilder cs = highlightAmount(str,
                    String.valueOf(sum));

            videoActSumMoney.setText(cs);
        } catch (Exception e) {
            videoActSumMoney.setText(str);

        }
        // The first call creates the adapter and registers the item listener; later calls after a
        // server report only redraw the rows.
        if (null == adapter) {
            adapter = new VideoActAdapter<ActivityUserBean.StepContentEntity>(VideoActUI.this, stepList, R.layout.item_video_act_ll);
            videoActListview.setAdapter(adapter);
            videoActListview.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Must run after refreshContent, because adjustVideoSize loads stepList's first video.
     */
    private void initPlayer() {
        videoView.setMediaController(mediaController);
        adjustVideoSize();
        videoView.setVideoViewCallback(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Controls are shown once the media is prepared so the user can start playback.
                mediaController.show();
            }
        });
    }

    private void adjustVideoSize() {
        // Posting defers the work until videoLayout has been laid out; before that its width is
        // still 0.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int layoutWidth = videoLayout.getWidth();
                    // Keeps a 720:405 aspect ratio. A 1080-pixel width gives 1080 * 405 / 720 =
                    // 607.5, truncated to 607.
                    videoHeight = (int) (layoutWidth * 405.0f / 720.f);
                    ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = videoHeight;
                    videoLayout.setLayoutParams(layoutParams);
                    // With an empty stepList, get(0) throws; the catch prints it and the finally
                    // still shows the controller.
                    videoView.setVideoPath(stepList.get(0).getStepUrl());
                    videoView.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mediaController.show();
                }
            }
        });
    }

    private void showRuleDialog() {
        // Reads the stored bean again rather than the activityUserBean field, so the rule image
        // comes from the latest saved data.
        String activityRuleImg = HongBaoTypeUtils.getActivityUserBean(2).getActivityContent().getActivityRuleImg();
        final Dialog dialog = new Dialog(this, R.style.dialog_fullscreen);
        dialog.setContentView(R.layout.video_act_rule_dialog);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.video_act_rule_show);
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves the
        // bitmap's memory.
        Picasso.with(UIUtils.getAppContext()).load(activityRuleImg).config(Bitmap.Config.RGB_565).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The amount comes from rewardAmount, which the row button sets just before claimReward or the
     * event path shows this dialog.
     */
    private void showRewardDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_fullscreen);
        dialog.setContentView(R.layout.video_act_get_success_dialog);
        TextView tvMoney = (TextView) dialog.findViewById(R.id.video_act_sucess_money);
        TextView tvContent = (TextView) dialog.findViewById(R.id.video_act_dialog_commit);
        tvMoney.setText(rewardAmount + "元奖学金");
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    VideoActAdapter<ActivityUserBean.StepContentEntity> adapter;

    /**
     * Receives clicks on both bound views; any other id falls through and does nothing.
     */
    @OnClick({R.id.common_back, R.id.video_act_rule})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.video_act_rule:
                showRuleDialog();
                // Logs a fixed event key when the rule dialog opens.
                ToolsUtils.logUmengEvent("hd_jxj_guize");
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // While fullscreen, back only leaves fullscreen; onScaleChange then restores the normal
        // layout.
        if (isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_act_ui);
        // Binding must come before refreshContent, which writes to commonTitle, videoActSumMoney
        // and the list view.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Created before refreshContent, which calls clear and addAll on it.
        stepList = new ArrayList<>();
        refreshContent();
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
        // Cancelling stops pending onFinish calls, which would otherwise report steps and update
        // buttons after the page is gone.
        for (TimeCount timeCount : timeCounts) {
            timeCount.cancel();
        }
    }

    /**
     * -1 means no row has been chosen yet; onStart and the adapter's highlighting both test for
     * it.
     */
    int playingIndex = -1;

    /**
     * Holds every countdown started, so onDestroy can cancel them all.
     */
    private final List<TimeCount> timeCounts = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Tapping the row that is already playing does nothing, so its video does not restart.
        if (playingIndex == position) {
            return;
        }
        // The event key ends with the 1-based row, so the third row logs "hd_jxj_shipin3".
        ToolsUtils.logUmengEvent("hd_jxj_shipin" + (position + 1));
        playingIndex = position;
        ActivityUserBean.StepContentEntity stepContentEntity = stepList.get(position);
        // The controller is reset and shows loading before the old playback stops and the new path
        // starts.
        mediaController.reset();
        mediaController.showLoading();
        videoView.stopPlayback();
        videoView.setVideoPath(stepContentEntity.getStepUrl());
        videoView.start();
        // Only status "0" steps need the watch countdown; other statuses keep the state the
        // adapter gave their button.
        if (stepContentEntity.getStepStatus().equals("0")) {

            TextView textView = (TextView) view.findViewById(R.id.item_video_btn_text);
            // The button text contains "s" only while a countdown such as "12s可领取" is showing, so
            // a second timer is not started on the same button.
            if (!textView.getText().toString().contains("s")) {
                TimeCount timeCount = new TimeCount(30 * 1000, 1000, textView, stepContentEntity);
                timeCount.start();
                timeCounts.add(timeCount);
            }
        }

        // Redraw so the label for the playing row moves to the new position.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt(seekPositionKey);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(seekPositionKey, seekPosition);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // The position is saved before pausing; the controller is shown even when nothing was
        // playing.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        mediaController.show();
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // Stored so onBackPressed knows whether back should leave fullscreen or close the page.
        this.isFullscreen = isFullscreen;
        // Fullscreen fills the screen and hides the step list and header; leaving it restores the
        // height saved by adjustVideoSize and shows both again.
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
            videoActBottom.setVisibility(View.GONE);
            commonLlBg.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.videoHeight;
            videoLayout.setLayoutParams(layoutParams);
            videoActBottom.setVisibility(View.VISIBLE);
            commonLlBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        mediaController.hide();
        //视频开始播放时自动开始点击第一个
        if(playingIndex == -1){
            // performItemClick runs onItemClick for position 0, which sets playingIndex to 0, so
            // this fires only on the first start; it also stops and restarts the same first video
            // through that path.
            videoActListview.performItemClick(videoActListview.getChildAt(0),0,videoActListview.getItemIdAtPosition(0));
        }
    }

    /**
     * Reports the step at selectedIndex and shows the reward dialog, both relying on the last
     * button tap having set selectedIndex and rewardAmount.
     */
    @Subscribe
    public void onVideoActEvent(VideoActEvent event) {
        reportStepStatus(stepList.get(selectedIndex));
        showRewardDialog();
    }

    /**
     * Without an identity number, a two-button dialog is shown, and its callback opens identity
     * verification. Otherwise a status "2" step opens the account page, and any other status shows
     * the reward dialog and reports the step.
     */
    private void claimReward(ActivityUserBean.StepContentEntity entity) {

        if (TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)) {
            ShowYingmiDialogUtils.AfterDismissInterface afterDismiss = new ShowYingmiDialogUtils.AfterDismissInterface() {
                @Override
                public void onDismiss() {
                    Intent startIntent = new Intent(VideoActUI.this, TrueNameIdentify.class);
                    startActivity(startIntent);
                    ToolsUtils.logUmengEvent("hd_jxj_kaihu");
                }
            };
            ShowYingmiDialogUtils.showTwoButtonDialog(VideoActUI.this, afterDismiss,
                    UIUtils.getString(R.string.video_act_dialog_content),
                    UIUtils.getString(R.string.video_act_dialog_cancel),
                    UIUtils.getString(R.string.video_act_dialog_commit));
        } else {
            if(entity.getStepStatus().equals("2")){
                ToolsUtils.logUmengEvent("hd_jxj_chakan"+(selectedIndex+1));
                Intent intent = new Intent(this, HuoQiAccountUI.class);
                startActivity(intent);
            }else {
                showRewardDialog();
                reportStepStatus(entity);
                ToolsUtils.logUmengEvent("hd_jxj_lingqu"+(selectedIndex+1));

            }
        }

    }

    /**
     * Status "0" posts to the activate endpoint and any other status to the complete endpoint. The
     * URL joins the cached port value, then the host value, then the path. Token, uid, device id,
     * step number and activity id go as form parameters.
     */
    private void reportStepStatus(ActivityUserBean.StepContentEntity entity) {
        String activityId = String.valueOf(activityUserBean.getActivityId());
        String url_port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String url_host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String urlEnd = "";
        if (entity.getStepStatus().equals("0")) {
            urlEnd = "/v2/activity_log/activate";
        } else {
            urlEnd = "/v2/activity_log/complete";
        }
        String url = url_port + url_host + urlEnd;
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            // Network errors show a message, and the list keeps its previous state.
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int i = jsonObject.getInt("code");
                    // "data" is read before code is checked, so a response without a data object
                    // throws JSONException and neither branch runs.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (200 == i) {
                        Gson gson = new Gson();
                        ActivityUserBean activityUserBean = gson.fromJson(data.toString(), ActivityUserBean.class);
                        // Saved before refreshing, because refreshContent and showRuleDialog both
                        // read the bean from this store.
                        HongBaoTypeUtils.saveActivityUserBean(2, activityUserBean);
                        refreshContent();
                    } else {
                        ToolsUtils.showToast(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("stepNo", entity.getStepNo()),
                new OkHttpClientManager.Param("activityId", activityId));
    }

    /**
     * Fills each list row from one step entry and reads playingIndex and stepList from the
     * enclosing activity.
     */
    class VideoActAdapter<StepContentEntity> extends
            CommonAdapter<ActivityUserBean.StepContentEntity> {
        public VideoActAdapter(Context context, List<ActivityUserBean.StepContentEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final ViewHolder holder, final ActivityUserBean.StepContentEntity entity) {
            final TextView textView = (TextView) holder.getView(R.id.item_video_btn_text);
            final TextView videoLabel = (TextView) holder.getView(R.id.item_video_title);
            final TextView videoContent = (TextView) holder.getView(R.id.item_video_content);
            videoLabel.setText("课程" + entity.getStepNo());
            videoContent.setText(entity.getStepName());
            holder.setText(R.id.item_video_money, String.format("¥%s奖学金", entity.getStepAmount()));
            // The listener is set again on every bind because row views are recycled;
            // holder.getPosition gives the row's current position at tap time.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardAmount = entity.getStepAmount();
                    selectedIndex = holder.getPosition();
                    claimReward(entity);
                }
            });

            // While countdown text is showing, the button is left alone so the timer's text and
            // state survive redraws. Status "0" shows a disabled claim button, "1" an enabled one,
            // and "2" a button to view the bonus.
            if (!textView.getText().toString().contains("s")) {

                if (entity.getStepStatus().equals("0")) {
                    textView.setText("领取");
                    textView.setClickable(false);
                    textView.setBackgroundResource(R.drawable.un_activity_bg);
                } else if (entity.getStepStatus().equals("1")) {
                    textView.setText("领取");
                    textView.setClickable(true);
                    textView.setBackgroundResource(R.drawable.login_btn_bg);
                } else if (entity.getStepStatus().equals("2")) {
                    textView.setText("查看奖金");
                    textView.setClickable(true);
                    textView.setBackgroundResource(R.drawable.gainact_money_bg);

                }
            }




            // The playing step's row gets the "在学" label and the highlight colour. Every other row
            // is reset explicitly, because a recycled view may still carry the highlight.
            if(playingIndex !=-1){
                if(stepList.get(playingIndex).equals(entity)){
                    videoLabel.setText("在学");
                    videoContent.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
                }else{
                    videoLabel.setText("课程" + entity.getStepNo());
                    videoContent.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                }
            }

        }
    }

    /**
     * Countdown tied to one row's button and step. Each tick keeps the button disabled and shows
     * the remaining seconds; the finish enables it and reports the step, which goes to the
     * activate endpoint while its status is "0".
     */
    public class TimeCount extends CountDownTimer {
        TextView countdownButton;
        ActivityUserBean.StepContentEntity stepEntity;

        public TimeCount(long millisInFuture, long countDownInterval,
                         TextView textView, ActivityUserBean.StepContentEntity entity) {
            super(millisInFuture, countDownInterval);
            this.countdownButton = textView;
            this.stepEntity = entity;
        }

        @Override
        public void onFinish() {

            countdownButton.setText("领取");
            countdownButton.setClickable(true);
            countdownButton.setBackgroundResource(R.drawable.login_btn_bg);
            reportStepStatus(stepEntity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdownButton.setClickable(false);
            // Whole seconds remaining are shown, so 12400 ms left displays "12s可领取".
            countdownButton.setText(millisUntilFinished / 1000 + "s可领取");
            countdownButton.setBackgroundResource(R.drawable.un_activity_bg);

        }
    }

    /**
     * Styles only the first occurrence of matches[0]. For "已获得15元奖学金" and "15", characters 3 to 5
     * become orange at 20dp. If the match is absent, indexOf gives -1 and setSpan throws, which
     * refreshContent catches.
     */
    private SpannableStringBuilder highlightAmount(String content, String... matches) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int startIndex = content.indexOf(matches[0]);
        int endIndex = startIndex + matches[0].length();
        style.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.orange)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(20)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }
}
