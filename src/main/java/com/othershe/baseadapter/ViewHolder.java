/*
 * RecyclerView holder that wraps an item view, together with its data binding when the layout
 * provides one. Child views are looked up by id once and cached, and every setter helper goes
 * through that cache to change text, colors, backgrounds, visibility and clicks.
 */
package com.othershe.baseadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private View mConvertView;
    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private ViewDataBinding viewDataBinding;

    private ViewHolder(View itemView) {
        this(itemView, null);
    }

    private ViewHolder(View itemView, ViewDataBinding dataBinding) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<>();
        viewDataBinding = dataBinding;
    }

    public static ViewHolder create(Context context, int layoutId, ViewGroup parent) {
        // Inflates through data binding first; a null binding means a plain layout, which is
        // inflated again the normal way and carries no binding.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        if (dataBinding != null) {
            return new ViewHolder(dataBinding.getRoot(), dataBinding);
        } else {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(itemView);
        }
    }

    public static ViewHolder create(View itemView) {
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss searches the item tree and stores the result; a view that is not found is stored
        // as null and searched for again next time.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException follows where the view is used.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public View getSwipeView() {
        // The root must be a ViewGroup; exactly two children means the second one is the swipe
        // view, and any other count gives null.
        ViewGroup convertView = (ViewGroup) mConvertView;
        if (convertView.getChildCount() == 2) {
            return convertView.getChildAt(1);
        } else {
            return null;
        }
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setText(int viewId, int id) {
        TextView textView = getView(viewId);
        textView.setText(id);
    }

    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    public void setBgResource(int viewId, int bgId) {
        View view = getView(viewId);
        view.setBackgroundResource(bgId);
    }

    public void setBgColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    public void setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
    }
}
