/*
 * Row holder that inflates a layout once, stores itself as the root view's tag, and caches child
 * lookups by id so repeated binds skip findViewById. get() either builds a holder for a fresh row
 * or recovers the one stored on a recycled convertView. Each setter looks up its child through
 * getView and returns the holder, so calls can be chained.
 */
package com.jallerex.plan.v2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用的viewHolder
 *
 */
public class ViewHolder
{
    private final SparseArray<View> views;
    private int position;
    private View convertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position)
    {
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() reads this tag back, so a convertView not created here would fail its cast.
        convertView.setTag(this);
    }

    /**
     * 获取到ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position)
    {

        if (convertView == null)
        {
            return new ViewHolder(context, parent, layoutId, position);
        }
        else
        {
            // Assumes convertView was made by this class and still carries its holder as the tag.
            return (ViewHolder) convertView.getTag();
        }
    }


    public int getPosition()
    {
        return position;
    }

    public ViewHolder setVisibility(int viewId , int visibility)
    {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 通过ID获取到对应的控件
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId)
    {
        View view = views.get(viewId);
        if (view == null)
        {
            view = convertView.findViewById(viewId);
            // A null lookup result is stored too, but views.get returns null for it again, so the
            // lookup is simply retried next time.
            views.put(viewId, view);
        }
        // Unchecked cast: if the view's real type does not match the caller's T, a
        // ClassCastException occurs at the caller's assignment.
        return (T) view;
    }


    /**
     * 设置TextView的文本
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, String text)
    {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置ImageView的图片
     *
     * @param viewId
     * @param imageId
     * @return
     */
    public ViewHolder setImageResource(int viewId, int imageId)
    {
        ImageView view = getView(viewId);
        view.setImageResource(imageId);

        return this;
    }


    public ViewHolder setImageBitmap(int viewId, Bitmap bm)
    {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public View getConvertView()
    {
        return convertView;
    }
}
