package com.renrodor.qrzbt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.trade.biz.webview.AlibcWebViewService;
import com.gyf.barlibrary.ImmersionBar;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.databinding.ActivityWebBinding;
import com.renrodor.qrzbt.util.IntentUtils;
import com.renrodor.qrzbt.util.NetUtil;
import com.renrodor.qrzbt.util.ToastUtils;

public class WebNoNetActivity extends BasicActivity {
    private String url;
    private String name;
    private ActivityWebBinding bindingView;
    private IntentUtils intentUtils;
    private ImmersionBar mImmersionBar;

    public static void go(Context context, String url, String name) {
        Intent intent = new Intent(context, WebNoNetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * intentUtils is assigned after initView has started the load; mWebViewClient reads it only in
     * callbacks that arrive after onCreate returns.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingView = DataBindingUtil.setContentView(this, R.layout.activity_web);
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0f);
        mImmersionBar.init();
        initView();
        intentUtils = new IntentUtils(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        JSObject jsObject = new JSObject();
        bindingView.webview.getSettings().setJavaScriptEnabled(true);
        // Exposes JSObject to page script as window.android, so the page can call close_window.
        bindingView.webview.addJavascriptInterface(jsObject, "android");
        bindingView.webview.setWebViewClient(mWebViewClient);
        bindingView.webview.getSettings().setUseWideViewPort(true);
        bindingView.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        bindingView.webview.getSettings().setLoadWithOverviewMode(true);
        bindingView.webview.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load and pull-to-refresh fetch from the network instead of the
        // cache.
        bindingView.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends a fixed suffix to the default user agent, so pages can tell this app's WebView
        // apart.
        String userAgent = bindingView.webview.getSettings().getUserAgentString() + "deyitao";
        bindingView.webview.getSettings().setUserAgentString(userAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bindingView.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        bindingView.webview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        bindingView.webview.loadUrl(url);
        bindingView.webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The refresh spinner stops only when the page finishes loading, not when the gesture
        // ends.
        bindingView.webview.setOnLoadFinishListener(
                () -> {
                    bindingView.refreshLayout.finishRefresh();
                });

        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> {
            bindingView.webview.reload();
            bindingView.webview.isRefresh(false);
        });
        bindingView.title.setText(name);
        bindingView.close.setOnClickListener(view -> finish());
        bindingView.back.setOnClickListener(view -> onBackPressed());

        // Uses loadUrl(url), not reload, because the error handlers replace the page with
        // about:blank, so reload would only reload the blank page. -1 means no network.
        bindingView.btnReload.setOnClickListener(view -> {
            int netType = NetUtil.getNetWorkState(WebNoNetActivity.this);
            if (netType == -1) {
                showError();
                ToastUtils.showShort(R.string.net_error);
            } else {
                showContentView();
                bindingView.webview.loadUrl(url);
            }
        });
        // The same colour is given for all five scheme slots, so the refresh header never changes
        // colour.
        bindingView.freshHeader.setColorSchemeColors(0xFFFF442A, 0xFFFF442A, 0xFFFF442A, 0xFFFF442A, 0xFFFF442A);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        // Links that IntentUtils handles, and the two app schemes, launch elsewhere and close this
        // screen. Any exception is swallowed and the load is cancelled by returning true. Only
        // links none of these claim reach AlibcWebViewService.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                if (!(intentUtils.isMailOrIntent(WebNoNetActivity.this, url) ||
                        intentUtils.startActivityForUrl(webView, url))) {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent); //打开微信
                        finish();
                        return true;
                    } else if (url.startsWith("pinduoduo://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent); //打开拼多多
                        finish();
                        return true;
                    }
                } else {
                    finish();//打开其他页面
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            return AlibcWebViewService.shouldOverrideUrlLoading(webView, url, true, null);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures show the error panel; a failed image or script leaves the
            // page in place. Loading about:blank clears the broken page from the view.
            if (request.isForMainFrame()) {
                view.loadUrl("about:blank");
                view.removeAllViews();
                showError();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            view.loadUrl("about:blank");
            view.removeAllViews();
            showError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * showError and showContentView always set opposite visibility on the error panel and the
     * refresh layout, so only one is on screen.
     */
    private void showError() {
        bindingView.llErrorRefresh.setVisibility(View.VISIBLE);
        bindingView.refreshLayout.setVisibility(View.GONE);
    }

    private void showContentView() {
        bindingView.llErrorRefresh.setVisibility(View.GONE);
        bindingView.refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * H5方法交互
     */
    class JSObject {
        @JavascriptInterface
        public void close_window() {
            WebNoNetActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
