/*
 * Static data-binding adapters: each annotated name becomes a layout attribute whose bound value
 * is passed in. They cover image resources, URL images with a placeholder, background drawables, a
 * visibility flag and HTML text.
 */
package com.renrodor.qrzbt.view;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 布局中使用的自定义绑定
 */
public class CustomBindingAdapter {

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView view, @DrawableRes int res) {
        view.setImageResource(res);
    }

    /**
     * The adapter only runs when both imageUrl and placeholder are set on the view. Glide shows
     * the placeholder while the URL loads.
     */
    @BindingAdapter({"imageUrl", "placeholder"})
    public static void setImageRes(ImageView view, String url, @DrawableRes int placeholder) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(view);
    }

    @BindingAdapter("backgroundRes")
    public static void setBackground(View view, @DrawableRes int res) {
        view.setBackgroundResource(res);
    }

    @BindingAdapter("visible")
    public static void setVisibility(View view, boolean visible) {
        // false maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("htmlText")
    public static void setHtmlText(TextView view, String html) {
        // A null string shows empty text instead of being passed to Html.fromHtml.
        view.setText(html == null ? "" : Html.fromHtml(html));
    }
}
