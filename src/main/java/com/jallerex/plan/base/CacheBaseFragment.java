/*
 * Same wiring as BaseFragment but around a CacheLoadingPager, which starts in its success state,
 * so the subclass's content view is shown at once. reload() later runs getLoadedResult() on a
 * worker thread and switches views by its result.
 */
package com.jallerex.plan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.utils.UIUtils;

/**
 * Fragment基类，由CacheLoadingPager根据加载结果决定显示哪个界面
 *
 * @see CacheLoadingPager
 */
public abstract class CacheBaseFragment extends Fragment {
    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    //刷新
    public void reload() {
        // Works only after onCreateView has run; before that loadingPager is still null and this
        // call throws NullPointerException.
        loadingPager.loadData();
    }

    private CacheLoadingPager loadingPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        loadingPager = new CacheLoadingPager(UIUtils.getAppContext()) {
            @Override
            protected View createContentView() {
                return CacheBaseFragment.this.createContentView();
            }

            @Override
            protected LoadedResult loadResult() {
                return getLoadedResult();
            }
        };
        return loadingPager;
    }

    /**
     * 决定了加载的结果到底如何（在子线程中调用）
     */
    protected abstract CacheLoadingPager.LoadedResult getLoadedResult();


    /**
     * 告诉加载成功的界面，是什么样子的
     */

    protected abstract View createContentView();


}
