/*
 * WebView that adds a thin horizontal ProgressBar as a child and drives it from WebChromeClient
 * progress. While loading it shows and advances the bar; at 100 it hides the bar and notifies the
 * listener. The showProgress flag, cleared by isRefresh(false) and set back to true whenever
 * progress reaches 100, decides whether the bar appears during a load.
 */
package com.renrodor.qrzbt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 带顶部进度条的WebView：加载到100%时回调OnLoadFinishListener；下拉刷新时(isRefresh(false))不显示自己的进度条。
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;
    private OnLoadFinishListener onLoadFinishListener;
    private boolean showProgress = true;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView.LayoutParams takes width, height, x and y: the bar is full width, 6 px tall and
        // placed at the top-left of the content.
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0));
        progressBar.setVisibility(GONE);
        // The client is installed in the constructor, so a later setWebChromeClient call by a user
        // of this view would replace the progress handling.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 resets showProgress, so isRefresh(false) hides the bar only for the
                // load in progress.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                    showProgress = true;
                    if (onLoadFinishListener != null) {
                        onLoadFinishListener.onLoadFinish();
                    }
                } else if (showProgress) {
                    // the page may have removed all child views (see onReceivedError callers)
                    if (progressBar.getParent() == null) {
                        addView(progressBar);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        this.onLoadFinishListener = listener;
    }

    /**
     * false: a pull refresh shows its own header, so this view's progress bar stays hidden until the page has loaded.
     */
    public void isRefresh(boolean refresh) {
        showProgress = refresh;
        if (!refresh) {
            // Also hides a bar already showing mid-load; passing true only lets later progress
            // updates show it again.
            progressBar.setVisibility(GONE);
        }
    }

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }
}
