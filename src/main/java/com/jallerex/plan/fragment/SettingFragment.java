/*
 * Shows the settings and profile screen: user name and avatar, lock-service state, app version and
 * counts of held funds, plans and bound cards, and opens other screens from its rows.
 * createContentView inflates and binds the layout, then initView disables the host's back button
 * and prepares holdCounts; getLoadedResult calls loadAssetCounts, whose blocking request posts the
 * counts to handler, which fills the count texts and re-enables back. Avatar changes go through
 * the camera or gallery into onActivityResult and saveBitmapAndUpload, which stores the image path
 * under "picturePath" for refreshUserInfo to prefer and uploads the file asynchronously. Six of
 * the rows check for a logged-in user first and otherwise send the user to login.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.jallerex.plan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {
    /***用户头像***/
    @Bind(R.id.frg_setting_cv_user_photo)
    CircleImageView userPhoto;
    /***更换头像按钮***/
    @Bind(R.id.frg_setting_ib_change_photo)
    ImageButton changePhotoButton;
    /***换个人信息按钮***/
    @Bind(R.id.frg_setting_ib_change_selfmessage)
    ImageButton changeSelfMessageButton;
    /***用户名***/
    @Bind(R.id.frg_setting_tv_username)
    TextView usernameText;
    /***已持有的点击事件***/
    @Bind(R.id.frg_setting_ll_had_fund)
    LinearLayout hadFundLayout;
    /***定投计划的点击事件***/
    @Bind(R.id.frg_setting_ll_regular_paln)
    LinearLayout regularPlanLayout;
    /***银行卡的点击事件***/
    @Bind(R.id.frg_setting_ll_band_card)
    LinearLayout bandCardLayout;
    /***风险评估方案的点击事件***/
    @Bind(R.id.frg_setting_rl_risk_scheme)
    RelativeLayout riskSchemeLayout;
    /***锁屏服务打开关闭的点击事件***/
    @Bind(R.id.frg_setting_rl_lock_screen)
    RelativeLayout lockScreenLayout;
    /***版本提示***/
    @Bind(R.id.frg_setting_version)
    TextView versionText;
    /***锁屏服务打开关闭的提示text***/
    @Bind(R.id.frg_setting_tv_lock_state)
    TextView lockStateText;
    /***推送通知***/
    @Bind(R.id.frg_setting_rl_push_notify)
    RelativeLayout pushNotifyLayout;
    /***账户安全服务***/
    @Bind(R.id.frg_setting_rl_safe_shield)
    RelativeLayout safeShieldLayout;
    /***给个好评***/
    @Bind(R.id.frg_setting_rl_good_reputation)
    RelativeLayout goodReputationLayout;
    /***推荐给朋友***/
    @Bind(R.id.frg_setting_rl_recommend)
    RelativeLayout recommendLayout;
    /***用户意见反馈***/
    @Bind(R.id.frg_setting_rl_feedback)
    RelativeLayout feedbackLayout;
    /***关于我们***/
    @Bind(R.id.frg_setting_rl_about_us)
    RelativeLayout aboutUsLayout;
    /***持有的基金的数量***/
    @Bind(R.id.frg_setting_tv_hold_funds_num)
    TextView holdFundsNumText;
    /***持有方案的数量***/
    @Bind(R.id.frg_setting_tv_hold_plans_num)
    TextView holdPlansNumText;
    /***持有的银行卡的数量***/
    @Bind(R.id.frg_setting_tv_hold_bands_num)
    TextView holdBandsNumText;

    /**
     * Counts in the order funds, plans, payments, as loadAssetCounts adds them; the handler shows
     * index 0 as funds, 1 as plans and 2 as bound cards, so the add order and the read order must
     * change together.
     */
    private List<Integer> holdCounts;
    //打开锁屏服务的标识
    private boolean lockServiceEnabled;
    /**
     * The host cast to SettingUI in initView; any other host activity would throw
     * ClassCastException there.
     */
    private SettingUI settingActivity;
    /**
     * The host's back control, found by R.id.common_back; initView makes it unclickable and the
     * handler restores it on any message, success or failure.
     */
    private TextView backButton;
    //选择头像的请求码
    private static final int REQUEST_PICK_PHOTO = 1;
    /**
     * The two request codes only need to differ from each other so onActivityResult can tell
     * camera results from gallery results; MSG_ASSETS_LOADED is a handler message kind, not a
     * request code.
     */
    private static final int REQUEST_TAKE_PHOTO = 2;
    //异步加载完成
    private static final int MSG_ASSETS_LOADED = 3;

    /**
     * Handler() binds to the Looper of the thread creating the fragment; the view updates in
     * handleMessage rely on that being the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the what check, so the what-0 error messages from loadAssetCounts also
            // make the back button clickable again.
            backButton.setClickable(true);
            if (msg.what == MSG_ASSETS_LOADED) {
                holdCounts = (List<Integer>) msg.obj;
                // The three count views are bound and cleared together, so checking one covers
                // all; they are null once onDestroyView has unbound them.
                if (holdFundsNumText != null) {
                    // Example: a data object with funds 3, plans 1 and payments 2 becomes the list
                    // [3, 1, 2], shown as 3 funds, 1 plan and 2 cards.
                    holdFundsNumText.setText(String.valueOf(holdCounts.get(0)));
                    holdPlansNumText.setText(String.valueOf(holdCounts.get(1)));
                    holdBandsNumText.setText(String.valueOf(holdCounts.get(2)));
                }
            }
        }
    };

    /**
     * No output URI is passed, so the camera app returns only a small bitmap in the result extras
     * under "data", which onActivityResult reads.
     */
    private void startCameraCapture() {
        //opens the camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views, and before loadAssetCounts
     * appends to holdCounts. lockServiceEnabled is read from the cache only here; onResume reuses
     * this value.
     */
    private void initView() {

        lockServiceEnabled = CacheUtils.getBoolean(UIUtils.getAppContext(), "lock_service");
        lockStateText.setText(lockServiceEnabled ? "已开启" : "未开启");
        //初始化界面上的持仓数量
        settingActivity = (SettingUI) getActivity();
        backButton = (TextView) settingActivity.findViewById(R.id.common_back);
        backButton.setClickable(false);
        // Starts the empty list that loadAssetCounts appends to.
        holdCounts = new ArrayList<>();
        //初始化用户信息
        refreshUserInfo();
        versionText.setText("当前版本:V " + ToolsUtils.getVersionName(settingActivity));

    }

    /**
     * The picked image's content Uri comes back through data.getData() under REQUEST_PICK_PHOTO.
     */
    private void pickPhotoFromGallery() {
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(it, REQUEST_PICK_PHOTO);
    }

    /**
     * 请求用户下的资产数量，并通过handler更新界面
     *
     * @return 响应状态码
     */
    private int loadAssetCounts() {

        // The URL is the cached port, then the cached host, then the path, joined with no
        // separators, so the stored values must already carry any scheme and slashes.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviced_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        Response response;
        // Stays 0 when the request or the JSON parsing throws, which getLoadedResult treats as
        // ERROR.
        int code = 0;
        try {
            // postForm returns the Response directly, so this call blocks its thread for the whole
            // network round trip.
            response = OkHttpClientManager.postForm(port + host + "/pl/account/assets_num",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", deviced_id));
            String responseJsonString = response.body().string();
            JSONObject responseJson = new JSONObject(responseJsonString);
            // These casts assume integer JSON values; any other type throws ClassCastException,
            // which neither catch block handles.
            code = (Integer) responseJson.get("code");
            // The zero defaults mean a non-200 response still sends three zeros to the handler.
            int funds = 0, payments = 0, plans = 0;
            if (200 == code) {
                //获取各项资产的数量
                JSONObject dataObject = (JSONObject) responseJson.get("data");
                funds = (Integer) dataObject.get("funds");
                payments = (Integer) dataObject.get("payments");
                plans = (Integer) dataObject.get("plans");

            }
            //将获取到的数量数据添加到holdCounts中
            holdCounts.add(funds);
            holdCounts.add(plans);
            holdCounts.add(payments);
            //分发消息
            Message msg = Message.obtain();
            msg.obj = holdCounts;
            msg.what = MSG_ASSETS_LOADED;
            // The message carries the field's own list, and the handler assigns it back to
            // holdCounts.
            handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            // what 0 matches no case in the handler; it only makes the back button clickable
            // again.
            handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }


        // Returns the server's code, or 0 if an exception was caught.
        return code;

    }

    /**
     * Finishing the host after starting login means back from the login screen does not return to
     * settings.
     */
    private void goToLogin() {
        Intent toLogin = new Intent(getActivity(), LoginUI.class);
        startActivity(toLogin);
        getActivity().finish();
    }

    private void showPhotoChangeDialog() {
        // Both sheet items ignore which and call the capture or pick method directly; their
        // results arrive in onActivityResult.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("用相机更换头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                startCameraCapture();
            }
        }).addSheetItem("去相册选择头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                pickPhotoFromGallery();
            }
        });
        dialog.show();
    }

    /**
     * Name: a cached nick_name wins, then the logged-in user's nickname, which is cached so later
     * calls take the first branch, then "未登录" when no user is logged in. Avatar: a cached local
     * picturePath wins, then the user's headImg, and the default drawable is set only when no user
     * is logged in; a logged-in user with an empty headImg leaves the view unchanged.
     */
    private void refreshUserInfo() {
        UserBean userBean = ToolsUtils.loadUserBean();
        String nickName = CacheUtils.getString(UIUtils.getAppContext(), "nick_name");
        if (TextUtils.isEmpty(nickName)) {
            //没有手动设置过昵称 先获取登录用户的昵称
            if (userBean == null) {
                //当前没有登录用户
                usernameText.setText("未登录");
            } else {
                //当前有已登录的用户
                String uname = userBean.nickname;
                CacheUtils.putString(UIUtils.getAppContext(), "nick_name", uname);
                usernameText.setText(uname);
            }
        } else {
            usernameText.setText(nickName);
        }
        //设置头像路径
        String path = CacheUtils.getString(UIUtils.getAppContext(), "picturePath", "");
        if (TextUtils.isEmpty(path)) {
            //尚未设定过头像
            if (userBean == null) {
                //当前没有登录用户
                userPhoto.setImageResource(R.drawable.default_user_img);
            } else {
                String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
                String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
                if (!TextUtils.isEmpty(userBean.headImg)) {
                    String headimg = userBean.headImg;
                    // A value starting with "http" (which includes "https") is loaded as is;
                    // anything else is treated as a server path, so "/img/a.jpg" becomes port +
                    // host + "/img/a.jpg".
                    if (headimg.startsWith("http")) {
                        Picasso.with(UIUtils.getAppContext()).load(headimg).into(userPhoto);
                    } else {
                        String picUrlPrefix = port + host + userBean.headImg;
                        Picasso.with(UIUtils.getAppContext()).load(picUrlPrefix).into(userPhoto);
                    }
                    if (TextUtils.isEmpty(headimg)) {
                        userPhoto.setImageResource(R.drawable.default_user_img);
                    }
                }
            }
        } else {
            //设置本地保存的头像
            Bitmap bitmap = ToolsUtils.decodeSampledBitmapFile(path, 200, 200);
            userPhoto.setImageBitmap(bitmap);
        }
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Index 0 is EMPTY, 1 is ERROR and 2 is SUCCESS; EMPTY is never returned.
        LoadingPager.LoadedResult[] resultArray = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        // loadAssetCounts blocks for the whole network round trip before this continues.
        int code = loadAssetCounts();
        // Codes 200 and 20002 give SUCCESS; 70001 and 70002 post the string "reloading" on the
        // default EventBus and then give ERROR; every other code, including 0 after an exception,
        // gives ERROR.
        if (code == 200 || code == 20002) {
            return resultArray[2];
        } else if (code == 70001 || code == 70002) {
            //推送重新登录的信息
            EventBus.getDefault().post("reloading");
            return resultArray[1];
        } else {
            return resultArray[1];
        }
    }

    /**
     * Inflates with the application context and binds before initView, because initView writes to
     * bound views such as lockStateText and usernameText.
     */
    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_setting, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Calls the inherited reload only once the host activity exists.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera branch: only a RESULT_OK capture is handled; a cancelled capture does nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            String status = Environment.getExternalStorageState();
            // Without mounted external storage the method returns before showing or saving the
            // image, since saveBitmapAndUpload writes under the external storage root.
            if (!status.equals(Environment.MEDIA_MOUNTED)) {
                LogUtils.log("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }
            Bundle bundle = data.getExtras();
            // The small camera bitmap is shown at once and then saved and uploaded.
            Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
            userPhoto.setImageBitmap(bitmap);
            saveBitmapAndUpload(bitmap);

        }

        // The gallery branch also requires a non-null data Intent, because the Uri is read from
        // it.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            //获取图片，但是可能图片高质量大会OOM
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                // Only the reduced bitmap, made with 200 x 200 passed as the target, is shown,
                // saved and uploaded; an IOException while loading leaves the avatar unchanged.
                Bitmap compressedMap = ToolsUtils.decodeCompressedBitmap(bitmap, 200, 200);
                userPhoto.setImageBitmap(compressedMap);
                saveBitmapAndUpload(compressedMap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every listed id reaches this one method, and the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.frg_setting_ib_change_photo, R.id.frg_setting_ib_change_selfmessage,
            R.id.frg_setting_rl_pay_password, R.id.frg_setting_ll_had_fund, R.id.frg_setting_ll_regular_paln,
            R.id.frg_setting_ll_band_card, R.id.frg_setting_rl_risk_scheme, R.id.frg_setting_rl_lock_screen,
            R.id.frg_setting_rl_safe_shield, R.id.frg_setting_rl_good_reputation, R.id.frg_setting_rl_recommend,
            R.id.frg_setting_rl_feedback, R.id.frg_setting_rl_about_us, R.id.frg_setting_rl_push_notify})
    public void onClick(View view) {
        // Loaded once per click; null means no logged-in user. Fund holdings, regular plan, bank
        // card, photo change, personal info and pay password send the user to login when it is
        // null; the other rows open without a check.
        UserBean userBean = ToolsUtils.loadUserBean();
        FragmentTransaction transaction;
        switch (view.getId()) {
            case R.id.frg_setting_ll_had_fund:
                if (userBean == null) {
                    goToLogin();
                } else {
                    //跳转到我的持有界面
                    Intent toHadFund = new Intent(getActivity(), MyExpressionUI.class);
                    startActivity(toHadFund);
                }


                break;
            case R.id.frg_setting_ll_regular_paln:
                //跳转到定投计划
                if (userBean == null) {
                    goToLogin();
                } else {
                    // Replaces the host's act_setting_content container and adds the transaction
                    // to the back stack under the fragment's class name, so back returns to this
                    // screen.
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.act_setting_content, new NewRegularPlanFragment()).addToBackStack("NewRegularPlanFragment").commit();
                }
                break;
            case R.id.frg_setting_ll_band_card:
                if (userBean == null) {
                    goToLogin();
                } else {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.act_setting_content, new ManageBandCard()).addToBackStack("ManageBandCard").commit();
                }
                break;
            case R.id.frg_setting_ib_change_photo:
                //更换用户头像
                if (userBean == null) {
                    goToLogin();
                } else {
                    showPhotoChangeDialog();
                }
                break;
            case R.id.frg_setting_ib_change_selfmessage:
                //更换个人信息
                if (userBean == null) {
                    goToLogin();
                } else {
                    Intent toPersonalMsg = new Intent(getActivity(), PersonalMsgUI.class);
                    startActivity(toPersonalMsg);
                }
                break;
            case R.id.frg_setting_rl_safe_shield:
                //账户安全服务
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.act_setting_content, new SafeFragment()).addToBackStack("SafeFragment").commit();
                break;
            case R.id.frg_setting_rl_lock_screen:
                //锁屏服务的开启关闭
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.act_setting_content, new LockScreenFragmnet()).addToBackStack("LockScreenFragmnet").commit();
                break;
            case R.id.frg_setting_rl_pay_password:
                //支付密码的修改和开启
                if (userBean == null) {
                    goToLogin();
                } else {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.act_setting_content, new ChangePayPasswordFragment()).addToBackStack("ChangePayPasswordFragment").commit();
                }
                break;

            case R.id.frg_setting_rl_push_notify:
                //推送和通知
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.act_setting_content, new PushAndNotifyFragment()).addToBackStack("PushAndNotifyFragment").commit();
                break;
            case R.id.frg_setting_rl_risk_scheme:
                //风险评估
                Intent toQuestion = new Intent(getActivity(), QuestionUI.class);
                // Risk assessment and the rating page open as separate activities, not fragments,
                // so they do not use the back stack of act_setting_content.
                startActivity(toQuestion);

                break;

            case R.id.frg_setting_rl_good_reputation:
                //给个好评
                Intent intentShare = new Intent(getActivity(), SchoolWebUI.class);
                // SchoolWebUI receives the extras url, name and treaty, with the same title used
                // for name and treaty.
                intentShare.putExtra("url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.jallerex.plan");
                intentShare.putExtra("name", "给个好评");
                intentShare.putExtra("treaty", "给个好评");
                startActivity(intentShare);
                break;

            case R.id.frg_setting_rl_feedback:
                //用户意见反馈

                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.act_setting_content, new FeedbackFragment()).addToBackStack("FeedbackFragment").commit();


                break;
            case R.id.frg_setting_rl_about_us:
                //关于我们
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.act_setting_content, new AboutUsFragment()).addToBackStack("AboutUsFragment").commit();

                break;
            default:
                break;
        }

    }

    /**
     * ButterKnife.unbind clears the bound fields, so a later handler message finds
     * holdFundsNumText null and skips the count update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the flag read in initView instead of re-reading the cache. It then refreshes the
        // name and avatar, so a cached nick_name or picturePath changed elsewhere shows on return.
        lockStateText.setText(lockServiceEnabled ? "已开启" : "未开启");
        refreshUserInfo();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to plan_photos under the external storage root,
     * named from the current time; a save at 14:05:09, for example, gives a name ending
     * _140509.jpg. It records the absolute path under picturePath and then uploads the file
     * without waiting.
     */
    private void saveBitmapAndUpload(Bitmap bitmap) {
        String imgPath;
        new DateFormat();
        // HH is the 24-hour hour field, so the same clock time in the morning and the afternoon
        // gives different names and FileOutputStream does not overwrite the earlier file.
        CharSequence picSavedDate = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        String pictureName = picSavedDate + ".jpg";
        FileOutputStream outputStream = null;
        File file = null;
        //使用getExternalStorageDirectory()，直接以根文件目录开始。
        try {
            String appPath = Environment.getExternalStorageDirectory() + "/plan_photos";
            File pictureDirectory = new File(appPath);
            if (!pictureDirectory.exists()) {
                // mkdir creates only the last directory level and its result is not checked; a
                // failure shows up as FileNotFoundException when the stream is opened.
                pictureDirectory.mkdir();
            }
            file = new File(appPath, pictureName);
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            imgPath = file.getAbsolutePath();
            // picturePath changes only when the file opened, and refreshUserInfo prefers it over
            // the server image from then on.
            CacheUtils.putString(UIUtils.getAppContext(), "picturePath", imgPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToolsUtils.showToast("头像保存失败");
            // Returning here skips the upload when the file could not be opened.
            return;
        } finally {
            // The stream is closed in finally on both paths; a failed close is only logged.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //上传photo
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviced_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        try {
            // Sends the file as form field uploadImg together with uid, token and uuid; the
            // callback shows a toast only for code 200, while other codes and errors are only
            // printed.
            OkHttpClientManager.postFileAsync(port + host + "/public/upload_img", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    System.out.println(e);
                }

                @Override
                public void onSuccess(String response) {
                    System.out.println(response);
                    //上传成功时提示
                    try {
                        JSONObject resultJsonObject = new JSONObject(response);
                        int code = (int) resultJsonObject.get("code");
                        if (200 == code) {
                            ToolsUtils.showToast("上传成功");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, file, "uploadImg", new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uuid", deviced_id));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
