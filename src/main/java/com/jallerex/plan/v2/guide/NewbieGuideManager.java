/*
 * Builds and shows one of eight preset first-use overlays on an activity through a single
 * NewbieGuide created in the constructor. Callers pick a guide type at construction, may chain
 * highlighted views and set a listener, then call show or showWithDelay. The posted runnable
 * switches on the type, adds the images and button with pixel offsets, and calls NewbieGuide.show.
 * A status bar offset measured once at construction is subtracted from several vertical offsets. A
 * static lookup reads a per-type flag from private preferences.
 */
package com.jallerex.plan.v2.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;

/**
 * 新手引导管理类
 */
public class NewbieGuideManager {

    /**
     * sharedPreferences文件名称
     */
    private static final String PREFS_NAME = "newbie_guide";

    /**
     * 引导页类型
     */
    public static final int GUIDE_TYPE_0 = 0;
	/**
	 * Each constant selects one case in the runnable's switch; any other value falls to default
	 * and nothing is shown.
	 */
	public static final int GUIDE_TYPE_1 = 1;
	public static final int GUIDE_TYPE_2 = 2;
	public static final int GUIDE_TYPE_3 = 3;
	public static final int GUIDE_TYPE_4 = 4;
	public static final int GUIDE_TYPE_5 = 5;
	public static final int GUIDE_TYPE_6 = 6;
	public static final int GUIDE_TYPE_7 = 7;

    /**
     * Difference in pixels between the real screen height and the usable height from ToolsUtils,
     * e.g. 2340 - 2220 = 120; fixed at construction, so later size changes are not reflected.
     */
    private int statusBarOffset;

    /**
     * One overlay instance shared by addHighlight, both listener setters and the posted runnable,
     * so their settings all accumulate on the same object.
     */
    private NewbieGuide guide;
    private Activity activity;
    /**
     * 引导的类型
     */
    private int guideType;

    /**
     * The activity is kept because the posted runnable later uses it for drawable placement and dp
     * conversions.
     */
    public NewbieGuideManager(Activity activity, int guideType) {
        guide = new NewbieGuide(activity);
        this.activity = activity;
        this.guideType = guideType;
        this.statusBarOffset = ToolsUtils.getRealScreenHeight(activity) - ToolsUtils.getScreenHeight(activity);
    }

    /**
     * 添加高亮的view
     */
    public NewbieGuideManager addHighlight(View view, int padding) {
        // Returns this so several highlights can be chained before show; the padding goes to
        // NewbieGuide unchanged.
        guide.highlight(view, padding);
        return this;
    }


    /**
     * 直接显示
     * */
    public void show() {
        try {
            // Even a zero delay goes through the Handler, so the guide appears on a later
            // message-loop pass, not inside this call; the catch only covers posting, not
            // exceptions raised later inside the runnable.
            showWithDelay(0);
        } catch (UnsupportedOperationException e) {
        }
    }

    /**
     * 延迟delayMillis 显示，
     *
     * */
    public void showWithDelay(int delayMillis) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread, where the runnable then runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // guideType is fixed at construction, so one manager always builds the same
                // layout.
                switch (guideType) {

                    case GUIDE_TYPE_0:// 机器人提示+对话+下一步

                        // Dismiss-on-touch is off, so this layout relies on its button; the button
                        // offset is -10 dp minus statusBarOffset, e.g. -30 px - 120 px = -150 px
                        // when dp2px returns -30.
                        guide.setDismissOnTouch(false)
                                .addImage(R.drawable.v2_guide_robot3, ScreenUtils.dp2px(activity, 37), ScreenUtils.dp2px(activity, 250))
                                .addImage(R.drawable.v2_guide_dialog3, ScreenUtils.dp2px(activity, 107), ScreenUtils.dp2px(activity, 257))
                                .addTextWithButton("", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                .show();
                        break;
                    case GUIDE_TYPE_1:// 机器人提示+对话+下一步

                        guide.setDismissOnTouch(false)
                                .addImage(R.drawable.v2_guide_robot1, ScreenUtils.dp2px(activity, 50), ScreenUtils.dp2px(activity, 81))
                                .addImage(R.drawable.v2_guide_dialog1, ScreenUtils.dp2px(activity, -20), ScreenUtils.dp2px(activity, 90))
                                .addTextWithButton("", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                .show();
                        break;
                    case GUIDE_TYPE_2:// 换换处于活期图片+下一步

                        // The only type that passes the text "dingZhi" to addTextWithButton; types
                        // 0, 1 and 5 pass an empty string and types 3, 4, 6 and 7 pass "empty".
                        guide.setDismissOnTouch(false)
                                .addImage(R.drawable.v2_new_user_guide_huoqi, ScreenUtils.dp2px(activity, 50), ScreenUtils.dp2px(activity, 280))
                                .addTextWithButton("dingZhi", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                .show();
                        break;
                    case GUIDE_TYPE_3:// 换换智能定制图片+按钮 无下一步
                        // 加一个保护
                        try {
                            // Types 3 and 4 are the only ones that add a click mask and are
                            // wrapped in try/catch, so a failure while building or showing only
                            // prints a stack trace and no guide appears.
                            guide.setDismissOnTouch(true)
                                    .addImage(R.drawable.v2_new_user_guide_zhineng_1, ScreenUtils.dp2px(activity, 15), ScreenUtils.dp2px(activity, 55))
                                    .addClickMask()
                                    .addTextWithButton("empty", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                    .show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case GUIDE_TYPE_4:// 换换自选定制图片+按钮 无下一步
                        // 加一个保护
                        try {
                            guide.setDismissOnTouch(true)
                                    .addImage(R.drawable.v2_new_user_guide_zixuan_1, ScreenUtils.dp2px(activity, 35), ScreenUtils.dp2px(activity, 220))
                                    .addClickMask()
                                    .addTextWithButton("empty", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                    .show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case GUIDE_TYPE_5:// 账户界面的换换 1+2

                        // Type 5 is the only layout whose image offset also subtracts
                        // statusBarOffset, and its second image sits at a negative vertical
                        // offset.
                        guide.setDismissOnTouch(false)
                                .addImage(R.drawable.v2_new_user_guide_account_1, ScreenUtils.dp2px(activity, 35), ScreenUtils.dp2px(activity, 45))
                                .addImage(R.drawable.v2_new_user_guide_account_2, ScreenUtils.dp2px(activity, 90), ScreenUtils.dp2px(activity, -60)-statusBarOffset)
                                .addTextWithButton("", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                .show();
                        break;
                    case GUIDE_TYPE_6:// 自选基金引导图+按钮

                        // Types 6 and 7 allow dismiss by touch with a single image and no click
                        // mask; unlike types 3 and 4 they have no try/catch, so exceptions
                        // propagate out of the runnable.
                        guide.setDismissOnTouch(true)
                                .addImage(R.drawable.zi_xuan_fund, ScreenUtils.dp2px(activity, 140), ScreenUtils.dp2px(activity, 50))
                                .addTextWithButton("empty", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                .show();
                        break;
                    case GUIDE_TYPE_7:// 自选引导图(zi_xuan_po)+按钮

                        guide.setDismissOnTouch(true)
                                .addImage(R.drawable.zi_xuan_po, ScreenUtils.dp2px(activity, 50), ScreenUtils.dp2px(activity, 240))
                                .addTextWithButton("empty", ScreenUtils.dp2px(activity, -10)-statusBarOffset)
                                .show();
                        break;
                    default:
                        break;
                }

            }
        }, delayMillis);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnGuideChangedListener(NewbieGuide.OnGuideChangedListener listener) {

        // Both setters call the same NewbieGuide method, so calling one after the other leaves
        // whichever listener was passed last.
        guide.setOnGuideChangedListener(listener);
    }

    /**
     * 用于设置“下一步”监听器，type未使用
     */
    public void setOnGuideChangedListenerForType(int type, NewbieGuide.OnGuideChangedListener listener) {
        guide.setOnGuideChangedListener(listener);
    }


    /**
     * 根据activity查询引导图的显示标记，默认为true
     *
     * @param pActivity
     * @param type      --- 哪一张换换
     */
    public static boolean isGuideShown(Activity pActivity, int type) {
        // Keys are the preferences name plus the type number, e.g. type 3 reads "newbie_guide3"
        // from the file "newbie_guide".
        SharedPreferences sharedPreferences = pActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // A missing key counts as shown; this class only reads these flags and never writes them.
        return sharedPreferences.getBoolean(PREFS_NAME + type, true);

    }

}
