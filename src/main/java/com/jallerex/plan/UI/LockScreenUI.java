/*
 * A four-digit code pad. Digit keys append to a list, and four dots fill to mirror its length. The
 * fourth digit triggers a comparison with the code stored under key_lock_password. A match closes
 * the screen; a miss shakes the dot row, vibrates once and clears all entry state so typing starts
 * over. The back key is swallowed, so the other way out is the cancel key, which opens LoginUI
 * with flag value 1 so that screen routes back here. digits, count and input are shared by
 * addDigit, deleteDigit and checkPassword, and onCreate binds views and loads the stored code
 * before any key can be handled.
 */
package com.jallerex.plan.UI;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class LockScreenUI extends Activity {
    @Bind(R.id.act_iv_input_one)
    ImageView inputOne;
    @Bind(R.id.act_iv_input_two)
    ImageView inputTwo;
    @Bind(R.id.act_iv_input_three)
    ImageView inputThree;
    @Bind(R.id.act_iv_input_four)
    ImageView inputFour;
    @Bind(R.id.act_tv_wrong_password)
    TextView wrongPassword;
    @Bind(R.id.act_tv_num_one)
    TextView numOne;
    @Bind(R.id.act_tv_num_two)
    TextView numTwo;
    @Bind(R.id.act_tv_num_three)
    TextView numThree;
    @Bind(R.id.act_tv_num_four)
    TextView numFour;
    @Bind(R.id.act_tv_num_five)
    TextView numFive;
    @Bind(R.id.act_tv_num_six)
    TextView numSix;
    @Bind(R.id.act_tv_num_seven)
    TextView numSeven;
    @Bind(R.id.act_tv_num_eight)
    TextView numEight;
    @Bind(R.id.act_tv_num_night)
    TextView numNine;
    @Bind(R.id.act_tv_cancel)
    TextView cancelButton;
    @Bind(R.id.act_tv_num_zero)
    TextView numZero;
    @Bind(R.id.act_tv_delete)
    TextView deleteButton;
    @Bind(R.id.act_ll_img_container)
    LinearLayout imageContainer;
    /**
     * Digits typed so far, in order. Its size is kept equal to count and stays between 0 and 4
     * while entry is in progress.
     */
    private List<String> digits;
    /**
     * checkPassword appends onto this string, so it must be empty when a check starts or old
     * digits would prefix the new code; that is why a miss resets it.
     */
    private String input = "";
    private int count;
    /**
     * Stored code read once in initData; checkPassword compares it with the entered digits using
     * String.equals.
     */
    private String password;
    /**
     * Stays null below KitKat, where initStatusBar does nothing.
     */
    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_ui);
        // Views must be bound before any key can fire. initData must run before the first digit,
        // since addDigit and checkPassword use digits and password.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
    }

    @OnClick(value = {R.id.act_tv_cancel, R.id.act_tv_num_zero, R.id.act_tv_delete, R.id.act_tv_num_night, R.id.act_tv_num_eight, R.id.act_tv_num_seven, R.id.act_tv_num_six, R.id.act_tv_num_five, R.id.act_tv_num_four, R.id.act_tv_num_three, R.id.act_tv_num_two, R.id.act_tv_num_one})
    public void onClick(View view) {
        // All twelve keys arrive here; an id not listed in the switch has no effect.
        switch (view.getId()) {
            case R.id.act_tv_num_one:
                addDigit("1");
                break;
            case R.id.act_tv_num_two:
                addDigit("2");
                break;
            case R.id.act_tv_num_three:
                addDigit("3");
                break;
            case R.id.act_tv_num_four:
                addDigit("4");
                break;
            case R.id.act_tv_num_five:
                addDigit("5");
                break;
            case R.id.act_tv_num_six:
                addDigit("6");
                break;
            case R.id.act_tv_num_seven:
                addDigit("7");
                break;
            case R.id.act_tv_num_eight:
                addDigit("8");
                break;
            case R.id.act_tv_num_night:
                addDigit("9");
                break;
            case R.id.act_tv_num_zero:
                addDigit("0");
                break;
            case R.id.act_tv_delete:
                deleteDigit();
                break;
            // Cancel hands over to LoginUI. Flag value 1 becomes LoginUI.fromPage, which makes
            // both of its back paths reopen this screen.
            case R.id.act_tv_cancel:
                Intent intent = new Intent(this, LoginUI.class);
                intent.setFlags(1);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        digits = new ArrayList<>();
        // Loaded only here, so a code changed while this screen is open is not picked up until the
        // screen is created again.
        password = CacheUtils.getString(this, "key_lock_password");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep their default
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_title_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * 往下添加数字
     */
    private void addDigit(String num) {
        // A size of 3 means this key supplies the fourth digit: it is added and counted like any
        // other, then the code is checked. For example, keys 1, 2, 3, 4 give count 4 and call
        // checkPassword(4).
        if (digits.size() == 3) {
            digits.add(num);
            count++;
            updateDots(count);
            checkPassword(count);
        } else {
            digits.add(num);
            count++;
            updateDots(count);
        }
    }

    /**
     * 更新点
     */
    private void updateDots(int num) {
        // num is the number of digits entered. The first num dots show after_input and the rest
        // before_input, so 0 empties all four; a value outside 0..4 leaves the dots unchanged.
        switch (num) {
            case 0:
                inputOne.setImageResource(R.drawable.before_input);
                inputTwo.setImageResource(R.drawable.before_input);
                inputThree.setImageResource(R.drawable.before_input);
                inputFour.setImageResource(R.drawable.before_input);
                break;
            case 1:
                inputOne.setImageResource(R.drawable.after_input);
                inputTwo.setImageResource(R.drawable.before_input);
                inputThree.setImageResource(R.drawable.before_input);
                inputFour.setImageResource(R.drawable.before_input);
                break;
            case 2:
                inputOne.setImageResource(R.drawable.after_input);
                inputTwo.setImageResource(R.drawable.after_input);
                inputThree.setImageResource(R.drawable.before_input);
                inputFour.setImageResource(R.drawable.before_input);
                break;
            case 3:
                inputOne.setImageResource(R.drawable.after_input);
                inputTwo.setImageResource(R.drawable.after_input);
                inputThree.setImageResource(R.drawable.after_input);
                inputFour.setImageResource(R.drawable.before_input);
                break;
            case 4:
                inputOne.setImageResource(R.drawable.after_input);
                inputTwo.setImageResource(R.drawable.after_input);
                inputThree.setImageResource(R.drawable.after_input);
                inputFour.setImageResource(R.drawable.after_input);
                break;
        }
    }

    /**
     * 检查密码
     */
    private void checkPassword(int length) {
        // Joins the first length digits in order; for example, [1, 2, 3, 4] becomes "1234".
        for (int i = 0; i < length; i++) {
            input = input + digits.get(i);
        }
        if (password.equals(input)) {
            // On a match the list is left full, since the screen is closing.
            finish();
        } else {
            // On a miss, all dots are filled and the row shakes, then the list, counter and input
            // are cleared and the dots emptied within the same call, ready for a fresh four
            // digits.
            updateDots(4);
            new LinearLayoutShakeHelper(this).shake(imageContainer);
            digits.clear();
            count = 0;
            input = "";
            updateDots(count);
        }
    }

    /**
     * 删除数字
     */
    private void deleteDigit() {
        // Delete on an empty entry does nothing, which keeps count from going below 0.
        if (digits.size() > 0) {
            digits.remove(digits.size() - 1);
            count--;
            updateDots(count);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Left empty so the back key cannot dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A new helper is built for each wrong entry; it owns the shake animation and the vibrator
     * handle.
     */
    class LinearLayoutShakeHelper {

        private CycleInterpolator cycleInterpolator;
        private Animation shakeAnim;
        private Vibrator vibrator;

        public LinearLayoutShakeHelper(Context context) {
            vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
            // Moves the row horizontally from 0 to 10 pixels. With the cycle interpolator, the
            // offset swings between -10 and +10 eight times in 300 ms, about 37 ms per swing.
            shakeAnim = new TranslateAnimation(0, 10, 0, 0);
            shakeAnim.setDuration(300);
            // 设置一个循环加速器，使用傅立叶正弦函数，这里循环数是 8.
            cycleInterpolator = new CycleInterpolator(8);
            shakeAnim.setInterpolator(cycleInterpolator);
        }
        public void shake(LinearLayout target) {
            target.startAnimation(shakeAnim);
            // The pattern {0, 500} with repeat -1 means no delay, one 500 ms buzz and no repeat;
            // vibrating needs the VIBRATE permission.
            vibrator.vibrate(new long[] { 0, 500}, -1);
        }
    }
}
