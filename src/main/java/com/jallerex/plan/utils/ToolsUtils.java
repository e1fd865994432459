package com.jallerex.plan.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.bean.TaxExtraBean;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: toasts and progress dialogs, the cached user/dictionary/tax beans and the login
 * session, bank and wallet display, trend arrows and highlighted text, list sizing, schedule days,
 * risk and fund labels, device and version info, SMS codes and request signing, bitmap decoding.
 */
public class ToolsUtils {

    /** Cache key of the logged-in user's {@link UserBean} JSON (also read directly by some screens). */
    private static final String KEY_USER_INFO = "userInfo";
    /** Cache key of the server dictionary ({@link DictBean}) JSON. */
    private static final String KEY_DICT_INFO = "dictInfo";
    /** Cache key of the locally edited tax-residence answers ({@link TaxExtraBean}) JSON. */
    private static final String KEY_TAX_EXTRA = "extra_tax_bean_info";
    /** Cache key of the push registration id sent as "rid". */
    private static final String KEY_RID = "rid";

    /** Display name of the wallet (money-market account) the app offers beside bank cards. */
    private static final String WALLET_NAME = "盈米宝";

    private static final String TAG_EVENT = "UmengEvent";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Handler mainHandler;

    /** Bank code (the part after "bank:", upper case) to display name. */
    private static final Map<String, String> BANK_NAMES = new HashMap<String, String>();
    /** Bank code to icon drawable; banks without a drawable in the app are absent. */
    private static final Map<String, Integer> BANK_ICONS = new HashMap<String, Integer>();

    static {
        // Each bank is known by its clearing-system number and by its usual letter code.
        addBank("工商银行", "102", "ICBC");
        addBank("农业银行", "103", "ABC");
        addBank("中国银行", "104", "BOC");
        addBank("建设银行", "105", "CCB");
        addBank("交通银行", "301", "BOCOM", "COMM", "BCM");
        addBank("中信银行", "302", "CITIC", "ECITIC");
        addBank("光大银行", "303", "CEB");
        addBank("华夏银行", "304", "HXB", "HXBANK");
        addBank("民生银行", "305", "CMBC");
        addBank("广发银行", "306", "GDB", "CGB");
        addBank("平安银行", "307", "PAB", "SPABANK", "PINGAN");
        addBank("招商银行", "308", "CMB");
        addBank("兴业银行", "309", "CIB");
        addBank("浦发银行", "310", "SPDB");
        addBank("北京银行", "313", "BJBANK", "BOB");
        addBank("上海银行", "325", "SHBANK", "BOS");
        addBank("邮储银行", "403", "PSBC");
        BANK_ICONS.put("102", R.drawable.icbc_icon);
        BANK_ICONS.put("ICBC", R.drawable.icbc_icon);
        BANK_ICONS.put("105", R.drawable.ccb_icon);
        BANK_ICONS.put("CCB", R.drawable.ccb_icon);
        BANK_ICONS.put("308", R.drawable.cmb_icon);
        BANK_ICONS.put("CMB", R.drawable.cmb_icon);
    }

    private static void addBank(String name, String... codes) {
        for (String code : codes) {
            BANK_NAMES.put(code, name);
        }
    }

    // ------------------------------------------------------------------ feedback

    /**
     * Shows msg as a short toast with the application context. Safe from any thread: off the main
     * thread the toast is posted to it. Empty messages are ignored.
     */
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UIUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            getMainHandler().post(show);
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Shows the caller's dialog unless it is null, already showing, or the activity is finishing.
     */
    public static void showProgressDialog(ProgressDialog dialog, Activity activity) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /** Dismisses the dialog if it is showing; a window already gone is ignored. */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window was already detached.
                LogUtils.log("dismissProgressDialog: " + e.getMessage());
            }
        }
    }

    /**
     * Records a statistics event id (the ids of the former Umeng event table). Only logged; no
     * analytics service is contacted.
     */
    public static void logUmengEvent(String eventId) {
        LogUtils.log(TAG_EVENT, eventId);
    }

    // ------------------------------------------------------------------ cached beans and session

    /** The cached user, or null when nobody is logged in or the cache cannot be read. */
    public static UserBean loadUserBean() {
        return readJson(KEY_USER_INFO, UserBean.class);
    }

    /** Caches the user as JSON under "userInfo"; null is ignored. */
    public static void saveUserBean(UserBean userBean) {
        writeJson(KEY_USER_INFO, userBean);
    }

    /** The cached server dictionary (H5 switches and URLs), or null when none is cached. */
    public static DictBean loadDictBean() {
        return readJson(KEY_DICT_INFO, DictBean.class);
    }

    /** Caches the server dictionary as JSON under "dictInfo"; null is ignored. */
    public static void saveDictBean(DictBean dictBean) {
        writeJson(KEY_DICT_INFO, dictBean);
    }

    /** The locally edited tax-residence answers, or null when none are cached (or were cleared). */
    public static TaxExtraBean loadTaxExtraBean() {
        return readJson(KEY_TAX_EXTRA, TaxExtraBean.class);
    }

    /** Caches the tax-residence answers as JSON under "extra_tax_bean_info". */
    public static void saveTaxExtraBean(TaxExtraBean taxExtraBean) {
        writeJson(KEY_TAX_EXTRA, taxExtraBean);
    }

    /**
     * Stores the session a login/register reply hands out: the API base (port + host), the token,
     * the user id (as "user_id"), the uid and the account's phone (as "telphone", which the points page reads).
     */
    public static void saveLoginInfo(String port, String host, String token, String id, String uid, String phone) {
        Context context = UIUtils.getAppContext();
        CacheUtils.putString(context, "port", port);
        CacheUtils.putString(context, "host", host);
        CacheUtils.putString(context, "token", token);
        CacheUtils.putString(context, "user_id", id);
        CacheUtils.putString(context, "uid", uid);
        CacheUtils.putString(context, "telphone", phone);
    }

    private static <T> T readJson(String key, Class<T> type) {
        String json = CacheUtils.getString(UIUtils.getAppContext(), key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtils.log("cached " + key + " unreadable: " + e.getMessage());
            return null;
        }
    }

    private static void writeJson(String key, Object bean) {
        if (bean != null) {
            CacheUtils.putString(UIUtils.getAppContext(), key, GSON.toJson(bean));
        }
    }

    // ------------------------------------------------------------------ bank and wallet display

    /** Display name of the wallet. */
    public static String getWalletName() {
        return WALLET_NAME;
    }

    /** Name of the platform buying through which the fee discounts apply (the app's name). */
    public static String getPlatformName() {
        return UIUtils.getAppContext().getString(R.string.app_name);
    }

    /**
     * Bank name for a payment type such as "bank:308" or "bank:CMB". An unknown bank gives
     * "银行卡", an empty type "".
     */
    public static String getBankName(String paymentType) {
        String code = bankCode(paymentType);
        if (code.length() == 0) {
            return "";
        }
        String name = BANK_NAMES.get(code);
        return name != null ? name : "银行卡";
    }

    /** Icon drawable for a payment type, or 0 (no image) for a bank the app has no icon for. */
    public static int getBankIconRes(String paymentType) {
        Integer icon = BANK_ICONS.get(bankCode(paymentType));
        return icon != null ? icon : 0;
    }

    /** "bank:cmb" gives "CMB"; a value without a prefix is taken as the code itself. */
    private static String bankCode(String paymentType) {
        if (paymentType == null) {
            return "";
        }
        String code = paymentType.trim();
        int colon = code.indexOf(':');
        if (colon >= 0) {
            code = code.substring(colon + 1).trim();
        }
        return code.toUpperCase(Locale.US);
    }

    /**
     * Shows a bank card as "bank name(尾号1234)" with the bank icon on the left.
     */
    public static void setBankCardView(TextView textView, String paymentType, String paymentNo) {
        if (textView == null) {
            return;
        }
        textView.setText(getBankName(paymentType) + "(尾号" + lastFour(paymentNo) + ")");
        int icon = getBankIconRes(paymentType);
        Drawable drawable = null;
        if (icon != 0) {
            drawable = textView.getResources().getDrawable(icon);
            int size = dp(textView, 20);
            drawable.setBounds(0, 0, size, size);
        }
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(dp(textView, 7));
    }

    private static String lastFour(String number) {
        if (number == null) {
            return "";
        }
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    /**
     * Payment row with no bound card: a prompt instead of the card name, no tail number, the action
     * text asking to bind one, and no icon.
     */
    public static void showUnboundBankCard(TextView nameView, TextView numberView, TextView actionView,
                                           ImageView iconView) {
        if (nameView != null) {
            nameView.setText("暂无绑定的银行卡");
        }
        if (numberView != null) {
            numberView.setText("");
        }
        if (actionView != null) {
            actionView.setText("去绑卡");
        }
        if (iconView != null) {
            iconView.setImageDrawable(null);
        }
    }

    /** Plan status label: "A" active, "P" paused, "T" terminated; other values clear the label. */
    public static void setPlanStatusText(String status, TextView textView) {
        if (textView == null) {
            return;
        }
        Resources res = textView.getResources();
        if ("A".equals(status)) {
            textView.setText("正常");
            textView.setTextColor(res.getColor(R.color.green_color));
        } else if ("P".equals(status)) {
            textView.setText("暂停");
            textView.setTextColor(res.getColor(R.color.red_color));
        } else if ("T".equals(status)) {
            textView.setText("终止");
            textView.setTextColor(res.getColor(R.color.line_color_99));
        } else {
            textView.setText("");
        }
    }

    /** Icon of an integral-centre activity type ("InviteActivity", "AIP", "investment", "riskGrade"). */
    public static int getActivityIcon(String type) {
        if ("InviteActivity".equals(type)) {
            return R.drawable.v2_share_article;
        } else if ("AIP".equals(type)) {
            return R.drawable.v3_plan_logo;
        } else if ("investment".equals(type)) {
            return R.drawable.ying_mi_bao_money_icon;
        } else if ("riskGrade".equals(type)) {
            return R.drawable.had_answer;
        }
        return R.drawable.jifen_icon;
    }

    // ------------------------------------------------------------------ rises and falls, highlights

    /**
     * Reads the number the view shows (signs, "%", "¥" and separators allowed) and marks it as a
     * rise (red, up arrow), a fall (green, down arrow) or unchanged (grey, no arrow). Text that is
     * not a number is left alone.
     */
    public static void setTrendArrow(TextView textView) {
        if (textView == null) {
            return;
        }
        String digits = textView.getText().toString().replaceAll("[^0-9.\\-]", "");
        double value;
        try {
            value = Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return;
        }
        int color = value > 0 ? R.color.up_red_color : value < 0 ? R.color.down_green_color : R.color.part_text_6color;
        textView.setTextColor(textView.getResources().getColor(color));
        applyValueStyle(textView, value);
    }

    /**
     * Puts an up arrow (value above 0) or a down arrow (below 0) to the right of the text, or none
     * for 0. The text colour is left to the caller.
     */
    public static void applyValueStyle(TextView textView, double value) {
        if (textView == null) {
            return;
        }
        Drawable arrow = null;
        if (value != 0) {
            arrow = textView.getResources().getDrawable(value > 0 ? R.drawable.v2_up_icon : R.drawable.v2_down_icon);
            arrow.setBounds(0, 0, dp(textView, 8), dp(textView, 10));
        }
        Drawable[] current = textView.getCompoundDrawables();
        textView.setCompoundDrawables(current[0], current[1], arrow, current[3]);
        textView.setCompoundDrawablePadding(dp(textView, 4));
    }

    /**
     * Colours every occurrence of each word of words inside text with the colour resource colorRes.
     */
    public static SpannableStringBuilder highlightText(String text, int colorRes, String[] words) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || words == null) {
            return builder;
        }
        int color = UIUtils.getResources().getColor(colorRes);
        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            int start = text.indexOf(word);
            while (start >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(word, start + word.length());
            }
        }
        return builder;
    }

    // ------------------------------------------------------------------ list and screen sizes

    /**
     * Height the list needs to show all its rows at full size: measured rows, dividers and
     * padding. 0 without an adapter.
     */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int widthSpec = widthSpec(listView);
        int count = adapter.getCount();
        int total = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            total += measureHeight(item, widthSpec);
        }
        if (count > 1) {
            total += listView.getDividerHeight() * (count - 1);
        }
        return total + listView.getPaddingTop() + listView.getPaddingBottom();
    }

    /**
     * True when the rows need at least the screen height left below the list's top, so a footer
     * added to the list would sit below the fold.
     */
    public static boolean isListOverflow(Activity activity, ListView listView) {
        if (activity == null || listView == null) {
            return false;
        }
        int[] location = new int[2];
        listView.getLocationOnScreen(location);
        int available = getScreenHeight(activity) - location[1];
        return getListViewHeight(listView) >= available;
    }

    /** Fixes the grid's height to show all of its rows at once. */
    public static void resizeGridView(GridView gridView) {
        ListAdapter adapter = gridView == null ? null : gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
                rowHeight = Math.max(rowHeight, measureHeight(adapter.getView(i, null, gridView), widthSpec));
            }
            total += rowHeight;
        }
        if (rows > 1) {
            total += gridView.getVerticalSpacing() * (rows - 1);
        }
        total += gridView.getPaddingTop() + gridView.getPaddingBottom();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params != null) {
            params.height = total;
            gridView.setLayoutParams(params);
        }
    }

    private static int widthSpec(View parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        return width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private static int measureHeight(View item, int widthSpec) {
        if (item == null) {
            return 0;
        }
        if (item.getLayoutParams() == null) {
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    /** Height of the app's display area in pixels (without the system navigation bar). */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Full physical height of the display in pixels, system bars included. */
    public static int getRealScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Number of characters in the field, e.g. to put the cursor at its end. */
    public static int getTextLength(EditText editText) {
        return editText == null || editText.getText() == null ? 0 : editText.getText().length();
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ chart numbers

    /** Largest value of the list, 0 for an empty list. */
    public static double maxOfList(List<? extends Number> values) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        double max = -Double.MAX_VALUE;
        for (Number value : values) {
            max = Math.max(max, value.doubleValue());
        }
        return max;
    }

    /** Smallest value of the list, 0 for an empty list. */
    public static double minOfList(List<? extends Number> values) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        double min = Double.MAX_VALUE;
        for (Number value : values) {
            min = Math.min(min, value.doubleValue());
        }
        return min;
    }

    public static double maxOfTwo(double a, double b) {
        return Math.max(a, b);
    }

    public static double minOfTwo(double a, double b) {
        return Math.min(a, b);
    }

    /**
     * Number of points a chart period shows: 1 week (5), 2 month (20), 3 quarter (60), 4 year
     * (240), 6 three years (720), 7 five years (1200), 8 to 10 monthly points for one, three and
     * six years (12, 36, 72). Any other period gives 0.
     */
    public static int getHoldingDays(int period) {
        switch (period) {
            case 1:
                return 5;
            case 2:
                return 20;
            case 3:
                return 60;
            case 4:
                return 240;
            case 6:
                return 720;
            case 7:
                return 1200;
            case 8:
                return 12;
            case 9:
                return 36;
            case 10:
                return 72;
            default:
                return 0;
        }
    }

    // ------------------------------------------------------------------ regular investment plans

    /**
     * Default day of a new monthly plan: tomorrow's day of the month, or the 1st when that falls
     * after the 28th (plans run on days 1 to 28).
     */
    public static int getNextScheduledDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day > 28 ? 1 : day;
    }

    /**
     * Default weekday of a new weekly plan, 1 (Monday) to 5 (Friday): tomorrow's weekday, or Monday
     * when tomorrow is a weekend day.
     */
    public static int getWeekdayIndex() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
            return 1;
        }
        return weekday - Calendar.MONDAY + 1;
    }

    /** Unit of a plan interval: 0 daily "日", 1 weekly "周", 2 monthly "月". */
    public static String getIntervalUnitName(int intervalTimeUnit) {
        switch (intervalTimeUnit) {
            case 0:
                return "日";
            case 1:
                return "周";
            case 2:
                return "月";
            default:
                return "";
        }
    }

    // ------------------------------------------------------------------ fund and risk labels

    /** Asset class of a fund holding: 1 stocks, 2 bonds, 3 cash; anything else "其他". */
    public static String getAssetTypeName(int assetType) {
        switch (assetType) {
            case 1:
                return "股票";
            case 2:
                return "债券";
            case 3:
                return "货币";
            default:
                return "其他";
        }
    }

    /**
     * Fund type by the codes the fund market's tabs send (1 stock, 6 index, 2 bond, 3 hybrid, 5
     * capital-protected, 7 QDII) and the fund page reads (4 money market shows the seven-day
     * yield); anything else "未知".
     */
    public static String getFundTypeName(int fundType) {
        switch (fundType) {
            case 1:
                return "股票型";
            case 2:
                return "债券型";
            case 3:
                return "混合型";
            case 4:
                return "货币型";
            case 5:
                return "保本型";
            case 6:
                return "指数型";
            case 7:
                return "QDII";
            default:
                return "未知";
        }
    }

    /**
     * Portfolio series of a risk level 1 to 10 (two levels per series); 0 or out of range means no
     * assessment yet.
     */
    public static String getFundSeriesName(int level) {
        if (level < 1 || level > 10) {
            return "未测评";
        }
        String[] series = {"保守型", "稳健型", "平衡型", "成长型", "进取型"};
        return series[(level - 1) / 2];
    }

    /** Product risk level (AMAC five levels) given as text, e.g. "3" gives "中风险". */
    public static String getRiskLevelText(String level) {
        return getRiskLevelText(parseLevel(level));
    }

    /** Product risk level 1 低风险 to 5 高风险; 0 or unknown gives "--". */
    public static String getRiskLevelText(int level) {
        String[] names = {"低风险", "中低风险", "中风险", "中高风险", "高风险"};
        return level >= 1 && level <= 5 ? names[level - 1] : "--";
    }

    /** Investor risk grade (five grades) given as text, e.g. "3" gives "平衡型". */
    public static String getRiskGradeText(String grade) {
        return getRiskGradeText(parseLevel(grade));
    }

    /** Investor risk grade 1 保守型 to 5 进取型; 0 or unknown means no assessment yet. */
    public static String getRiskGradeText(int grade) {
        String[] names = {"保守型", "稳健型", "平衡型", "成长型", "进取型"};
        return grade >= 1 && grade <= 5 ? names[grade - 1] : "未测评";
    }

    /**
     * Result line of the risk questionnaire; isMinRiskGrade "1" adds that the grade is the lowest
     * one.
     */
    public static String getRiskGradeText(String grade, String isMinRiskGrade) {
        String text = "您的风险承受能力为" + getRiskGradeText(grade);
        if ("1".equals(isMinRiskGrade)) {
            text += "(最低风险等级)";
        }
        return text;
    }

    private static int parseLevel(String level) {
        try {
            return Integer.parseInt(level == null ? "" : level.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Fund size in yuan as "12.34亿元", "56.78万元" or "90.00元". */
    public static String formatAsset(double asset) {
        if (Math.abs(asset) >= 100000000d) {
            return UIUtils.format2Decimals(asset / 100000000d) + "亿元";
        } else if (Math.abs(asset) >= 10000d) {
            return UIUtils.format2Decimals(asset / 10000d) + "万元";
        }
        return UIUtils.format2Decimals(asset) + "元";
    }

    /** Amount limit as "5万" from 10 000 up (no trailing zeros), else as "500元". */
    public static String formatAmount(double amount) {
        if (Math.abs(amount) >= 10000d) {
            return plain(amount / 10000d) + "万";
        }
        return plain(amount) + "元";
    }

    private static String plain(double value) {
        return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    // ------------------------------------------------------------------ device and app

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** API level of the system. */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Release name of the system, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** versionName of the app, "" if it cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode of the app, 0 if it cannot be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Push registration id of this device, sent as "rid" when binding a card or registering: the
     * value cached under "rid" by the push registration, "" before the device has one.
     */
    public static String getRid(Context context) {
        return CacheUtils.getString(context, KEY_RID);
    }

    // ------------------------------------------------------------------ SMS code and signing

    /**
     * Asks the server to text a verification code to phone. A refusal shows the server's message.
     */
    public static void sendVerifyCode(String phone) {
        Context context = UIUtils.getAppContext();
        String port = CacheUtils.getString(context, "port");
        String host = CacheUtils.getString(context, "host");
        OkHttpClientManager.postAsync(port + host + "/user/send_code", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("验证码发送失败,请检查网络");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (200 == json.optInt("code")) {
                        showToast("验证码发送成功");
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    LogUtils.log("sendVerifyCode: " + e.getMessage());
                }
            }
        }, new OkHttpClientManager.Param("account", phone),
                new OkHttpClientManager.Param("uid", CacheUtils.getString(context, "uid")),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(context, "device_id")),
                new OkHttpClientManager.Param("token", CacheUtils.getString(context, "token")));
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text (the request signature). */
    public static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random 8-digit nonce for signed requests. */
    public static String createNonce() {
        StringBuilder nonce = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            nonce.append(RANDOM.nextInt(10));
        }
        return nonce.toString();
    }

    // ------------------------------------------------------------------ input checks

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for an 18-character mainland ID number: 17 digits (region, a real birth date not in the
     * future, sequence) and a matching check character (0-9 or X/x).
     */
    public static boolean isIdNumberValid(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim().toUpperCase(Locale.US);
        if (!id.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        birth.clear();
        try {
            birth.set(year, month - 1, day);
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (year < 1900 || month < 1 || birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return id.charAt(17) == ID_CHECK[sum % 11];
    }

    // ------------------------------------------------------------------ bitmaps

    /** Decodes a drawable resource scaled down by a power of two to about reqWidth x reqHeight. */
    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Decodes an image file scaled down to about reqWidth x reqHeight; null if it is unreadable. */
    public static Bitmap decodeSampledBitmapFile(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Re-encodes a (large) bitmap as JPEG and decodes it again scaled down to about reqWidth x
     * reqHeight, so a picked photo does not keep its full size in memory.
     */
    public static Bitmap decodeCompressedBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Largest power of two that keeps both sides at least the requested size. */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
