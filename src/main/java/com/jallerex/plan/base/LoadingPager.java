/*
 * Stacks loading, empty, error and content views in one FrameLayout and keeps only the one
 * matching the int state visible. loadData() starts a new thread that calls the subclass's
 * loadResult(), stores the mapped state and posts updateVisibility() via UIUtils.runOnUiThread.
 * The state starts as loading, so the loading view shows until a load finishes or fails.
 */
package com.jallerex.plan.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.UIUtils;

public abstract class LoadingPager extends FrameLayout {
    //四种状态
    private static final int STATE_LOADING = 0;//加载中的状态
    private static final int STATE_EMPTY = 1;//空
    private static final int STATE_ERROR = 2;//错误
    private static final int STATE_SUCCESS = 3;//成功

    private View loadingView;//加载中的界面
    private View emptyView;//空的界面
    private View errorView;//错误的界面
    private View contentView;//正确的界面

    /**
     * Changed only by the retry handler and by a finished load; loadData() leaves it alone, so a
     * reload keeps the current view until loadResult() returns.
     */
    private int state = STATE_LOADING;//记录状态

    public LoadingPager(Context context) {
        super(context);
        initViews();
    }

    public LoadingPager(Context content, AttributeSet attrs) {
        super(content, attrs);
        initViews();
    }

    private Button retryButton;

    private void initViews() {
        if (loadingView == null) {
            loadingView = View.inflate(UIUtils.getAppContext(), R.layout.view_loading, null);
            addView(loadingView);//添加到帧布局
        }

        if (emptyView == null) {
            emptyView = View.inflate(UIUtils.getAppContext(), R.layout.view_empty, null);
            addView(emptyView);
        }

        if (errorView == null) {
            errorView = View.inflate(UIUtils.getAppContext(), R.layout.view_error, null);
            addView(errorView);
            retryButton = (Button) errorView.findViewById(R.id.error_btn_retry);
            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Queues the loading update before starting the thread, so it runs first and
                    // the worker's later update replaces it.
                    if (v == retryButton) {
                        //刷新，改状态，加载数据
                        state = STATE_LOADING;
                        refreshOnUiThread();

                        loadData();
                    }
                }
            });
        }

        if (contentView == null) {
            // Runs inside the constructor, before any subclass field initializer, so an
            // implementation must not depend on its own fields.
            contentView = createContentView();
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addView(contentView, param);
        }

        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //在主线程跑
                //根据最新的状态，切换界面
                updateVisibility();
            }
        });
    }

    /**
     * For example, EMPTY sets state 1, leaving only emptyView VISIBLE; the others become
     * INVISIBLE, not GONE, so they keep their place in layout.
     */
    private void updateVisibility() {
        if (loadingView != null) {
            loadingView.setVisibility((state == STATE_LOADING) ? View.VISIBLE : View.INVISIBLE);
        }

        if (emptyView != null) {
            emptyView.setVisibility((state == STATE_EMPTY) ? View.VISIBLE : View.INVISIBLE);
        }

        if (errorView != null) {
            errorView.setVisibility((state == STATE_ERROR) ? View.VISIBLE : View.INVISIBLE);
        }

        if (contentView != null) {
            contentView.setVisibility((state == STATE_SUCCESS) ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public void loadData() {
        //启动子线程加载
        new Thread(new LoadingDateTask()).start();
    }

    /**
     * Has no loading constant, so a load can only end as success, empty or error.
     */
    public enum LoadedResult {
        SUCCESS(STATE_SUCCESS),
        EMPTY(STATE_EMPTY),
        ERROR(STATE_ERROR);

        int value;

        LoadedResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    /**
     * 创建成功界面的方法
     */
    protected abstract View createContentView();

    //定义了加载返回的状态
    protected abstract LoadingPager.LoadedResult loadResult();

    //异步加载数据
    class LoadingDateTask implements Runnable {
        /**
         * state is written on the worker thread and read by the posted updateVisibility(); a null
         * from loadResult() throws NullPointerException on that thread.
         */
        @Override
        public void run() {
            //根据加载的结果决定界面显示的状态
            state = loadResult().getValue();
            //根据最新的状态,刷新界面
            refreshOnUiThread();
        }

    }


}
