/*
 * Base list adapter that binds a list of items to rows inflated from one layout id. For each row,
 * getView gets a new or recycled ViewHolder and passes it, with that row's item, to the subclass's
 * convert to fill the views.
 */
package com.jallerex.plan.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter
{
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    protected int layoutId;

    public CommonAdapter(Context context,  List<T> items,int layoutId)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position)
    {
        // An empty list gives null; otherwise position must be within the list.
        return items.size() != 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();

    }

    /**
     * Called on every getView, including recycled rows, so it must set every view state it depends
     * on.
     */
    public abstract void convert(ViewHolder holder, T t);

}
