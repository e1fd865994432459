/*
 * Static helpers for UI code: getters that forward to BaseApplication's shared objects, resource
 * lookups through the application context, dp/px conversion, running work on the main thread,
 * DecimalFormat-based number and percent formatting, and regex-driven clickable highlighting in a
 * SpannableString. The class holds no fields. Each formatter builds a new DecimalFormat per call,
 * so output uses the default locale's symbols and no instance is shared between threads.
 */
package com.jallerex.plan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.jallerex.plan.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {

	public static Context getAppContext() {
		return BaseApplication.getAppContext();
	}

	public static Handler getMainHandler() {
		return BaseApplication.getMainHandler();
	}


    public static IWXAPI getWxApi() {return BaseApplication.getWxApi();}

	public static long getMainThreadId() {
		return BaseApplication.getMainThreadId();
	}

	public static PushAgent getPushAgent() {
		return BaseApplication.getPushAgent();
	}

	// 获取resource对象
	public static Resources getResources() {
		return getAppContext().getResources();
	}

	public static String getString(int id) {
		return getResources().getString(id);
	}

	public static String[] getStringArray(int id) {
		return getResources().getStringArray(id);
	}

	/**
	 * dp转px
	 */
	public static int dp2px(int dp) {
		float density = getResources().getDisplayMetrics().density;// ui.dpi.density
		// Adding 0.5 before the int cast rounds to nearest for positive values: 6 dp at density
		// 2.75 is 16.5, plus 0.5 gives 17 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * px转dp
	 *
	 * @param px
	 * @return
	 */
	public static int px2dp(int px) {
		// The reverse uses the same rounding: 17 px at density 2.75 is about 6.18, and adding 0.5
		// then truncating gives 6 dp.
		float density = getResources().getDisplayMetrics().density;// ui.dpi.density
		//四舍五入 0.5
		return (int) (px / density + 0.5f);
	}

	/**
	 * 运行在主线程
	 *
	 * @param runnable
	 */
	public static void runOnUiThread(Runnable runnable) {
		// 判断，当前线程是否是主线程
		// 当前线程的id
		long currentTid = Process.myTid();//当前线程号

		// Runs the task inline when Process.myTid() equals the stored main thread id, which relies
		// on BaseApplication recording the main thread with that same kind of id; otherwise the
		// task is queued on the main handler and this returns before it runs.
		if (currentTid == UIUtils.getMainThreadId()) {//运行在主线程
			runnable.run();
		} else {
			// handler
			getMainHandler().post(runnable);
		}
	}

	/**
	 * 使数字保留小数点后两位
	 *
	 * @param doubleVal
	 * @return
	 */
	public static String format2Decimals(double doubleVal) {
		// RoundingMode.DOWN truncates toward zero: 1.239 gives "1.23" and -1.239 gives "-1.23",
		// and "#0.00" keeps a leading zero, so 0.5 gives "0.50". Any exception yields "--".
		try {
			DecimalFormat doubleValFormat = new DecimalFormat();
			doubleValFormat.setRoundingMode(RoundingMode.DOWN);
			doubleValFormat.applyPattern("#0.00");
			return doubleValFormat.format(doubleVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "--";
	}

	/**
	 * Same truncation to three places: 1.23456 gives "1.234". Unlike format2Decimals, exceptions
	 * propagate to the caller.
	 */
	public static String format3Decimals(double doubleVal) {
		DecimalFormat doubleValFormat = new DecimalFormat();
		doubleValFormat.setRoundingMode(RoundingMode.DOWN);
		doubleValFormat.applyPattern("#0.000");
		return doubleValFormat.format(doubleVal);
	}

	public static String format4Decimals(double doubleVal) {
		DecimalFormat doubleValFormat = new DecimalFormat();
		doubleValFormat.setRoundingMode(RoundingMode.DOWN);
		doubleValFormat.applyPattern("#0.0000");
		return doubleValFormat.format(doubleVal);
	}

	//0.00%格式化
	public static String formatPercent(double doublePercent) {
		DecimalFormat doubleValFormat = null;
		try
		{
			// The percent instance multiplies by 100 and, with no rounding mode set, rounds
			// half-even, so 0.0567 gives "5.67%".
			doubleValFormat = (DecimalFormat) NumberFormat.getPercentInstance();
		}
		catch (ClassCastException exc)
		{
			System.err.println(exc);
		}
		doubleValFormat.applyPattern("0.00%");
		return doubleValFormat.format(doublePercent);
	}

	//00.00%格式化
	public static String formatPercentPadded(double doublePercent) {
		DecimalFormat doubleValFormat = null;
		try
		{
			doubleValFormat = (DecimalFormat) NumberFormat.getPercentInstance();
		}
		catch (ClassCastException exc)
		{
			System.err.println(exc);
		}
		// The "00.00%" pattern pads to two integer digits, so 0.0567 gives "05.67%".
		doubleValFormat.applyPattern("00.00%");
		return doubleValFormat.format(doublePercent);
	}

	//向下取整
	public static String formatIntegerDown(double val) {
		// DOWN drops the fraction toward zero, so 3.99 gives "3" and -3.99 gives "-3".
		DecimalFormat doubleValFormat = new DecimalFormat();
		doubleValFormat.setRoundingMode(RoundingMode.DOWN);
		doubleValFormat.applyPattern("#0");
		//取整
		return doubleValFormat.format(val);
	}

	//保留两位小数
	public static String formatWithRounding(double val, RoundingMode model) {
		// The caller picks the rounding: 1.236 gives "1.24" with HALF_UP and "1.23" with DOWN.
		DecimalFormat doubleValFormat = new DecimalFormat();
		doubleValFormat.setRoundingMode(model);
		doubleValFormat.applyPattern("#0.00");
		return doubleValFormat.format(val);
	}

	//把元格式化成 ###,##0.00
	public static String formatMoney(double val) {
		// Groups by thousands and truncates to cents: 1234567.891 gives "1,234,567.89" in a locale
		// whose grouping separator is a comma.
		DecimalFormat doubleValFormat = new DecimalFormat();
		doubleValFormat.setRoundingMode(RoundingMode.DOWN);
		doubleValFormat.applyPattern("###,##0.00");
		return doubleValFormat.format(val);
	}

	/**
	 * 设置某些关键字高亮显示
	 * @param originalText 原始文本
	 * @param keywords 第一个关键字的正则
	 * @param keywordsOne 第二个关键字的正则
	 * @param color 关键字颜色
	 * @param clickableSpan 第一个关键字的点击
	 * @param clickableSpanOne 第二个关键字的点击
	 * @return 被标记颜色的新文本
	 */
	public static SpannableString highlightKeywords(String originalText,String keywords,String keywordsOne,int color,ClickableSpan clickableSpan,ClickableSpan clickableSpanOne) {
		// keywords and keywordsOne are regular expressions, so literal text containing
		// metacharacters must be escaped. A match gets spans, colour included, only when its
		// ClickableSpan is non-null.
		SpannableString spannableString = new SpannableString(originalText);
			Pattern p = Pattern.compile(keywords);
			//设置关键字颜色
			Matcher matcher = p.matcher(spannableString);
			while(matcher.find()){
				int start = matcher.start();
				int end = matcher.end();
				if(clickableSpan != null){
					//设置点击，颜色在UnderlineSpan中设置并去掉下划线
					spannableString.setSpan(wrapClickableSpan(clickableSpan),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new UnderlineSpan(){
						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setColor(color);
							ds.setUnderlineText(false);
						}
					},start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		// The second pattern runs over the same text on its own, so its matches may overlap those
		// of the first, and both sets of spans then apply.
		Pattern p1= Pattern.compile(keywordsOne);
		//设置关键字颜色
		Matcher matcher1 = p1.matcher(spannableString);
		while(matcher1.find()){
			int start = matcher1.start();
			int end = matcher1.end();
			if(clickableSpanOne != null){
				//设置点击，颜色在UnderlineSpan中设置并去掉下划线
				spannableString.setSpan(wrapClickableSpan(clickableSpanOne),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new UnderlineSpan(){
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(color);
						ds.setUnderlineText(false);
					}
				},start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * A fresh wrapper per match is needed because setting a span object that is already attached
	 * moves it instead of adding another, which would leave the click only on the last match.
	 */
	private static ClickableSpan wrapClickableSpan(final ClickableSpan span) {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				span.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				span.updateDrawState(ds);
			}
		};
	}
}
