/*
 * Turns a data list into RecyclerView rows with optional headers, an empty view and a load-end
 * footer, and hands each data row to the subclass through convert. getItemCount and
 * getItemViewType read the same state, so they agree on where each kind of row sits, and the
 * holder methods switch on that type. Every setter except the click setter calls
 * notifyDataSetChanged.
 */
package com.othershe.baseadapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows in order: the header views, then one row per data item, then the load-end view (only with
 * loadMore, after loadEnd(), and when there is data). Without data the empty view (if set) follows
 * the headers instead of the rows.
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_COMMON_VIEW = 0;
    private static final int TYPE_LOAD_END_VIEW = -2;
    private static final int TYPE_EMPTY_VIEW = -3;
    /** header i has the type TYPE_HEADER_VIEW - i */
    private static final int TYPE_HEADER_VIEW = -100;

    protected Context mContext;
    /**
     * A copy of the caller's list, so later changes to that list show only after setNewData.
     */
    private final List<T> mDatas = new ArrayList<>();
    private final boolean mOpenLoadMore;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mLoadEndView;
    private boolean mIsLoadEnd;
    private View mEmptyView;
    private OnItemClickListener<T> mItemClickListener;

    public CommonBaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mOpenLoadMore = isOpenLoadMore;
    }

    /**
     * position is the index in the data list, not the adapter position, so the headers are already
     * subtracted.
     */
    protected abstract void convert(ViewHolder holder, T data, int position);

    protected abstract int getItemLayoutId();

    protected int getItemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    /**
     * Subclass types must avoid -2, -3 and anything at or below -100, or the row is treated as a
     * special row.
     */
    protected int getViewType(int position, T data) {
        return TYPE_COMMON_VIEW;
    }

    @Override
    public int getItemCount() {
        // With no data the load-end row is dropped: 2 headers plus an empty view give 3 rows, and
        // without the empty view 2.
        if (mDatas.isEmpty()) {
            return mHeaderViews.size() + (mEmptyView != null ? 1 : 0);
        }
        // For example 2 headers, 5 items and a visible load-end row give 2 + 5 + 1 = 8.
        return mHeaderViews.size() + mDatas.size() + (isShowLoadEnd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // Position 0 gives -100 and position 1 gives -101, so each header has its own type and
            // its own recycled holders.
            return TYPE_HEADER_VIEW - position;
        }
        if (mDatas.isEmpty()) {
            return TYPE_EMPTY_VIEW;
        }
        // With 2 headers, position 4 is data index 2; the one position past the data is the
        // load-end row.
        int index = position - mHeaderViews.size();
        if (index < mDatas.size()) {
            return getViewType(index, mDatas.get(index));
        }
        return TYPE_LOAD_END_VIEW;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER_VIEW || viewType == TYPE_EMPTY_VIEW || viewType == TYPE_LOAD_END_VIEW) {
            // a holder around a container, so the view shown can change (e.g. another empty view)
            FrameLayout container = new FrameLayout(mContext);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return ViewHolder.create(container);
        }
        return ViewHolder.create(mContext, getItemLayoutId(viewType), parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType <= TYPE_HEADER_VIEW) {
            // Recovers the header index from the type: -100 - (-101) = 1.
            putInto((ViewGroup) holder.getConvertView(), mHeaderViews.get(TYPE_HEADER_VIEW - viewType));
        } else if (viewType == TYPE_EMPTY_VIEW) {
            putInto((ViewGroup) holder.getConvertView(), mEmptyView);
        } else if (viewType == TYPE_LOAD_END_VIEW) {
            putInto((ViewGroup) holder.getConvertView(), mLoadEndView);
        } else {
            final int index = position - mHeaderViews.size();
            final T data = mDatas.get(index);
            // The lambda captures this bind's index and data and reads the listener only when
            // clicked, so setOnItemClickListener needs no rebind.
            holder.getConvertView().setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, data, index);
                }
            });
            convert(holder, data, index);
            // Applies the binding changes made in convert at once, so the row shows its data
            // before it is drawn.
            if (holder.getViewDataBinding() != null) {
                holder.getViewDataBinding().executePendingBindings();
            }
        }
    }

    /**
     * A view can have only one parent, so it is first taken out of any other container, such as
     * another holder that showed the same header.
     */
    private static void putInto(ViewGroup container, View view) {
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    private boolean isShowLoadEnd() {
        // All three must hold: load more enabled at construction, loadEnd called and a view set.
        return mOpenLoadMore && mIsLoadEnd && mLoadEndView != null;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void setLoadEndView(int layoutId) {
        // The throwaway FrameLayout only lets the inflater read the root's layout params;
        // attachToRoot is false, so the view stays unparented until putInto.
        mLoadEndView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
        notifyDataSetChanged();
    }

    /**
     * No more data: the load-end view follows the last row.
     */
    public void loadEnd() {
        mIsLoadEnd = true;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * A null list clears the data, which then shows the empty view if one is set.
     */
    public void setNewData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
