/*
 * Typed binding for the web page activity layout, keeping final references to its eight id views.
 * Each static factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_web,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent(); the fields
 * take whatever views the subclass constructor passes in.
 */
package com.renrodor.qrzbt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.view.ProgressWebView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the activity_web layout. It declares no variables and exposes the views that have ids.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * Each view field is final, set once by the constructor, so it stays the same view for the
     * binding's life.
     */
    @NonNull
    public final TextView back;
    @NonNull
    public final Button btnReload;
    @NonNull
    public final TextView close;
    @NonNull
    public final MaterialHeader freshHeader;
    @NonNull
    public final LinearLayout llErrorRefresh;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressWebView webview;

    /**
     * _localFieldCount is how many observable fields the binding watches; ActivityWebBindingImpl
     * passes 0.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView back, Button btnReload, TextView close, MaterialHeader freshHeader, LinearLayout llErrorRefresh, SmartRefreshLayout refreshLayout, TextView title, ProgressWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnReload = btnReload;
        this.close = close;
        this.freshHeader = freshHeader;
        this.llErrorRefresh = llErrorRefresh;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.webview = webview;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast expects the binding created for R.layout.activity_web to be of this type.
        return ((ActivityWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root has no layout params until it is placed in a
        // container.
        return ((ActivityWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, null, false, component));
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new tree.
     */
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebBinding) bind(component, view, R.layout.activity_web);
    }
}
